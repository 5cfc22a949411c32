/*
 * Shows a tips or ads message by putting CclxTipsAdsMessageView, built from the message's bean,
 * into a ComposeView. It does this only when the message is a CclxTipAdsMessageBean, after
 * clearing the default bubble.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxTipAdsMessageBean

class CclxTipsAdsMessageHolder(itemView: View) : MessageBaseHolder<TUIMessageBean>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_layout
    }

    override fun layoutViews(msg: TUIMessageBean, position: Int) {
        // The base class binds first, and then this holder clears the bubble and sets the card.
        super.layoutViews(msg, position)
        if (msg is CclxTipAdsMessageBean){
            setMessageBubbleBackground(null)
            setMessageBubbleZeroPadding()

            composeView.setContent {
                CclxTipsAdsMessageView(msg.bean)
            }

            msgContentFrame.setOnClickListener {

            }
        }

        msgContentFrame.isClickable = true
    }

    init {
        TrackInstrument.trackViewOnClick(javaClass, itemView)
    }
}
