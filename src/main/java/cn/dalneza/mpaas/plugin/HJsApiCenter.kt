/*
 * Bridges JavaScript API calls from two sources into one dispatcher: H5 container bridge calls and
 * Ariver extension calls. Both entry points turn their reply channel into a lambda and pass it to
 * realHandler. realHandler chooses a branch from the event name. Most branches call a nullable
 * function hook on HJsApiCallback, so those hooks must be assigned before events arrive.
 * Synchronous hooks return a JSONObject that is forwarded through let, and a null result sends
 * nothing back. Asynchronous hooks get the reply lambda and answer when ready. A few events are
 * answered inline. Unmatched events and unset hooks never reply.
 */
package cn.dalneza.mpaas.plugin

import android.app.Activity

import androidx.lifecycle.Observer

import cn.dalneza.mpaas.ChooseImageActivity
import cn.dalneza.mpaas.handler.CclxSpeechTranscriberHelper
import cn.dalneza.mpaas.utils.KeyboardTools

import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.utils.DensityUtil
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.nebulaappproxy.utils.H5TinyAppUtils
import com.garravex.mobile.uuid.CCUid
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.cyverix.devkit.utils.EventReminderHelper
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog

import java.util.concurrent.Executor

/**
 * Stateless singleton; all per-call state lives in the parameters and the reply lambda.
 */
object HJsApiCenter {

    /**
     * The activity comes from the bridge context and may be null. If the context itself is null,
     * sendBridgeResult is skipped, so the handler may still run but its reply is dropped.
     */
    fun handleJsApiH5(event: String, params: JSONObject, context: H5BridgeContext?) {
        realHandler(context?.activity, event, params, context) {
            context?.sendBridgeResult(it)
        }
    }

    /**
     * Passes no H5BridgeContext: every branch replies through callback.
     */
    fun handleJsApi(id: String, app: App, page: Page, apiContext: ApiContext, executor: Executor, params: JSONObject, event: String, callback: BridgeCallback) {
        // The activity is taken from apiContext.
        realHandler(apiContext.activity, event, params, null) {
            callback.sendJSONResponse(it)
        }
    }

