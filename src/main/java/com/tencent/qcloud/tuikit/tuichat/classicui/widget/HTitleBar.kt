/*
 * Gives XML layouts a white title bar by hosting a ComposeView that draws a centered fixed title
 * and a back icon button.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.tencent.qcloud.tuikit.timcommon.R

/**
 * The (Context, AttributeSet) constructor is the one layout inflation calls.
 */
class HTitleBar(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    init {
        addView(ComposeView(context).apply {
             setContent {
                 HTitleBarView()
             }
        })
    }

    @Composable
    fun HTitleBarView() {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            // The title is centered in the Box, while the unaligned IconButton sits at the
            // top-start corner.
            Text(modifier = Modifier.align(Alignment.Center), text = "详细资料", fontSize = 17.sp, color = Color(0xFF1A1A1A), fontWeight = FontWeight.W500)
            // An explicit cast is used because context is a getter, which does not smart-cast. The
            // tap finishes the activity only when the view's context is itself an
            // AppCompatActivity. A wrapped context fails the check, and then nothing happens.
            IconButton(onClick = {
                if (context is AppCompatActivity) {
                    (context as AppCompatActivity).finish()
                }
            }) {Image(painterResource(R.drawable.core_title_bar_back_light), null)}
        }
    }
}
