/*
 * Tracks the device's connectivity type in shared companion state and publishes it through a
 * LiveData. Both the broadcast callback and isConnect call setNetStatus. setNetStatus reads the
 * active network's capabilities from ConnectivityManager, updates currentType, and posts the
 * result to netLiveData. Observers therefore get a post on every refresh, even when the value is
 * unchanged.
 */
package com.drasavan.guide.base.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import com.drasavan.guide.base.core.ApplicationBase

/**
 * 监听网络状态变化
 */
class NetWorkReceiver : BroadcastReceiver() {
    companion object {
        var netLiveData: MutableLiveData<Int> = MutableLiveData()

        //没有网络
        const val NETWORK_NONE = 0

        //移动网络
        const val NETWORK_MOBILE = 1

        //无线网络
        const val NETWORK_WIFI = 2
        /**
         * -1 means not yet determined; it stays -1 until a query finds capabilities or finds none.
         */
        private var currentType: Int = -1

        fun isConnect(): Boolean {
            setNetStatus()
            // Both no network and the undetermined -1 count as disconnected.
            return !(currentType == NETWORK_NONE || currentType == -1)
        }

        /**
         * 检查网络状态
         */
        private fun setNetStatus() {
            //得到连接管理器对象
            val connectivityManager =
                ApplicationBase.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.also {
                // If the ConnectivityManager is null, this whole block is skipped and currentType
                // keeps its previous value.
                val networkCapabilities: NetworkCapabilities? =
                    it.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Wi-Fi is checked first, so a network with both transports reports NETWORK_WIFI;
                // any other transport, such as ethernet, leaves currentType unchanged.
                networkCapabilities?.also { cap ->
                    if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        currentType = NETWORK_WIFI
                    } else if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        currentType = NETWORK_MOBILE
                    }
                } ?: run {
                    // Null capabilities, for example when there is no active network, mean no
                    // connection.
                    currentType = NETWORK_NONE
                }
            }
            // postValue delivers later on the main thread, so observers may see only the latest of
            // several rapid updates; isConnect reads currentType directly instead.
            netLiveData.postValue(currentType)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        setNetStatus()
    }
}
