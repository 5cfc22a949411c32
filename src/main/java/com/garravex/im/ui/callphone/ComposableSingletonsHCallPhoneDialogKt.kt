/*
 * Defines reusable composable lambdas, stored as top-level values so one instance can be passed
 * wherever a content slot is expected: a close image, a small phone icon and a bold text label.
 */
package com.garravex.im.ui.callphone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garravex.im.R

/**
 * The drawable is drawn at its intrinsic size, and the null content description leaves it without
 * an accessibility label.
 */
internal val closeIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.h_im_urge_dialog_close),
        contentDescription = null
    )
}

/**
 * The size is fixed at a 16dp square, whatever the drawable's own size.
 */
internal val callPhoneIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.h_icon_call_phone),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
}

/**
 * The RowScope receiver means this can only be invoked inside a Row-based slot.
 */
internal val startGroupVoiceCallText: @Composable RowScope.() -> Unit = {
    Text(
        text = "发起多人语音通话",
        color = Color(0xFFFEE60F),
        fontSize = 16.sp,
        fontWeight = FontWeight.W600
    )
}
