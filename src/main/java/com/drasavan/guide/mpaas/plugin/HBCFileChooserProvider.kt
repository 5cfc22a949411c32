/*
 * Takes over every H5 file-chooser request and hands it to ChooseImageActivity, passing the
 * chooser's accept types and a mode number derived from them. It then waits for the result on the
 * event_choose_image_video data bus channel. The first event received completes the page's
 * callback, either with one file URI or with null, and the observer then unregisters itself.
 */
package com.drasavan.guide.mpaas.plugin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebula.webview.APFileChooserParams
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider
import com.drasavan.guide.ChooseImageActivity
import com.drasavan.guide.data.bean.ChooseResultBean
import com.cyverix.devkit.utils.HDataBus as DataBus
import java.io.File

/** H5 opens file chooser with camera. */
class HBCFileChooserProvider() : MPH5OpenFileChooserProvider {
    //是否拦截打开文件选择器
    override fun needIntercept(
        activity: Activity?,
        valueCallback: ValueCallback<*>?,
        isSupportMultiple: Boolean,
        params: APFileChooserParams?
    ): Boolean {
        //return true 拦截 , false 不拦截
        return true
    }

    //业 务自行打开文件选择容器的实现.
    //返回类型和业务侧的 valueCallback的泛型需要匹配
    override fun openFileChooser(
        activity: Activity?,
        valueCallback: ValueCallback<Any>?,
        isSupportMultiple: Boolean,
        params: APFileChooserParams?
    ) {
        //acceptType可能表明是image/jpeg，也可能是image/*表明的都是文件
        val acceptTypes: Array<String>? = params?.acceptTypes

        // If params is null this throws before any activity is started.
        val isCaptureEnabled = params?.isCaptureEnabled!!

        val keyType = when {
            acceptTypes != null &&
                    isCaptureEnabled &&
                    acceptTypes[0].contains("image")-> 3
            acceptTypes != null &&
                    isCaptureEnabled &&
                    acceptTypes[0].contains("video") -> 4
            else -> 5
        }

        activity?.run {
            startActivity(Intent(this, ChooseImageActivity::class.java).apply {
                putExtra("choose_key_type", keyType)
                putExtra("choose_key_camera", 1)
                if (acceptTypes != null) {
                    putExtra("choose_media_type", acceptTypes)
                }
            })
        }
        // The observer is attached after the activity is launched, and observeForever delivers
        // events whatever the lifecycle state, so the result reaches this callback.
        val data = DataBus.with<JSONObject>("event_choose_image_video", false)
        data.observeForever(object : Observer<JSONObject> {
            override fun onChanged(it: JSONObject) {
                try {
                    // A result counts as a success only when code is 1 and a data entry is
                    // present. Any other payload completes the chooser with null, meaning no file
                    // was selected.
                    if (it.containsKey("code") && it.getIntValue("code") == 1 && it.containsKey("data")) {
                        val resultBean: ChooseResultBean? = it.get("data") as ChooseResultBean?
                        if (resultBean != null) {
                            valueCallback?.onReceiveValue(
                                arrayOf(
                                    Uri.fromFile(
                                        File(resultBean.data.toString())
                                    )
                                )
                            )
                        } else {
                            valueCallback?.onReceiveValue(null)
                        }
                    } else {
                        valueCallback?.onReceiveValue(null)
                    }
                    // Removing the observer after the first event stops later events from reaching
                    // an already completed callback.
                    data.removeObserver(this)
                } catch (e: Exception) {
                    // The nested try means a callback that throws while receiving null is only
                    // logged.
                    try {
                        valueCallback?.onReceiveValue(null)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    e.printStackTrace()
                }
            }
        })
    }
}
