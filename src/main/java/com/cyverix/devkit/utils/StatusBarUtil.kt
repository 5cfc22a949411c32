package com.cyverix.devkit.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /**
     * isLight: dark icons for a light status bar. isTransparent: the bar turns transparent and the
     * content is laid out beneath it.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, isLight: Boolean, isTransparent: Boolean) {
        val window = activity.window
        if (isTransparent) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }
}
