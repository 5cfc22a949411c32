package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderQuotedMessageBean

/**
 * Same layout as the inquiry holder, but only the top Compose area gets content here; the bottom
 * one is left unset.
 */
class CclxOrderQuotedMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean?>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)
    private val composeBottomView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_bottom_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_bottom_layout
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        setThemeColor(msg)
        setMessageBubbleBackground(null)
        setMessageBubbleZeroPadding()

        if (msg is CclxOrderQuotedMessageBean){
            composeView.setContent {
                CclxOrderQuotedMessageView(msg.bean)
            }

            // An empty listener still makes the frame take the tap, so it does not pass to the
            // views behind it.
            msgContentFrame.setOnClickListener {

            }
        }

        msgContentFrame.isClickable = true
    }

    private fun setThemeColor(messageBean: TUIMessageBean?) {
        if (messageBean != null) {
            // Forward and reply-detail views always use the receive background, even for the
            // user's own messages.
            if (isForwardMode || isReplyDetailMode || !messageBean.isSelf) {
                composeView.setBackgroundResource(R.drawable.hbc_im_receive_card_bg)
            } else {
                composeView.setBackgroundResource(R.drawable.hbc_im_send_card_bg)
            }
        }
    }

    init {
        TrackInstrument.trackViewOnClick(javaClass, itemView)
    }
}
