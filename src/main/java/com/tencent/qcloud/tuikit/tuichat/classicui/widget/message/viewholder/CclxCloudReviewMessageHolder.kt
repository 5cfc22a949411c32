/*
 * Renders a cloud-review safety notice inside a chat message bubble using Jetpack Compose. The
 * holder inflates the layout returned by getVariableLayout and finds the ComposeView in it. Each
 * layoutViews call lets the base holder lay out the item and removes the bubble padding. It then
 * passes a CclxCloudReviewMessageBean to the composable, which draws a tinted rounded panel
 * holding an icon, a fixed heading and the review title.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxCloudReviewMessageBean

class CclxCloudReviewMessageHolder(itemView: View) : MessageBaseHolder<TUIMessageBean>(itemView) {

    /**
     * This init block runs before composeView is initialised, because init blocks and property
     * initialisers execute in declaration order. It only registers itemView with the RUM click
     * tracker and does not touch composeView.
     */
    init {
        TrackInstrument.trackViewOnClick(this::class.java, itemView)
    }
    private val composeView: ComposeView = itemView.findViewById(R.id.cclx_message_cloud_review_compose)

    override fun getVariableLayout(): Int {
        return R.layout.cclx_message_cloud_review_layout
    }

    override fun layoutViews(msg: TUIMessageBean, position: Int) {
        super.layoutViews(msg, position)
        // Removing the bubble padding lets the composable's own rounded background reach the
        // bubble edges.
        setMessageBubbleZeroPadding()
        if (msg is CclxCloudReviewMessageBean) {
            // setContent replaces any composition left from an earlier bind, so a recycled holder
            // shows only the current bean.
            composeView.setContent {
                CclxCloudReviewMessageView(bean = msg)
            }
        }
    }

    @Composable
    fun CclxCloudReviewMessageView(bean: CclxCloudReviewMessageBean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color(0xFFFFF8F2),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // size comes before padding, so the 3dp top inset is taken out of the 16dp box and the
            // drawable is fitted into an area 16dp wide and 13dp tall.
            Image(
                painter = painterResource(R.drawable.cclx_cloud_review_tips),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 3.dp)
            )
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "安全提示",
                    color = Color(0xFF444444),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                val cloudReviewBean = bean.cloudReviewBean
                // toString on a nullable value never returns null. When cloudReviewBean or its
                // title is null, the text shown is the literal string null.
                val s = cloudReviewBean?.title.toString()
                Text(
                    text = s,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color(0xFF444444),
                    fontSize = 14.sp
                )
            }
        }
    }
}
