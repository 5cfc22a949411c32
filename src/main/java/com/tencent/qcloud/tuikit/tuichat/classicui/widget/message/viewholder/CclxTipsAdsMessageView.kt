/*
 * A stateless composable that draws a tip-ad bean as a full-width card with no click handling; the
 * caller places it and passes the bean.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageTipAdsBean

/**
 * The tip card: its title over its content on a light rounded background. A null bean shows
 * nothing.
 */
@Composable
fun CclxTipsAdsMessageView(bean: CclxMessageTipAdsBean?) {
    if (bean == null) return
    // fillMaxWidth comes before background, so the light fill spans the whole width and the 12 dp
    // padding sits inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF8F2), RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Text(text = bean.title, color = Color(0xFF444444), fontSize = 15.sp, fontWeight = FontWeight.W500)
        // The content sits 4 dp below the title, in a smaller grey style.
        Text(text = bean.content, modifier = Modifier.padding(top = 4.dp), color = Color(0xFF757575), fontSize = 13.sp)
    }
}
