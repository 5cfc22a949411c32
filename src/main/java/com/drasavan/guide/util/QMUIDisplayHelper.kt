/*
 * Converts dp to pixels with the system density, rounding to nearest: at density 2.75, 10 dp gives
 * 27.5 + 0.5 = 28 px.
 */
package com.drasavan.guide.util

import android.content.res.Resources

object QMUIDisplayHelper {

    fun dpToPx(dpValue: Int): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
