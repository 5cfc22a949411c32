/*
 * Draws a generic card message with Compose inside the chat bubble. The bubble's own background
 * and padding are removed so that a send-side or receive-side card drawable frames the content.
 * Each bind rebuilds the composition from the message's parsed bean, and non-card messages are
 * left untouched.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.CclxCardHelper
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxCardMessageBean

/**
 * The generic card: title, content and its button; a tap goes to CclxCardHelper's card listener.
 */
class CclxCardMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean>(itemView) {
    /**
     * Resolved once, when the holder is built and after the base constructor has run; the id has
     * to be inside itemView by then, because a null result fails this non-null property.
     */
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_layout
    }

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        if (msg !is CclxCardMessageBean) return
        setMessageBubbleBackground(null)
        setMessageBubbleZeroPadding()
        composeView.setBackgroundResource(if (isLayoutOnStart) R.drawable.hbc_im_receive_card_bg else R.drawable.hbc_im_send_card_bg)
        // setContent replaces the previous composition, so a recycled holder shows only the
        // current message.
        composeView.setContent {
            // clickable comes before padding, so the 10 dp margin can be tapped too; with no
            // listener registered, a tap does nothing.
            Column(modifier = Modifier.clickable { CclxCardHelper.getInstance().listener?.onCardClick(msg) }.padding(10.dp)) {
                Text(text = msg.bean?.title.orEmpty(), color = Color(0xFF444444), fontSize = 16.sp, fontWeight = FontWeight.W500)
                Text(text = msg.bean?.content.orEmpty(), modifier = Modifier.padding(top = 7.dp), color = Color(0xFF757575), fontSize = 13.sp)
                Text(text = msg.bean?.buttonShow.orEmpty(), modifier = Modifier.padding(top = 10.dp), color = Color(0xFFFF6435), fontSize = 13.sp)
            }
        }
    }
}
