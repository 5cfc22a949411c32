/*
 * Shows an order-inquiry chat message as two Compose areas in one message row. The card body goes
 * into composeView and an optional pair of action buttons goes into composeBottomView. On each
 * bind, layoutVariableViews picks the card background from the sender side and clears the default
 * bubble. Only when the message is a CclxOrderInquiryMessageBean does it fill both areas from
 * msg.bean. The card's bottom strip and the detail button pass the message's groupId and an action
 * value from the bean to HQuickConfig.onClickCardAction. The other button hands the bean to
 * HChatListener.onCclxOrderInquiryListener. Both composables accept a null bean and fall back to
 * built-in texts.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderInquiryMessageBean
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderInquiryBean
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener
import com.cyverix.devkit.ui.theme.hdp
import com.cyverix.devkit.ui.theme.hsp

/**
 * Binds one row; the same instance is re-bound through layoutVariableViews, and both compose views
 * are replaced on every bind of a matching message.
 */
class CclxOrderInquiryMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean?>(itemView) {
    /**
     * Both views are looked up once at construction and must exist in the inflated item view; a
     * missing id gives null, which fails when assigned to these non-null properties.
     */
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)
    private val composeBottomView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_bottom_compose)

    /**
     * This layout carries both the card slot and the bottom slot that this holder fills.
     */
    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_bottom_layout
    }

    /**
     * The card background is set before the bubble background is cleared and its padding zeroed,
     * so the card's own drawable is what frames the content.
     */
    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        setThemeColor(msg)
        setMessageBubbleBackground(null)
        setMessageBubbleZeroPadding()

        // For any other message type neither compose view gets new content, so whatever they
        // showed before stays; the frame is still made clickable below.
        if (msg is CclxOrderInquiryMessageBean){
            composeView.setContent {
                // The card's bottom strip sends buttonGoActionG, and the bottom view's detail
                // button sends buttonShowActionG; when onClickCardAction is null, the tap does
                // nothing.
                CclxOrderInquiryMessageView(msg.bean, onButtonGo = {
                    HQuickConfig.onClickCardAction?.invoke(itemView.context, msg.groupId, msg.bean?.buttonGoActionG)
                })
            }

            composeBottomView.setContent {

                // showButton uses the same condition as the receive-side background. For example,
                // the user's own message in normal chat has isSelf true and neither mode set, so
                // showButton is false and no buttons are drawn.
                CclxOrderInquiryBottomMessageView(msg, msg.bean, showButton = isForwardMode || isReplyDetailMode || msg.isSelf.not(), onButtonShow = {
                    HQuickConfig.onClickCardAction?.invoke(itemView.context, msg.groupId, msg.bean?.buttonShowActionG)
                })
            }

            msgContentFrame.setOnClickListener {

            }
        }

        // This runs for every message type, not only for order inquiries.
        msgContentFrame.isClickable = true
    }

    /**
     * A null message leaves the background composeView already had. Forwarded and reply-detail
     * views always get the receive-side drawable, even for the user's own messages.
     */
    private fun setThemeColor(messageBean: TUIMessageBean?) {
        if (messageBean != null) {
            if (isForwardMode || isReplyDetailMode || !messageBean.isSelf) {
                composeView.setBackgroundResource(R.drawable.hbc_im_receive_card_bg)
            } else {
                composeView.setBackgroundResource(R.drawable.hbc_im_send_card_bg)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both compose
     * views are already found when the item view is handed to the RUM click tracking.
     */
    init {
        TrackInstrument.trackViewOnClick(javaClass, itemView)
    }
}

@Composable
fun CclxOrderInquiryMessageView(bean: CclxMessageOrderInquiryBean?, onButtonGo: (() -> Unit)? = null) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .padding(start = 10.hdp, top = 10.hdp, end = 10.hdp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.h_icon_order_inquiry_icon),
                contentDescription = "image description",
                Modifier.size(13.hdp)
            )
            // A null bean or a null title shows the fixed fallback text instead.
            Text(
                text = bean?.title ?: "已预付订金", modifier = Modifier.padding(start = 5.hdp),
                style = TextStyle(
                    fontSize = 14.hsp,
                    color = Color(0xFF07C160),
                    fontWeight = FontWeight(500),
                    lineHeight = 21.hsp,
                )
            )
        }
        // Calling toString on a nullable value gives the text "null" when bean or content is null,
        // so the line is never empty.
        Text(
            text = (bean?.content).toString(), modifier = Modifier.padding(start = 10.hdp, top = 5.hdp, end = 10.hdp),
            style = TextStyle(
                fontSize = 16.hsp,
                color = Color(0xFF444444),
                fontWeight = FontWeight(500),
                lineHeight = 24.hsp
            )
        )
        Text(
            text = (bean?.from).toString(), modifier = Modifier.padding(start = 10.hdp, top = 5.hdp, end = 10.hdp),
            style = TextStyle(
                fontSize = 13.hsp,
                color = Color(0xFF757575),
                fontWeight = FontWeight(400),
                lineHeight = 20.hsp
            )
        )
        // The 0.5 hdp divider separates the text block from the action strip.
        HorizontalDivider(modifier = Modifier.padding(top = 10.hdp), thickness = 0.5.hdp, color = Color(0xFFF2F5FA))
        // The whole strip, not just the label, takes the tap, and it calls onButtonGo whatever the
        // state is. Only the label colour changes with the state.
        Row(
            modifier = Modifier
                .height(38.hdp)
                .fillMaxWidth()
                .clickable {
                    onButtonGo?.invoke()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = bean?.buttonGo ?: "直接报价", style = TextStyle(
                fontSize = 14.hsp,
                color = if (bean?.state.contentEquals("3")) Color(0xFFCCCCCC) else Color(0xFFFF6435),
                fontWeight = FontWeight(500),
            ))
        }
    }
}

