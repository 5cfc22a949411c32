/*
 * Refreshes offline mini apps and flags when one of them got a newer package. handlerUpdateMiniAll
 * puts the app ids from params into UserLocal.miniList on an IO coroutine. checkMiniInfo then
 * records each listed app's version, has MPNebula update all apps, and compares the versions when
 * the update reports back. The reply {"code":"1"} goes out at once, before that work ends, so it
 * only acknowledges the request.
 */
package com.drasavan.guide.mpaas

import android.app.Activity

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.nebula.provider.H5AppProvider
import com.alipay.mobile.nebula.util.H5Utils
import com.drasavan.guide.data.UserLocal
import com.mpaas.nebula.adapter.api.MPNebula
import com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object CheckAppOffline {

    fun checkMiniInfo(callback: () -> Unit) {
        try {
            val provider =
                H5Utils.getProvider(H5AppProvider::class.java.name) as H5AppProvider
            val map: MutableMap<String, String> = mutableMapOf()
            UserLocal.miniList?.forEach { its ->
                map[its] = provider.getAppInfo(its)?.version ?: "0.0.0.0"
            }
            MPNebula.updateAllApp(object : MpaasNebulaUpdateCallback() {
                override fun onResult(result: Boolean, isLimit: Boolean) {
                    // result:更新结果 isLimit：是否超过限制
                    UserLocal.miniList?.forEach { its ->
                        if (provider.getAppInfo(its) != null && map[its] != provider.getAppInfo(
                                its
                            ).version
                        ) {
                            UserLocal.hasNewVersion = "1"
                            callback()
                            return
                        }
                    }
                }
            })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handlerUpdateMiniAll(
        context: H5BridgeContext?,
        params: JSONObject?,
    ): Boolean {

        MainScope().launch(Dispatchers.IO) {
            transList(params?.getJSONArray("app"))?.let {
                UserLocal.miniList = it
            }
            checkMiniInfo {

            }
        }
        val success = JSONObject()
        success.put("code", "1")
        context?.sendBridgeResult(success)
        return true
    }

    /** The same for the cn router: the answer goes to callback. */
    fun handlerUpdateMiniAll(activity: Activity, params: JSONObject?, callback: (JSONObject) -> Unit) {
        handlerUpdateMiniAll(null, params)
        callback(JSONObject().apply { put("code", "1") })
    }

    /**
     * Each element becomes its toString(). A null array gives null, so miniList is kept as it was,
     * while an empty array clears it.
     */
    private fun transList(jsonArray: JSONArray?): java.util.ArrayList<String>? {
        if (jsonArray == null) {
            return null
        }

        val list: java.util.ArrayList<String> = java.util.ArrayList()
        for (i in jsonArray) {
            list.add(i.toString())
        }

        return list
    }
}
