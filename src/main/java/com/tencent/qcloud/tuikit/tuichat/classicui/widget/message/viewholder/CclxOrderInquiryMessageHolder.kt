package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderInquiryMessageBean
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig

/**
 * Shows an order inquiry card in two Compose areas: the card body and a bottom strip with a
 * button.
 */
class CclxOrderInquiryMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean?>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)
    private val composeBottomView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_bottom_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_bottom_layout
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        setThemeColor(msg)
        setMessageBubbleBackground(null)
        setMessageBubbleZeroPadding()

        if (msg is CclxOrderInquiryMessageBean){
            composeView.setContent {
                // Passes the group ID and the card's go action to the configured handler. Nothing
                // happens while no handler is set.
                CclxOrderInquiryMessageView(msg.bean, onButtonGo = {
                    HQuickConfig.onClickCardAction?.invoke(itemView.context, msg.groupId, msg.bean?.buttonGoActionG)
                })
            }

            composeBottomView.setContent {

                // The button shows only on the receive side: in forward or reply-detail mode, or
                // for messages from others. setThemeColor uses the same test to pick the
                // background.
                CclxOrderInquiryBottomMessageView(msg, msg.bean, showButton = isForwardMode || isReplyDetailMode || msg.isSelf.not(), onButtonShow = {
                    HQuickConfig.onClickCardAction?.invoke(itemView.context, msg.groupId, msg.bean?.buttonShowActionG)
                })
            }

            msgContentFrame.setOnClickListener {

            }
        }

        // Set for every message type, not only order inquiry beans.
        msgContentFrame.isClickable = true
    }

    private fun setThemeColor(messageBean: TUIMessageBean?) {
        if (messageBean != null) {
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
