/*
 * Registers this device's push token with the backend. pushRegister sends the request on the IO
 * dispatcher and only logs the outcome, so callers get no result and no exception.
 */
package com.drasavan.guide.push

import android.os.Build

import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import com.drasavan.guide.base.utils.PhoneInfo
import com.drasavan.guide.data.api.IBaseService

import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 推送Utils
 */
object PushUtils {

    fun pushRegister(pushGateWay: Int, pushToken: String) {
        // Each call launches its own coroutine in a new MainScope that is never cancelled.
        MainScope().launch(Dispatchers.IO) {
            try {
                Net.of(IBaseService::class.java).registerPushChannel(getRegisterPushChannel(pushGateWay,
                    pushToken))
                HLog.i("push registe successed!")
            } catch (e: Exception) {
                HLog.e("push register error:" + e.message)
            }
        }
    }

    private fun getRegisterPushChannel(pushGateway: Int, pushToken: String): TreeMap<String, String> {
        // A TreeMap keeps the keys in sorted order.
        val registerPushChannelModel = TreeMap<String, String>()
        registerPushChannelModel["appKey"] = "com.drasavan.guide"
        registerPushChannelModel["appType"] = "1"
        registerPushChannelModel["appVersion"] = "9.0.6"
        // When getIMEI returns null, "0" is sent as the device token.
        registerPushChannelModel["deviceToken"] = PhoneInfo.getIMEI() ?: "0"
        registerPushChannelModel["os"] = "1"
        registerPushChannelModel["osVersion"] = Build.VERSION.RELEASE
        registerPushChannelModel["pushGateway"] = pushGateway.toString()
        registerPushChannelModel["pushToken"] = pushToken
        registerPushChannelModel["userType"] = "1"
        return registerPushChannelModel
    }

}
