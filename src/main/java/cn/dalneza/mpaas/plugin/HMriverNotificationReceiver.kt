package cn.dalneza.mpaas.plugin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cyverix.devkit.utils.HDataBus

/** Relays the pages' NEBULANOTIFY_{key} broadcasts into the data bus under {key}, with their extras. */
class HMriverNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        HDataBus.with<Any?>(action.removePrefix("NEBULANOTIFY_"), false).postValue(intent.extras)
    }
}
