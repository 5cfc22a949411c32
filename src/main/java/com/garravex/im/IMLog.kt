/*
 * Writes error and debug messages to Android Log under one fixed tag.
 */
package com.garravex.im

import android.util.Log

object IMLog {
    private const val TAG = "HIM"

    fun e(log: String?, e: Exception? = null){
        Log.e(TAG, log.toString(), e)
    }
    fun d(log: String?){
        Log.d(TAG, log.toString())
    }
}
