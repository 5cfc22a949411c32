package com.cyverix.devkit.base

import android.app.Application
import android.content.Context
import com.cyverix.devkit.HApp

/**
 * Application base of the kit: hands its context to HApp as early as the process allows.
 */
open class HApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The base context serves until onCreate, when the application context exists.
        HApp.appContext = base
    }

    override fun onCreate() {
        super.onCreate()
        HApp.appContext = applicationContext
    }
}
