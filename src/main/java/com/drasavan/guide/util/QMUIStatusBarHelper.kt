/*
 * Sets up the status bar of an activity's window. translucent makes the bar transparent with
 * content laid out beneath it, and the two mode calls choose dark or light icons through
 * WindowInsetsControllerCompat.
 */
package com.drasavan.guide.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏：沉浸（透明、内容画到状态栏下）与图标深浅
 */
object QMUIStatusBarHelper {

    @Suppress("DEPRECATION")
    fun translucent(activity: Activity) {
        val window = activity.window
        // The translucent flag would override statusBarColor with a system scrim, so it is cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor is applied only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // OR keeps the flags already set; these two let content extend under the status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 浅色状态栏：深色图标
     */
    fun setStatusBarLightMode(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * 深色状态栏：浅色图标
     */
    fun setStatusBarDarkMode(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }
}
