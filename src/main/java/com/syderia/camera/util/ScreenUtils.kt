/*
 * Gives the display's current width in pixels for a context.
 */
package com.syderia.camera.util

import android.content.Context

object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
