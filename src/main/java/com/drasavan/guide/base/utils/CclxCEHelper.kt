/*
 * Reports named events to two analytics SDKs; click adds the current user id, flavor and version
 * to each event.
 */
package com.drasavan.guide.base.utils

import com.alibabacloud.rum.AlibabaCloudRum
import com.drasavan.guide.data.UserLocal
import com.umeng.analytics.MobclickAgent
import com.cyverix.devkit.HApp
import java.util.HashMap

object CclxCEHelper {
    fun sendEvent(event: String, res: Map<String, String>?) {
        // If the first report throws, the second is skipped and the exception is sent as a custom
        // exception instead.
        try {
            MobclickAgent.onEventObject(HApp.getAppContext(), event, res);
            AlibabaCloudRum.setCustomEvent(event, null,res)
        } catch (e: Exception) {
            AlibabaCloudRum.setCustomException(e)
        }
    }

    fun post(event: String, res: Map<String, String>?) = sendEvent(event, res)

    fun click(eventName:String){
        var helperParam: HashMap<String, String> = HashMap()
        // With no stored user or user id, userId is sent as an empty string rather than omitted.
        val userId = UserLocal.getUser()?.userId ?: ""
        helperParam["userId"] = userId
        helperParam["flavor"] = "yingyongbao"
        helperParam["version"] = "10.0.11"
        sendEvent(eventName, helperParam)
    }
}
