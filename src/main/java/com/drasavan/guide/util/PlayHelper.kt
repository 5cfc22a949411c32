/*
 * Plays a bundled raw sound picked by a string name. getRealFile turns the name into a raw
 * resource id, and playMusic creates a MediaPlayer on the application context and starts it.
 */
package com.drasavan.guide.util

import android.media.MediaPlayer
import com.drasavan.guide.R
import com.drasavan.guide.base.core.ApplicationBase

object PlayHelper {
    fun playMusic(fileName: String) {
        val player = MediaPlayer.create(ApplicationBase.appContext, getRealFile(fileName))
        // Each call makes its own player, so sounds can overlap. Releasing on completion frees
        // each one.
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    private fun getRealFile(fileName: String): Int {
        // "push" reuses ringorder_new's sound. Any unmatched name falls back to new_order.
        when (fileName) {
            "ringorder_new" -> return R.raw.ringorder_new
            "ring24_rent" -> return R.raw.ring24_rent
            "ring24_send" -> return R.raw.ring24_send
            "ringtime" -> return R.raw.ringtime
            "ring24_daily" -> return R.raw.ring24_daily
            "push" -> return R.raw.ringorder_new
            "incoming" -> return R.raw.incoming
            "ringorder_success_urgent" -> return R.raw.ringorder_success_urgent
            "ring24_pickup" -> return R.raw.ring24_pickup
            "ringorder_received" -> return R.raw.ringorder_received
            "ringorder_success" -> return R.raw.ringorder_success
            "ringorder_cancel" -> return R.raw.ringorder_cancel
            "ringorder_change" -> return R.raw.ringorder_change
        }
        return R.raw.new_order
    }
}
