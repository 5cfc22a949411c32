/*
 * Tracks the device's connection type and publishes it through netLiveData. Each received
 * broadcast, and each isConnect call, re-reads the active network's capabilities. The result is
 * mapped to one of the NETWORK_ constants and posted to observers.
 */
package com.cyverix.devkit.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import com.cyverix.devkit.HApp

class NetWorkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        setNetStatus()
    }

    companion object {
        const val NETWORK_NONE = 0 //没有网络
        const val NETWORK_MOBILE = 1 //移动网络
        const val NETWORK_WIFI = 2 //无线网络

        /**
         * -1 means not yet checked.
         */
        private var currentType = -1
        /**
         * Updated with postValue, so the refresh may run off the main thread; observers see only
         * the latest of several rapid updates.
         */
        var netLiveData = MutableLiveData<Int>()

        private fun setNetStatus() {
            (HApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
                val status = getNetworkCapabilities(activeNetwork)
                if (status != null) {
                    // Wi-Fi is tested first, so a network reporting both transports counts as
                    // NETWORK_WIFI.
                    if (status.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        currentType = NETWORK_WIFI
                    } else if (status.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        currentType = NETWORK_MOBILE
                    }
                } else {
                    currentType = NETWORK_NONE
                }
                netLiveData.postValue(currentType)
            }
        }

        fun isConnect(): Boolean {
            setNetStatus()
            val cm = HApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Connected means the active network has any capabilities at all, whatever its
            // transport.
            return cm.getNetworkCapabilities(cm.activeNetwork) != null
        }
    }

}
