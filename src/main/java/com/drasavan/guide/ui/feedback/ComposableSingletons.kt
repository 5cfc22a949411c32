package com.drasavan.guide.ui.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garravex.im.R

/**
 * Each lambda is created once and kept in this object, so every use passes the same instance.
 */
object `ComposableSingletons$FeedbackActivityKt` {
    internal val `lambda$-1821485270`: @Composable RowScope.() -> Unit = {
        Text(text = "提交反馈")
    }

    internal val `lambda$-19100481`: @Composable () -> Unit = {
        Text(text = "输入问题描述", color = Color.LightGray)
    }

    internal val `lambda$-633109055`: @Composable () -> Unit = {
        Text(text = "问题汇报", color = Color(0xFF111111), fontSize = 19.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * contentDescription is null, so accessibility services skip this image.
     */
    internal val `lambda$1803150945`: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.h_default_titlebar_back), contentDescription = null)
    }
}
