package com.drasavan.guide.util

import android.content.res.Resources

object QMUIDisplayHelper {
    /**
     * dp to whole pixels on this screen, rounded.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
