/*
 * Holds one shared composable lambda, a fixed gold-coloured status label, that HRedEnvelopeDialog
 * passes as its Row content, so the same instance is reused on every recomposition.
 */
package com.garravex.im.ui.redenvelope

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Suppress("FunctionName", "ktlint:standard:function-naming")
internal object ComposableSingletonsHRedEnvelopeDialog {
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(
                text = "已到账",
                color = Color(0xFFFFEAB8),
                fontSize = 20.sp,
            )
        }
}
