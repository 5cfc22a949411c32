/*
 * Holds a reusable composable that draws the title bar back drawable at its intrinsic size,
 * without an accessibility label.
 */
package com.garravex.im.ui.chattitle

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.garravex.im.R

internal val backIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.h_default_titlebar_back),
        contentDescription = null
    )
}
