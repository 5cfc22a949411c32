/*
 * Shows a price-quote chat message as a single Compose card inside the message row. On each bind,
 * layoutVariableViews picks the card background from the sender side and clears the default
 * bubble. When the message is a CclxOrderQuotedMessageBean, it sets composeView to
 * CclxOrderQuotedMessageView built from msg.bean. The card lists a title, the price, the car text
 * with a row of tag pills, and a thumbnail of the first car picture with a "+N" count.
 * CclxOrderQuotedBottomMessageView is a separate two-button composable whose taps only invoke the
 * callbacks passed to it. Every field in both composables may be null.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderQuotedMessageBean
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import coil3.compose.AsyncImage
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderQuotedBean
import com.cyverix.devkit.ui.theme.getHdp
import com.cyverix.devkit.ui.theme.getHsp

/**
 * Extends the same content-holder base as the inquiry holder and follows the same bind order, but
 * gives composeView content only.
 */
class CclxOrderQuotedMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean?>(itemView) {
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_compose)
    private val composeBottomView: ComposeView = itemView.findViewById(R.id.cclx_message_default_card_bottom_compose)

    /**
     * Uses the layout with both a card slot and a bottom slot, which is why composeBottomView can
     * be looked up.
     */
    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_default_card_bottom_layout
    }

    /**
     * Background first, then the bubble is cleared and its padding zeroed, so composeView's
     * drawable frames the card.
     */
    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        setThemeColor(msg)
        setMessageBubbleBackground(null)
        setMessageBubbleZeroPadding()

        // Other message types leave composeView's earlier content in place; the frame is still
        // marked clickable below.
        if (msg is CclxOrderQuotedMessageBean){
            composeView.setContent {
                // Only the bean is passed, so the card itself has no tap handling.
                CclxOrderQuotedMessageView(msg.bean)
            }

            msgContentFrame.setOnClickListener {

            }
        }

        msgContentFrame.isClickable = true
    }

    /**
     * A null message keeps the current background. Forward and reply-detail modes always use the
     * receive-side drawable.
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
     * The compose views are found first because property initializers run before this block in
     * declaration order.
     */
    init {
        TrackInstrument.trackViewOnClick(javaClass, itemView)
    }
}

@Composable
fun CclxOrderQuotedMessageView(bean: CclxMessageOrderQuotedBean?) {
    // Uniform 10 getHdp padding on all sides; every child below is stacked vertically inside it.
    Column(modifier = Modifier.padding(10.getHdp())) {
        // The fixed title text is shown when the bean or its title is null.
        Text(
            text = bean?.title ?: "我的报价",
            style = TextStyle(
                color = Color(0xFF757575),
                fontSize = 13.getHsp(),
                fontWeight = FontWeight(400),
            )
        )
        // A missing price gives an empty line rather than "null", which keeps the 8 getHdp gap
        // above the car text.
        Text(
            text = bean?.price?.toString() ?: "",
            modifier = Modifier.padding(top = 8.getHdp()),
            style = TextStyle(
                color = Color(0xFF1A1A1A),
                fontSize = 24.getHsp(),
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(com.garravex.devkit.R.font.barlow_semi_bold))
            )
        )
        // The text column takes weight 1, so it shrinks to leave room for the unweighted thumbnail
        // box on the right.
        Row {
            Column(Modifier.weight(1f)) {
                Text(
                    text = bean?.car?.toString() ?: "",
                    modifier = Modifier.padding(top = 6.getHdp()),
                    style = TextStyle(
                        color = Color(0xFF444444),
                        fontSize = 13.getHsp(),
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Justify
                    )
                )
                // A null bean or null tags list draws an empty row, which still keeps the 3.5
                // getHdp top padding.
                Row(modifier = Modifier.padding(top = 3.5.getHdp())) {
                    // The padding before background is the outer gap, and the padding after it is
                    // the inner space inside the grey pill. Each tag therefore gets 4 getHdp to
                    // its right and 8 by 2 getHdp of inner padding.
                    bean?.tags?.forEach { tag ->
                        Text(
                            text = tag,
                            modifier = Modifier
                                .padding(end = 4.getHdp())
                                .background(
                                    color = Color(0xFFF5F5F7),
                                    shape = RoundedCornerShape(4.getHdp())
                                )
                                .padding(
                                    start = 8.getHdp(),
                                    top = 2.getHdp(),
                                    end = 8.getHdp(),
                                    bottom = 2.getHdp(),
                                ),
                            style = TextStyle(
                                color = Color(0xFF757575),
                                fontSize = 10.getHsp(),
                                fontWeight = FontWeight(400),
                            )
                        )
                    }
                }
            }

            Box {
                // Only the first picture is loaded. An empty or null list gives a null model, and
                // the box still reserves the 41 getHdp square.
                AsyncImage(
                    model = bean?.carPics?.firstOrNull(), contentDescription = "",
                    modifier = Modifier
                        .size(41.getHdp())
                        .clip(RoundedCornerShape(8.getHdp())),
                    contentScale = ContentScale.Crop
                )
                // isNullOrEmpty is true for a null bean, so the badge appears only with at least
                // one picture. It shows the total count: three pictures read "+3", one picture
                // reads "+1".
                if (!bean?.carPics.isNullOrEmpty()) Text(
                    text = "+${bean?.carPics?.size}",
                    modifier = Modifier
                        .align(alignment =  Alignment.BottomEnd)
                        .width(20.getHdp())
                        .height(18.getHdp())
                        .background(color = Color(0x80000000), RoundedCornerShape(topStart = 8.getHdp(), topEnd = 0.getHdp(), bottomStart = 0.getHdp(), bottomEnd = 8.getHdp()))
                        .padding(top = 2.getHdp()),
                    textAlign = TextAlign.Center,
                    color = Color(0xFFFFFFFF),
                    fontSize = 10.getHsp()
                )
            }
        }
    }
}

