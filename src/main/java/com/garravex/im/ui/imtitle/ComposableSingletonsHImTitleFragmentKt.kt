/*
 * Holds two composable lambdas, each drawing one drawable resource as an image, kept in fields so
 * the same lambda instances are reused.
 */
package com.garravex.im.ui.imtitle

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garravex.im.R

object ComposableSingletonsHImTitleFragmentKt {
    @JvmField
    val lambda1892069463: @Composable () -> Unit = @Composable {
        val painter = painterResource(R.drawable.hbc_im_add_group)
        // A null description makes accessibility services treat the image as decorative.
        Image(
            painter = painter,
            contentDescription = null
        )
    }

    @JvmField
    val lambda1663146524: @Composable () -> Unit = @Composable {
        val painter = painterResource(R.drawable.hbc_im_clear)
        Image(
            painter = painter,
            contentDescription = null
        )
    }
}
