/*
 * Shows an order-change notification as a Compose card inside a chat message bubble.
 * layoutVariableViews passes a CclxOrderChangeMessageBean and its inner bean to
 * CclxOrderChangeMessageView and routes card taps to the globally configured
 * HQuickConfig.onClickCardAction. It then schedules a re-layout once the composition is attached
 * and sets msgArea's margin and padding by the side the message sits on. The composable switches
 * its divider and action colours on a receiver flag.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderChangeBean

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
                        // Because of ?.invoke, a tap does nothing when no handler is set. The
                        // action value passed is null when the inner bean is null.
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
                // getChildAt(0) returns null if the composition has no child yet. In that case the
                // child re-layout is skipped, but itemView is still asked to re-measure.
                val composeViewChild = composeView.getChildAt(0)
                composeViewChild?.requestLayout()
                itemView.requestLayout()
            }

            // This replaces any listener on the frame with one that does nothing. Taps on the card
            // are handled by the composable's clickable modifiers.
            msgContentFrame.setOnClickListener {

            }
        }

        // This line and the layout code below run for every message, including types other than
        // CclxOrderChangeMessageBean.
        msgContentFrame.isClickable = true
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Example: when isLayoutOnStart is false, the right margin is dip2px(6f) pixels and the
        // right padding below is dip2px(5.5f). When it is true, the margin is zero and only a 6dp
        // left padding is applied.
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

@Composable
fun CclxOrderChangeMessageView(
    msg: TUIMessageBean?,
    bean: CclxMessageOrderChangeBean?,
    isReceiver: Boolean = true,
    callbackShowInfo: (() -> Unit)? = null,
) {

     // Both the whole column and the action row are clickable and invoke the same callback. A tap
     // on the row is consumed by the row's own clickable, so the callback fires once per tap.
     Column (modifier= Modifier
         .padding(10.dp)
         .fillMaxWidth()
         .clickable { callbackShowInfo?.invoke() } ,
         verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){

         // A null bean or null field renders the literal text null, because toString is called on
         // the nullable value.
         Text(text = bean?.title.toString(),
             color = Color(0xff444444), fontSize = 16.sp, fontWeight = FontWeight.W500)

         Text(text = bean?.content.toString(), modifier = Modifier.padding(top = 7.dp),
             style = TextStyle(color = Color(0xff757575),
                 fontSize = 13.sp,  fontWeight = FontWeight(400)))

         HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp).fillMaxWidth(),
             thickness = 1.dp,
             color = if(isReceiver) Color(0xffF2F5FA) else Color(0xffFFF9F8))

         Row(modifier = Modifier.clickable { callbackShowInfo?.invoke() },
             horizontalArrangement = Arrangement.Start, verticalAlignment =  Alignment.CenterVertically){
             Text(text = bean?.buttonShow.toString(),
                 style = TextStyle(color = if(isReceiver) Color(0xffFF6435) else Color(0xff444444),
                     fontSize = 13.sp,  fontWeight = FontWeight(500)))

             // SrcAtop tinting recolours the arrow's opaque pixels to match the action text
             // colour.
             Image(painter = painterResource(id = R.drawable.h_im_order_change_show_arrow),
                 contentDescription = null, modifier = Modifier.size(10.dp),
                 colorFilter = ColorFilter.tint(if(isReceiver) Color(0xffFF6435) else Color(0xff444444),
                     BlendMode.SrcAtop))
         }

    }
}

@Preview
@Composable
fun CclxOrderChangeMessageViewPreview() {
    // With both arguments null, the preview shows null texts in receiver colours and has no click
    // handler.
    CclxOrderChangeMessageView(null, null)
}