@Composable
fun CclxOrderQuotedBottomMessageView(bean: CclxMessageOrderQuotedBean?, isReceive: Boolean = true, callbackGuideHome: (() -> Unit)? = null, callbackCustomAgree: (() -> Unit)? = null) {
    // The first padding sets the side gap, and the second adds an 8 getHdp gap above the buttons
    // after fillMaxWidth.
    Row(modifier = Modifier
        .padding(start = if (isReceive) 6.getHdp() else 0.getHdp(), end = if (isReceive) 0.getHdp() else 6.getHdp())
        .fillMaxWidth()
        .padding(top = 8.getHdp())) {
        // With weights of 1 and 1.3, this button gets about 43% of the free width and the agree
        // button about 57%.
        TextButton(
            onClick = { callbackGuideHome?.invoke() },
            modifier = Modifier
                .padding(end = 4.getHdp())
                .height(34.getHdp())
                .weight(1f),
            shape = RoundedCornerShape(6.getHdp()),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFFFFF)
            ),
            contentPadding = PaddingValues(0.getHdp()),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 2 getHdp end padding sits inside the 15 getHdp size, so the drawn icon is
                // slightly narrower than its slot.
                Image(
                    painter = painterResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.h_icon_order_quoted_home),
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.getHdp())
                        .padding(end = 2.getHdp())
                )
                Text(
                    text = bean?.buttonGo ?: "我的主页",
                    style = TextStyle(
                        color = Color(0xFF444444),
                        fontSize = 15.getHsp(),
                        fontWeight = FontWeight(500),
                    )
                )
            }
        }
        // Besides its colour, this button differs from the first only in weight, label field and
        // callback.
        TextButton(
            onClick = { callbackCustomAgree?.invoke() },
            modifier = Modifier
                .padding(start = 4.getHdp())
                .height(34.getHdp())
                .weight(1.3f),
            shape = RoundedCornerShape(6.getHdp()),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFFFFF)
            ),
            contentPadding = PaddingValues(0.getHdp()),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.h_icon_order_quoted_agree),
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.getHdp())
                        .padding(end = 2.getHdp())
                )
                Text(
                    text = bean?.agree ?: "同意报价",
                    style = TextStyle(
                        color = Color(0xFFFF4E5A),
                        fontSize = 15.getHsp(),
                        fontWeight = FontWeight(500),
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CclxOrderQuotedMessageViewPreview() {
    // With a null bean, the card shows the fallback title, empty price and car lines, no tags and
    // no badge. The bottom row uses the default isReceive of true and inert buttons.
    Column {
        CclxOrderQuotedMessageView(null)
        CclxOrderQuotedBottomMessageView(null)
    }
}
