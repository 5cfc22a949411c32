package com.cyverix.devkit.utils

import android.content.Context
import com.cyverix.devkit.HApp

object DensityUtil {
    /**
     * dp to whole pixels, rounded; a null context falls back to the application's.
     */
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = (context ?: HApp.appContext).resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