    /**
     * 以下处理程序为h5和b端共用，注意修改
     *
     */
    private fun realHandler(activity: Activity?, event: String, params: JSONObject, context: H5BridgeContext?, callback: (JSONObject) -> Unit) {
        // A fresh success response is built for every call, but only the print_h5_log branch sends
        // it.
        val response = BridgeResponse.SUCCESS.get()
        // Example: for event "print_h5_log", the reply carries this message together with code
        // "1".
        response["message"] = "客户端接收到参数：$event"
        when (event) {
            "cclx_call_launch" ->  HJsApiCallback.cclx_call_launch?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "cclx_clean_cache" -> HJsApiCallback.cclx_clean_cache?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "cclx_live_start" -> HJsApiCallback.cclx_live_start?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "open_hbc_webview" -> HJsApiCallback.open_hbc_webview?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "cclx_live_list" -> HJsApiCallback.cclx_live_list?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "cclx_live_join" -> HJsApiCallback.cclx_live_join?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "play_music" -> HJsApiCallback.play_music?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "um_event" -> HJsApiCallback.um_event?.invoke(activity, event, params) { callback.invoke(it) }

            "get_location" -> HJsApiCallback.get_location?.invoke(activity, event, params) { callback.invoke(it) }

            "pay_alipay_go" -> HJsApiCallback.pay_alipay_go?.invoke(activity, event, params) { callback.invoke(it) }

            "share_wx" -> HJsApiCallback.share_wx?.invoke(activity, event, params) { callback.invoke(it) }

            "camera_start" -> HJsApiCallback.camera_start?.invoke(activity, event, params) { callback.invoke(it) }

            "login_wx" -> HJsApiCallback.login_wx?.invoke(activity, event, params) { callback.invoke(it) }

            "pay_mini_go" -> HJsApiCallback.pay_mini_go?.invoke(activity, event, params) { callback.invoke(it) }

            "get_app_version" -> HJsApiCallback.get_app_version?.invoke(activity, event, params) { callback.invoke(it) }

            "get_hbc_storage" -> HJsApiCallback.getHbcStorage?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "set_hbc_storage" -> HJsApiCallback.setHbcStorage?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "switch_tab" -> HJsApiCallback.switch_tab?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "hide_title_bar" -> HJsApiCallback.hideTitleBar?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "show_title_bar" -> HJsApiCallback.showTitleBar?.invoke(activity, event, params)?.let { callback.invoke(it) }
            "refresh_webview",-> {
                // Same synchronous shape as the other let branches: the reply is sent only when
                // the hook exists and returns a non-null object.
                HJsApiCallback.refresh_webview?.invoke(activity, event, params)?.let { callback.invoke(it) }
            }

            "app_login" -> HJsApiCallback.app_login?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "login_info_event" -> HJsApiCallback.login_info_event?.invoke(activity, event, params) { callback.invoke(it) }

            "app_logout" -> HJsApiCallback.app_logout?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "back_to_home" -> HJsApiCallback.back_to_home?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "get_register_id" -> {
                // Answered inline without any hook, so it replies even when HJsApiCallback is not
                // set up.
                val result = JSONObject()
                // The value sits under "result" with no "code" field, unlike
                // get_navigation_bar_height.
                result["result"] = CCUid.getInstance().uid
                callback.invoke(result)
                return
            }

            "cclx_map_launch" -> HJsApiCallback.cclx_map_launch?.invoke(activity, event, params)?.let { callback.invoke(it) }
            "remove_listener_keyboard" -> {
                // Clears the listener registered on the shared instance by listener_keyboard; no
                // reply is sent to the caller.
                KeyboardTools.getShared().removeListener()
                return
            }
            "listener_keyboard" -> {
                // The activity is passed through even when null; this branch also sends no reply.
                KeyboardTools.getShared().addListener(activity)
                return
            }
            "cclx_speech_transcriber" -> {
                // The helper receives the reply lambda and decides itself when to answer.
                CclxSpeechTranscriberHelper.handleSpeech(activity, params, callback)
                return
            }

            "choose_image_video" -> {
                // Starts the picker; its result comes back later through the data bus, not from
                // this call.
                ChooseImageActivity.handlerChooseImageVideo(activity, params)
                // This key must match the one the picker posts its result to, or the observer
                // below never fires.
                val liveData = DataBus.with<JSONObject>("event_choose_image_video", false)
                // One-shot observer: forwards the chosen media result to the H5 page, then detaches
                val observer = object : Observer<JSONObject> {
                    // Receives the first value posted on the channel after registration.
                    override fun onChanged(value: JSONObject) {
                        // Detaching before replying keeps later posts on the same key from
                        // reaching this request's callback.
                        liveData.removeObserver(this)
                        callback.invoke(value)
                    }
                }
                // observeForever is not tied to any lifecycle, so the observer stays registered
                // until onChanged runs.
                liveData.observeForever(observer)
                return
            }

            "get_navigation_bar_height" -> {
                val jsonObject = JSONObject().apply {
                    // Reads the title bar of the topmost H5 page; either the page or its title bar
                    // may be null.
                    val h5 = H5TinyAppUtils.getTopH5Page()
                    val h5TitleView = h5?.h5TitleBar
                    h5TitleView?.let {
                        this["code"] = "1"
                        // Converts the title bar content height from pixels to dp using the
                        // activity's density. Example: 132 px at density 3.0 gives about 44 dp.
                        this["result"] = DensityUtil.px2dip(activity, it.contentView.height.toFloat())
                    } ?: run {
                        // With no page or no title bar, the reply carries code "-1" and no result.
                        this["code"] = "-1"
                    }
                }
                // Always replies exactly once, whether the lookup succeeded or not.
                callback.invoke(jsonObject)
                return
            }

            "open_web_view" -> HJsApiCallback.open_web_view?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "save_file_image" -> HJsApiCallback.save_file_image?.invoke(activity, event, params) { callback.invoke(it) }

            "open_mini_app" -> HJsApiCallback.open_mini_app?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "force_update_mini_all" -> HJsApiCallback.force_update_mini_all?.invoke(activity, event, params) { callback.invoke(it) }

            "login_verification" -> HJsApiCallback.login_verification?.invoke(activity, event, params) { callback.invoke(it) }

            "login_verification_enable" -> HJsApiCallback.login_verification_enable?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "setting_notification" -> HJsApiCallback.setting_notification?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "cclx_im_open_chat" -> HJsApiCallback.im_open_chat?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "print_h5_log" -> {
                // Serializes the whole params object with Gson so the page's log arrives as one
                // line.
                HLog.i("H_H5_LOG:${GsonUtil.getInstance().toJson(params)}")
                // Marks the shared success response before sending it.
                response["code"] = "1"
                callback.invoke(response)
                return
            }
            "get_app_channel" -> HJsApiCallback.getAppChannel?.invoke()?.let { callback.invoke(it) }

            "request_permission"-> HJsApiCallback.request_permission?.invoke(activity, event, params) { callback.invoke(it) }
            "check_notification"-> HJsApiCallback.check_notification?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "launch_quotation"-> HJsApiCallback.cclx_launch_quotation?.invoke(activity, event, params)?.let { callback.invoke(it) }

            "cclx_calendar_event" -> {
                // handleCalendar produces its reply synchronously, and that reply is forwarded
                // unchanged.
                callback.invoke(EventReminderHelper.handleCalendar(activity, params))
                return
            }


        }

    }

}
