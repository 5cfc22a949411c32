/*
 * Draws a dashed horizontal rule on a Canvas as wide as its parent and as tall as the thickness,
 * with the line centred vertically in it.
 */
package com.cyverix.devkit.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A full-width dashed line, like HorizontalDivider: dashes of 4 and gaps of 3 times the thickness,
 * at least 4 dp and 3 dp.
 */
@Composable
fun HDashedHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = Color(0xFFCCCCCC),
) {
    Canvas(modifier.fillMaxWidth().height(thickness)) {
        val stroke = thickness.toPx()
        // At density 2, a 1 dp thickness gives stroke 2 px, dash max(8, 8) = 8 px and gap max(6,
        // 6) = 6 px; a 3 dp thickness gives stroke 6 px, dash 24 px and gap 18 px.
        val dash = maxOf(4.dp.toPx(), stroke * 4)
        val gap = maxOf(3.dp.toPx(), stroke * 3)
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = stroke,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, gap)),
        )
    }
}
