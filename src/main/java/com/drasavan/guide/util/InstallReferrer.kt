/*
 * Asks the Play install referrer service once for install details and only logs what it returns.
 * initReferrerClient builds a client and starts an asynchronous connection. All work then happens
 * in the listener callback. On OK, it reads the details, ends the connection and logs each field.
 * If reading fails, it logs the message and ends the connection. Nothing is returned or stored.
 */
package com.drasavan.guide.util

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.cyverix.devkit.utils.HLog

object InstallReferrer {

    fun initReferrerClient(context: Context) {
        // Every call builds a new client, so repeated calls open separate connections.
        val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only OK is handled. Other response codes fall through with no log and no
                // endConnection.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        try {
                            // Any exception while reading the details is logged and the
                            // connection is ended.
                            val response: ReferrerDetails = referrerClient.getInstallReferrer()
                            //response.getInstallReferrer()包含着url参数
                            val referrerUrl: String = response.installReferrer
                            //推荐相关联信息的点击事件发生时的时间戳
                            val referrerClickTime: Long = response.referrerClickTimestampSeconds
                            //app安装时间时间戳
                            val appInstallTime: Long = response.installBeginTimestampSeconds
                            //服务器端时间戳
                            val serverTime: Long = response.referrerClickTimestampServerSeconds
                            //首次安装应用时的应用版本
                            val installVersion: String = response.installVersion
                            //免安装体验是否过去7天内发布的
                            val instantExperience: Boolean = response.googlePlayInstantParam
                            // Disconnect the client after reading the details
                            referrerClient.endConnection()
                            // Logging after endConnection is fine because every value has already
                            // been copied into a local.
                            HLog.d("推荐url-->$referrerUrl")
                            HLog.d("推荐点击事件发生时的时间戳(单位是秒)-->$referrerClickTime")
                            HLog.d("app安装时间时间戳(单位是秒)-->$appInstallTime")
                            HLog.d("服务器端时间戳(单位是秒)-->$serverTime")
                            HLog.d("首次安装应用时的应用版本-->$installVersion")
                            HLog.d("免安装体验是否过去7天内发布的-->$instantExperience")
                        } catch (e: Exception) {
                            HLog.d("读取推荐信息失败-->${e.message}")
                            referrerClient.endConnection()
                        }
                    }
                }
            }

            // Only logs the disconnect. No reconnect is tried.
            override fun onInstallReferrerServiceDisconnected() {
                HLog.d("onInstall Referrer服务已断开连接")
            }
        })
    }
}
