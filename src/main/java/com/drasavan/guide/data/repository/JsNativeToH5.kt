/*
 * Sends the JPush registration ID of this device to the H5 page currently on top, as a JSON object
 * under the key result.
 */
package com.drasavan.guide.data.repository

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebulaappproxy.utils.H5TinyAppUtils
import com.drasavan.guide.base.core.ApplicationBase

/**
 * Js NativeToH5 Bridge Handler
 */
object JsNativeToH5 {


    /**
     * 向H5发送推送RegisterId
     */
    fun sendRegisterId() {
        val regId = JSONObject()
        regId["result"] = JPushInterface.getRegistrationID(ApplicationBase.appContext)
        val h5 = H5TinyAppUtils.getTopH5Page()
        // Nothing is sent when no page is on top or the page has no bridge.
        if (h5 != null && h5.bridge != null) h5.bridge.sendDataWarpToWeb("get_register_id", regId, null)
    }

}
