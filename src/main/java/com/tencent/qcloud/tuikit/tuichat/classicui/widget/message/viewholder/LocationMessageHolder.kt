/*
 * Shows a location message inside a chat bubble by hosting Jetpack Compose content in a
 * ComposeView, and passes taps on the bubble to a shared listener. The base holder inflates the
 * layout returned by getVariableLayout, and init then looks up the root view and the ComposeView
 * in it. Each call to layoutVariableViews picks a text colour, rebuilds the Compose content and
 * sets the bubble's margins and padding. It also reattaches the click handler, which checks the
 * CclxCardHelper singleton's listener before calling it.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.tencent.qcloud.tuicore.TUIThemeManager
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.CclxCardHelper
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.LocationMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog

/**
 * 位置消息viewHodler
 *
 */
class LocationMessageHolder(itemView: View) : MessageContentHolder<TUIMessageBean>(itemView) {
    private val rootView: View
    private val locationMessageView: ComposeView

    /**
     * Both ids must be present in the layout returned by getVariableLayout, because the views are
     * stored in non-null properties that the bind and click code use.
     */
    init {
        TrackInstrument.trackViewOnClick(this.javaClass, itemView)
        rootView = itemView.findViewById(R.id.location_message_root)
        locationMessageView = itemView.findViewById(R.id.locationMessageView)
    }

    override fun getVariableLayout(): Int {
        return R.layout.location_message_holder
    }

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        if (msg is LocationMessageBean) {
            // setContent replaces whatever an earlier bind composed, so a recycled holder shows
            // the new message. Beans that are not LocationMessageBean skip this and keep the
            // previous content.
            locationMessageView.setContent {
                val textColor: Color

                // Reply-detail and forward modes always use the other-sender colour, even for the
                // user's own messages. The self colour applies only when all three conditions are
                // false.
                if (isReplyDetailMode || isForwardMode || !msg.isSelf) {
                    val color = ResourcesCompat.getColor(
                        rootView.resources,
                        TUIThemeManager.getAttrResId(rootView.context, R.attr.chat_other_msg_text_color),
                        null
                    )
                    textColor = Color(color)
                } else {
                    val attrResId = TUIThemeManager.getAttrResId(rootView.context, R.attr.chat_self_msg_text_color)
                    val color = ResourcesCompat.getColor(
                        rootView.resources,
                        attrResId,
                        null
                    )
                    textColor = Color(color)
                }
                LocationMainView(msg, textColor)
            }

        }
        // These params are applied on every bind, whatever the bean type. On start-side layout the
        // margin is zero and the left padding is 6dp. Otherwise there is a 6dp right margin and
        // 5.5dp right padding, both converted to pixels by dip2px.
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        param.setMargins(0, 0, if (isLayoutOnStart) 0 else ScreenUtil.dip2px(6f), 0)
        msgArea.setPadding(if (isLayoutOnStart) ScreenUtil.dip2px(6f) else 0, 0, if (isLayoutOnStart) 0 else ScreenUtil.dip2px(5.5f), 0)
        msgArea.setLayoutParams(param)
        // The listener is set again on each bind so the lambda captures the message now shown, not
        // one from an earlier binding.
        rootView.setOnClickListener { click(msg) }
    }

    /**
     * Does nothing except log an error when no location listener is registered or the message is
     * not a location bean.
     */
    private fun click(msg: TUIMessageBean) {
        if (CclxCardHelper.getInstance()
                .onLocationListener == null || msg !is LocationMessageBean
        ) {
            TUIChatLog.e(javaClass.getSimpleName(), "点击卡片无监听或数据信息不匹配")
            return
        }
        CclxCardHelper.getInstance().onLocationListener.onLocationClick(msg)

    }

    /**
     * Stacks a padded block with a 16sp line and a 12sp line over a map image, all in the colour
     * chosen during binding.
     */
    @Composable
    fun LocationMainView(msg: LocationMessageBean, color: Color) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = msg.desc,
                    color = color,
                    fontSize = 16.sp,
                )
                Text(
                    text = msg.desc,
                    color = color,
                    fontSize = 12.sp,
                )
            }
            // The picture is a fixed drawable, not built from the message's data. Only the bottom
            // corners are rounded, so the image meets the text block above with square corners.
            Image(
                painter = painterResource(R.drawable.map),
                contentDescription = null,
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 6.dp,
                            bottomStart = 6.dp
                        )
                    ),
                contentScale = ContentScale.Crop,
            )

        }
    }
}