@Composable
fun CclxOrderInquiryBottomMessageView(msg: TUIMessageBean? = null, bean: CclxMessageOrderInquiryBean? = null,
        showButton: Boolean = true, onButtonShow: (() -> Unit)? = null) {
    // The composition's context is captured here so the first button's handler can pass it to the
    // listener.
    val content = LocalContext.current
    // The action buttons appear only on the receive side (showButton) and when state is exactly
    // "1". A null bean or any other state leaves this composable empty.
    if (showButton && bean?.state.contentEquals("1")) {
        // With weights of 1 and 1.3, the two buttons split the row's free width about 43% to 57%
        // after their 4 hdp inner paddings are taken off.
        Row(
            modifier = Modifier
                .padding(
                    start = if (showButton) 6.hdp else 0.hdp,
                    end = if (showButton) 0.hdp else 6.hdp
                )
                .fillMaxWidth()
                .padding(top = 8.hdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = {
                    HChatListener.onCclxOrderInquiryListener?.invoke(content, msg?.groupId, bean)
                }, modifier = Modifier
                    .padding(end = 4.hdp)
                    .height(36.hdp)
                    .weight(1f), contentPadding = PaddingValues(0.hdp), shape = RoundedCornerShape(6.hdp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically,) {
                    Image(
                        painter = painterResource(R.drawable.h_icon_order_inquiry_notime),
                        contentDescription = "",
                        modifier = Modifier.size(16.hdp)
                    )
                    // Each label falls back to fixed text when the bean or that field is null.
                    Text(text = bean?.btnNoTime ?: "没时间", style = TextStyle(
                        fontSize = 15.hsp,
                        color = Color(0xFFB8B8B8),
                        fontWeight = FontWeight(500),
                    ))
                }
            }
            TextButton(
                onClick = {
                          onButtonShow?.invoke()
                }, modifier = Modifier
                    .padding(start = 4.hdp)
                    .height(36.hdp)
                    .weight(1.3f), contentPadding = PaddingValues(0.hdp), shape = RoundedCornerShape(6.hdp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically,) {
                    Image(
                        painter = painterResource(R.drawable.h_icon_order_inquiry_info),
                        contentDescription = "",
                        modifier = Modifier.size(16.hdp)
                    )
                    Text(text = bean?.buttonShow ?: "查看详情", style = TextStyle(
                        fontSize = 15.hsp,
                        color = Color(0xFFFF6435),
                        fontWeight = FontWeight(500),
                    ))
                }
            }
        }
    }
}

@Composable
@Preview
fun CclxOrderInquiryMessageViewPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CclxOrderInquiryMessageView(null)
        CclxOrderInquiryBottomMessageView(null)
    }
}
