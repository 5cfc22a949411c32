/*
 * Holds two reusable composable lambdas in mutable static fields. One draws the urge dialog's
 * close drawable with no content description. The other renders a 12sp, weight-500 black label and
 * takes a RowScope receiver, so it fits a row-based content slot.
 */
package com.garravex.im.ui.urge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garravex.im.R

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsHImUrgeDialog {
    /**
     * Because each field is a var, its lambda can be swapped at runtime, and every later reader
     * composes the new content.
     */
    @JvmStatic
    internal var `lambda-749137893`: @Composable (() -> Unit) = {
        Image(painter = painterResource(R.drawable.h_im_urge_dialog_close),
            contentDescription = null,
        )
    }
    @JvmStatic
    internal var `lambda-302612000`: @Composable (RowScope.() -> Unit) = {
        Text(text = "催回复",
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
        )
    }
}
