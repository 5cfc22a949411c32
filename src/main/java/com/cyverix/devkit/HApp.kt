package com.cyverix.devkit

import android.content.Context

/**
 * Holds the application context for the kit's helpers; HApplication sets it before any of them runs.
 */
object HApp {
    // The getter takes another JVM name so that getAppContext() below can stand beside it.
    @get:JvmName("appContextValue")
    lateinit var appContext: Context

    @JvmStatic
    fun getAppContext(): Context = appContext
}
