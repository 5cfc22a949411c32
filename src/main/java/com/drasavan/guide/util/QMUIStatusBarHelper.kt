package com.drasavan.guide.util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Status bar of a screen: see-through with the content beneath it, and dark or light icons.
 */
object QMUIStatusBarHelper {

    @JvmStatic
    fun translucent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Dark icons, for a light status bar.
     */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
