/*
 * Shows a payment chat message as one Compose card inside the message row. A banner shows the
 * amount and payment state, a row shows the counterpart's avatar and name, and the card ends with
 * the title and content, a detail link, and, for one case, reject and confirm buttons. The holder
 * sets the card background on msgContentFrame, fills composeView only for a
 * CclxPaymentMessageBean, and then posts a relayout so the row measures the new content. Taps on
 * the card or the detail link send buttonShowActionG through HQuickConfig.onClickCardAction. The
 * two action buttons pass the groupId and the bean to HQuickConfig.onOrderPaymentReject or
 * onOrderPaymentConfirm. Which parts appear depends on the bean's string fields type and payState.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxPaymentMessageBean
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessagePaymentBean
import com.cyverix.devkit.ui.widget.HDashedHorizontalDivider

/**
 * Unlike the two order holders, it has no bottom compose area; all content goes into one
 * ComposeView.
 */
class CclxPaymentMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean?>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)

    /**
     * Card-only layout, so only the card compose id is looked up.
     */
    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_layout
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // The background is applied for every non-null message, before the type check.
        setThemeColor(msg)

        // The bubble is cleared and its padding zeroed only for payment messages. Other types keep
        // their bubble settings and their earlier compose content.
        if (msg is CclxPaymentMessageBean){
            setMessageBubbleBackground(null)
            setMessageBubbleZeroPadding()

            composeView.setContent {
                // The whole message is passed as ref so the action buttons can read its groupId.
                // Both tap paths of the card send buttonShowActionG.
                CclxPaymentMessageView(ref = msg, bean = msg.bean, onButtonGo = {
                    HQuickConfig.onClickCardAction?.invoke(itemView.context, msg.groupId, msg.bean?.buttonShowActionG)
                })
            }

            // Posting queues this on the view's message queue, so it runs after the current bind
            // returns. By then setContent has been applied, and the row is asked to measure again
            // to fit the new card.
            composeView.post {
                // getChildAt returns null when composeView has no child yet, so the safe call
                // skips that step but still relayouts the item view.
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
     * Unlike the order holders, this sets the drawable on msgContentFrame rather than on
     * composeView. A null message keeps whatever background the frame already had.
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

    /**
     * Property initializers run first, so composeView is already found when the item view is
     * passed to the RUM click tracking.
     */
    init {
        TrackInstrument.trackViewOnClick(javaClass, itemView)
    }
}

@Composable
public fun CclxPaymentMessageView(
    ref: TUIMessageBean?,
    bean: CclxMessagePaymentBean?,
    onButtonGo: (() -> Unit)? = null,
) {
    // The padding is 10 dp horizontal and 9 dp vertical. The clickable modifier makes a tap
    // anywhere on the card call onButtonGo.
    Column(
        modifier =
            Modifier.padding(10.dp, 9.dp).fillMaxWidth()
                .clickable {
                    onButtonGo?.invoke()
                },
    ) {
        //  body
        Box(modifier = Modifier.height(71.dp).fillMaxWidth()) {
            // The 71 dp banner image is stretched to fill the box. A payState of exactly "3" draws
            // it at half opacity, and any other value, including null, draws it fully opaque.
            Image(
                painter = painterResource(id = R.drawable.h_im_message_payment_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
                    .alpha(
                        alpha =
                            if (bean?.payState.contentEquals("3")) {
                                0.5f
                            } else {
                                1f
                            },
                    ),
                contentScale = ContentScale.FillBounds,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 10.dp).fillMaxSize(),
            ) {
                // The same "3" check swaps the money icon for the failure icon, so the icon and
                // the dimmed banner always change together.
                Image(
                    painter =
                        painterResource(
                            id =
                                if (bean?.payState.contentEquals("3")) {
                                    R.drawable.h_im_message_payment_failure
                                } else {
                                    R.drawable.h_im_message_payment_money
                                },
                        ),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp),
                ) {
                    // The currency sign and the amount are aligned at their bottoms, and both are
                    // kept to one line.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = "¥",
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            maxLines = 1,
                        )
                        // String templating gives "null" when the bean or priceG is null. A long
                        // amount is cut with an ellipsis.
                        Text(
                            text = "${bean?.priceG}",
                            modifier = Modifier.padding(start = 3.dp),
                            color = Color(0xFFFFFFFF),
                            fontSize = 21.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily =
                                FontFamily(
                                    Font(
                                        resId = com.garravex.devkit.R.font.barlow_semi_bold,
                                        weight = FontWeight.Normal,
                                    ),
                                ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The state text comes from the bean's getPayStateText. A null bean gives the
                    // text "null".
                    Text(
                        text = bean?.getPayStateText().toString(),
                        color = Color(0xFFFFFFFF),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W400,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
        // equals on a nullable String is false for null, so only type "1" uses this order: icon,
        // label, avatar, name. Every other type, null included, uses the mirrored order in the
        // else branch.
        if (bean?.type.equals("1")) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.h_im_icon_payment_to),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                )
                Text(
                    text = "发送给:",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    style =
                        TextStyle(
                            color = Color(0xFF757575),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                        ),
                )
                // The same drawable serves as placeholder while loading and as fallback on error
                // or a null icon.
                AsyncImage(
                    model = bean?.userIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.h_im_message_red_envelope_copyright),
                    error = painterResource(id = R.drawable.h_im_message_red_envelope_copyright),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = bean?.username.toString(),
                    modifier = Modifier.padding(start = 5.dp),
                    style =
                        TextStyle(
                            color = Color(0xFF757575),
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                        ),
                )
            }
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            ) {
                AsyncImage(
                    model = bean?.userIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.h_im_message_red_envelope_copyright),
                    error = painterResource(id = R.drawable.h_im_message_red_envelope_copyright),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = bean?.username.toString(),
                    modifier = Modifier.padding(start = 5.dp).weight(weight = 1f, fill = false),
                    style =
                        TextStyle(
                            color = Color(0xFF757575),
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                        ),
                )
                Text(
                    text = "发送给:",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    style =
                        TextStyle(
                            color = Color(0xFF757575),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                        ),
                )
                Image(
                    painter = painterResource(id = R.drawable.h_im_icon_payment_to),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                )
            }
        }

        // The dashed rule with 10 dp above and below separates the payer row from the description.
        HDashedHorizontalDivider(
            color = Color(0xFFCCCCCC),
            thickness = 1.dp,
            modifier = Modifier.padding(vertical = 10.dp),
        )

        // Two styled spans in one Text keep the darker title and the lighter content on one
        // flowing line.
        Text(
            text =
                buildAnnotatedString {
                    withStyle(
                        style =
                            SpanStyle(
                                color = Color(0xFF444444),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500,
                            ),
                    ) {
                        // Plus on a nullable String gives "null: " when the bean or title is
                        // missing.
                        append(bean?.title + ": ")
                    }
                    withStyle(
                        style =
                            SpanStyle(
                                color = Color(0xFF757575),
                                fontSize = 13.sp,
                            ),
                    ) {
                        append(bean?.content.toString())
                    }
                },
            fontSize = 13.sp,
            lineHeight = 19.5.sp,
        )
        // The link has its own clickable and calls the same onButtonGo as the card's outer
        // clickable, so tapping it leads to the same action.
        Text(
            text = "查看详情",
            modifier =
                Modifier.padding(top = 8.dp).clickable(onClick = {
                    onButtonGo?.invoke()
                }),
            color = Color(0xFFFF6435),
            fontSize = 13.sp,
            fontWeight = FontWeight.W500,
        )
        // The buttons appear only when type is "1" and payState is "1". For example, type "1" with
        // payState "3" shows the dimmed banner and no buttons.
        if (bean?.type.equals("1") && bean?.payState.contentEquals("1")) {
            Row(verticalAlignment = Alignment.Top, modifier = Modifier.padding(top = 15.dp)) {
                TextButton(
                    onClick = {
                        HQuickConfig.onOrderPaymentReject?.invoke(ref?.groupId, bean)
                    },
                    modifier =
                        Modifier.padding(end = 5.dp).width(60.dp).height(33.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF5F7F8),
                            contentColor = Color(0xFF333333),
                        ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "拒绝")
                }
                TextButton(
                    onClick = {
                        HQuickConfig.onOrderPaymentConfirm?.invoke(ref?.groupId, bean)
                    },
                    modifier = Modifier.fillMaxWidth().height(33.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFFF6435),
                        ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "确认")
                }
            }
        }
    }
}

@Preview
@Composable
public fun CclxPaymentMessageViewPreview() {
    // Passing a null ref and bean exercises the null paths: full-opacity money icon, the non-"1"
    // row order, "null" texts, and no action buttons.
    CclxPaymentMessageView(
        ref = null,
        bean = null,
    )
}
