/*
 * Renders a red envelope message as a rounded red Compose card inside a bubble stripped of its
 * background and padding. Unlike the generic card, it looks the same on the send and receive
 * sides.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxRedEnvelopeMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener

/**
 * The red envelope card; a tap hands its bean to HChatListener.onHbcRedEnvelopeListener.
 */
class CclxRedEnvelopeMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_layout
    }

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        if (msg !is CclxRedEnvelopeMessageBean) return
        setMessageBubbleBackground(null)
        setMessageBubbleZeroPadding()
        // Read once per bind and captured by the click lambda, so a tap reports the bean of the
        // message being shown.
        val bean = msg.bean
        composeView.setContent {
            // Background comes before clickable and padding, so the red fill and the tap area both
            // cover the 12 dp padding; a message whose payload did not parse has a null bean and
            // ignores taps.
            Column(modifier = Modifier
                .background(Color(0xFFF35543), RoundedCornerShape(8.dp))
                .clickable { if (bean != null) HChatListener.onHbcRedEnvelopeListener?.invoke(itemView.context, bean) }
                .padding(12.dp)) {
                Text(text = bean?.title.orEmpty(), color = Color(0xFFFFEAB8), fontSize = 16.sp)
                Text(text = bean?.text.orEmpty(), modifier = Modifier.padding(top = 6.dp), color = Color.White, fontSize = 12.sp)
            }
        }
    }
}
