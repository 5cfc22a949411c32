/*
 * Looks up strings, formatted strings, drawables and colors through HApp.appContext, so that
 * context must be set before the first call. `getResource(Int)` and `getString(Int)` perform the
 * same lookup. Values follow the application context's configuration.
 */
package com.cyverix.devkit.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.cyverix.devkit.HApp

object HRes {
    @JvmStatic
    fun getResource(): Resources {
        return HApp.appContext.resources
    }

    @JvmStatic
    fun getResource(sourceId: Int): String {
        return getResource().getString(sourceId)
    }

    @JvmStatic
    fun getString(stringId: Int): String {
        return getResource().getString(stringId)
    }

    @JvmStatic
    fun getString(id: Int, vararg formatArgs: Any): String{
        return getResource().getString(id, *formatArgs)
    }

    @JvmStatic
    fun getDrawable(drawableID: Int): Drawable? {
        return ContextCompat.getDrawable(HApp.appContext, drawableID)
    }

    @JvmStatic
    fun getColor(i: Int): Int {
        return ContextCompat.getColor(HApp.appContext, i)
    }
}
