package com.drasavan.guide.util

import android.os.Handler
import android.os.Looper

/**
 * Countdowns on the main thread, one per tag: starting a tag again cancels its running countdown.
 * start calls onStart at once, onTick with the ticks left (total-1 down to 1) after each interval,
 * and onFinish when total ticks have passed.
 */
object CountDownUtil {

    private val handler = Handler(Looper.getMainLooper())
    private val running = HashMap<Int, Runnable>()

    fun start(
        tag: Int,
        total: Long,
        interval: Long,
        onStart: () -> Unit,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ) {
        cancel(tag)
        var left = total
        val tick = object : Runnable {
            override fun run() {
                left--
                if (left > 0) {
                    onTick(left)
                    handler.postDelayed(this, interval)
                } else {
                    running.remove(tag)
                    onFinish()
                }
            }
        }
        running[tag] = tick
        onStart()
        handler.postDelayed(tick, interval)
    }

    fun cancel(tag: Int) {
        running.remove(tag)?.let { handler.removeCallbacks(it) }
    }
}
