package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderChangeMessageBean
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig

class CclxOrderChangeMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean>(itemView) {

    init {
        TrackInstrument.trackViewOnClick(this::class.java, itemView)
    }
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        if (msg is CclxOrderChangeMessageBean) {
            setMessageBubbleZeroPadding()

            composeView.setContent {
                CclxOrderChangeMessageView(
                    msg,
                    msg.bean,
                    isReplyDetailMode || isForwardMode || !msg.isSelf,
                    {
                        // Card taps go to a global handler; if none is configured, the safe call
                        // makes the tap do nothing.
                        HQuickConfig.onClickCardAction?.invoke(
                            itemView.context,
                            msg.groupId,
                            msg.bean?.buttonShowActionG
                        )
                    }
                )
            }
            // Re-measure once the composed content is attached
            composeView.post {
                // The composed child may not exist yet, so the safe call skips it in that case.
                val composeViewChild = composeView.getChildAt(0)
                composeViewChild?.requestLayout()
                itemView.requestLayout()
            }

            // The listener does nothing, but the frame still takes the tap.
            msgContentFrame.setOnClickListener {

            }
        }

        msgContentFrame.isClickable = true
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Start side: 6dp left padding. End side: 6dp right margin plus 5.5dp right padding.
        layoutParams.setMargins(
            0,
            0,
            if (isLayoutOnStart) 0 else ScreenUtil.dip2px(6f),
            0
        )
        msgArea.setPadding(
            if (isLayoutOnStart) ScreenUtil.dip2px(6f) else 0,
            0,
            if (isLayoutOnStart) 0 else ScreenUtil.dip2px(5.5f),
            0
        )
        msgArea.layoutParams = layoutParams
    }

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_layout
    }

}
