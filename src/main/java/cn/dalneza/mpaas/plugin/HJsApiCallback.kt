/*
 * Defines two handler shapes and a registry of mutable slots that page actions are sent to. A
 * synchronous handler returns its answer, and an asynchronous one replies through the callback it
 * is given. The app fills the slots once, and the caller looks a slot up by the action name.
 */
package cn.dalneza.mpaas.plugin

import android.app.Activity

import com.alibaba.fastjson.JSONObject

/** A handler that answers at once: activity, action, params; null result: no answer. */
typealias HJsApiHandler = (activity: Activity?, event: String, params: JSONObject) -> JSONObject?

/** A handler that answers later through its callback. */
typealias HJsApiAsyncHandler = (activity: Activity?, event: String, params: JSONObject, callback: (JSONObject) -> Unit) -> Unit

/**
 * The handlers HJsApiCenter calls by action. The app sets them (HBCJsApiCallbackImpl.initCallback);
 * one left null gives no answer.
 */
object HJsApiCallback {
    /**
     * Unlike the handler types below, this takes no activity, event or params, and its non-null
     * return type means it always yields a JSONObject.
     */
    var getAppChannel: (() -> JSONObject)? = null

    /**
     * These are plain vars, so assigning a slot again replaces the handler it held before.
     */
    var hideTitleBar: HJsApiHandler? = null
    var showTitleBar: HJsApiHandler? = null
    var getHbcStorage: HJsApiHandler? = null
    var setHbcStorage: HJsApiHandler? = null
    var open_web_view: HJsApiHandler? = null
    var open_mini_app: HJsApiHandler? = null
    var play_music: HJsApiHandler? = null
    var login_verification_enable: HJsApiHandler? = null
    var check_notification: HJsApiHandler? = null
    var setting_notification: HJsApiHandler? = null
    var open_hbc_webview: HJsApiHandler? = null
    var back_to_home: HJsApiHandler? = null
    var app_login: HJsApiHandler? = null
    var app_logout: HJsApiHandler? = null
    var switch_tab: HJsApiHandler? = null
    var refresh_webview: HJsApiHandler? = null
    var im_open_chat: HJsApiHandler? = null
    var call_phone: HJsApiHandler? = null
    var cclx_clean_cache: HJsApiHandler? = null
    var cclx_live_start: HJsApiHandler? = null
    var cclx_live_list: HJsApiHandler? = null
    var cclx_live_join: HJsApiHandler? = null
    var cclx_call_launch: HJsApiHandler? = null
    var cclx_map_launch: HJsApiHandler? = null
    var cclx_launch_quotation: HJsApiHandler? = null

    /**
     * Each of these receives a callback to answer through, so its reply may come after the handler
     * has returned.
     */
    var get_location: HJsApiAsyncHandler? = null
    var request_permission: HJsApiAsyncHandler? = null
    var login_info_event: HJsApiAsyncHandler? = null
    var login_wx: HJsApiAsyncHandler? = null
    var pay_mini_go: HJsApiAsyncHandler? = null
    var pay_alipay_go: HJsApiAsyncHandler? = null
    var share_wx: HJsApiAsyncHandler? = null
    var login_verification: HJsApiAsyncHandler? = null
    var get_app_version: HJsApiAsyncHandler? = null
    var force_update_mini_all: HJsApiAsyncHandler? = null
    var um_event: HJsApiAsyncHandler? = null
    var save_file_image: HJsApiAsyncHandler? = null
    var camera_start: HJsApiAsyncHandler? = null
}
