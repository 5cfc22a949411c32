package com.drasavan.guide.util

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores repeated clicks: a click within interval ms of the last one that
 * went through does nothing.
 */
fun <T : View> T.singleClick(interval: Long = 500L, action: (T) -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= interval) {
            last = now
            @Suppress("UNCHECKED_CAST")
            action(it as T)
        }
    }
}
