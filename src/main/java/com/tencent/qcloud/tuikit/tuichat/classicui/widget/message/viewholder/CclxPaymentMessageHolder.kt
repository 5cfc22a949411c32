package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxPaymentMessageBean
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig

class CclxPaymentMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean?>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_layout
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        setThemeColor(msg)

        if (msg is CclxPaymentMessageBean){
            // Bubble background and padding are cleared only for payment beans. Other message
            // types keep whatever the bubble already had.
            setMessageBubbleBackground(null)
            setMessageBubbleZeroPadding()

            composeView.setContent {
                CclxPaymentMessageView(ref = msg, bean = msg.bean, onButtonGo = {
                    HQuickConfig.onClickCardAction?.invoke(itemView.context, msg.groupId, msg.bean?.buttonShowActionG)
                })
            }

            // Compose fills the view after setContent returns, so the relayout is posted to run
            // later. The child may still be absent then, hence the null check.
            composeView.post {
                val childAt = composeView.getChildAt(0)
                childAt?.requestLayout()
                itemView.requestLayout()
            }

            msgContentFrame.setOnClickListener {

            }
        }

        msgContentFrame.isClickable = true
    }

    /**
     * Unlike the other card holders, this one puts the theme background on the content frame, not
     * on the Compose view.
     */
    private fun setThemeColor(messageBean: TUIMessageBean?) {
        if (messageBean != null) {
            if (isForwardMode || isReplyDetailMode || !messageBean.isSelf) {
                msgContentFrame.setBackgroundResource(R.drawable.hbc_im_receive_card_bg)
            } else {
                msgContentFrame.setBackgroundResource(R.drawable.hbc_im_send_card_bg)
            }
        }
    }

    init {
        TrackInstrument.trackViewOnClick(javaClass, itemView)
    }
}
