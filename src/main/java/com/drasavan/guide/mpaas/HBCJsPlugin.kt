/*
 * Receives JavaScript bridge calls from pages in the mPaaS H5 container and answers them with
 * native actions. onPrepare registers this plugin's own action names together with those of
 * HJsApiCenter. handleEvent sends names in centerFirst, and any name the when has no branch for,
 * to HJsApiCenter through handToCenter; the rest run in handler methods here. Many handlers reply
 * at once through context.sendBridgeResult, while the camera, image picker and WeChat handlers
 * reply later, when a one-shot observer on a DataBus channel gets its first value. The only state
 * kept across calls is the keyboard listener and its root view: listener_keyboard sets them and
 * remove_listener_keyboard detaches the listener.
 */
package com.drasavan.guide.mpaas

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import cn.dalneza.mpaas.data.HBCJsPluginConstants
import cn.dalneza.mpaas.plugin.HJsApiCenter

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.utils.DensityUtil
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.provider.TinyOptionMenuViewProvider
import com.alipay.mobile.nebula.util.H5Utils
import com.garravex.im.HIM
import com.garravex.mobile.uuid.CCUid
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.drasavan.guide.ChooseImageActivity
import com.drasavan.guide.DevActivity
import com.drasavan.guide.H5ViewProviderImpl
import com.drasavan.guide.HbcCameraActivity
import com.drasavan.guide.MainActivity
import com.drasavan.guide.TinyOptionMenuView
import com.drasavan.guide.WebActivity
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.base.permission.PermissionHelper
import com.drasavan.guide.base.utils.AppHelper
import com.drasavan.guide.base.utils.CclxCEHelper
import com.drasavan.guide.base.utils.CclxSharedPreferences
import com.drasavan.guide.base.utils.LocationTools
import com.drasavan.guide.base.utils.PhoneInfo
import com.drasavan.guide.data.Constants
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.mpaas.plugin.HBCH5UaPrivider
import com.drasavan.guide.ui.login.LoginActivity
import com.drasavan.guide.util.GsonUtil
import com.drasavan.guide.util.PlayHelper
import com.drasavan.guide.util.openfile.FileInfoBean
import com.drasavan.guide.util.openfile.NetFileHelper
import com.drasavan.guide.wxapi.WXHelper
import com.mpaas.framework.adapter.api.MPFramework
import com.mpaas.nebula.adapter.api.MPNebula
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.umeng.commonsdk.utils.UMUtils
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.cyverix.devkit.utils.HLog

class HBCJsPlugin : H5SimplePlugin() {

    companion object {
        /**
         * Action names this class lists itself. getEvents merges them with
         * HBCJsPluginConstants.events, so a name listed here that has no branch in handleEvent
         * still arrives and falls through to handToCenter.
         */
        val events = arrayOf(
            "force_update_mini_all",
            "force_restart_mini_app",
            "start_debug",
            "hide_title_bar",
            "show_title_bar",
            "hide_native_back",
            "show_native_back",
            "sendH5Data",
            "share_wx",
            "close_mini_app",
            "get_register_id",
            "get_hbc_storage",
            "set_hbc_storage",
            "open_map_navigation",
            "open_web_view",
            "get_location",
            "request_permission",
            "play_music",
            "get_app_version",
            "open_hbc_webview",
            "save_file_image",
            "camera_start",
            "choose_image_video",
            "um_event",
            "firebase_event",
            "call_phone",
            "finish_current_page",
            "back_to_home",
            "app_login",
            "open_mini_app",
            "open_h5_app",
            "switch_tab",
            "listener_keyboard",
            "remove_listener_keyboard",
            "cclx_im_open_chat",
        )
        /** The names this plugin takes: its own and those of the cn router HJsApiCenter. */
        @JvmName("allEvents") fun getEvents() = (events + HBCJsPluginConstants.events).distinct().toTypedArray()
        /** Names both handle where the cn router (HBCJsApiCallbackImpl) answers more fully. */
        private val centerFirst = setOf("hide_title_bar", "show_title_bar", "get_hbc_storage", "set_hbc_storage", "open_web_view", "save_file_image", "cclx_im_open_chat")
    }

    /**
     * Sets the filter's event list to every name from getEvents. With a null filter, this call
     * registers nothing.
     */
    override fun onPrepare(filter: H5EventFilter?) {
        super.onPrepare(filter)
        filter?.eventsList = getEvents().asList()
    }


    /**
     * Logs each call, then picks a handler. The returned Boolean comes from that handler, from the
     * HJsApiCenter routing, or from the base class in the force_restart_mini_app branch.
     */
    override fun handleEvent(event: H5Event?, context: H5BridgeContext?): Boolean {
        HLog.d("===>收到JsApi调用,Action:${event?.action},${event?.param}")
        // The centerFirst test matches the raw action, but the when below lowercases it. So
        // "hide_title_bar" goes to HJsApiCenter, while "HIDE_TITLE_BAR" misses the set and reaches
        // the hide_title_bar branch here.
        if (event?.action in centerFirst) return handToCenter(event, context)
        // Branch labels must be lowercase because the subject is lowercased. A null event or
        // action matches no label and goes to handToCenter, which then defers to the base class.
        return when (event?.action?.lowercase()) {
            "get_app_channel" -> {
                // Replies with the channel, MAC, network type and the UMUtils id, all in one
                // object.
                val res = JSONObject()
                res.put("channel", AppHelper.getAppChannel())
                res.put("mac", PhoneInfo.getMac())
                res.put("net", PhoneInfo.getNet())
                res.put("umId", UMUtils.getUMId(ApplicationBase.appContext))
                context?.sendBridgeResult(res)
                true
            }
            "force_update_mini_all" -> {
                // Passes the raw params and the bridge context on, so CheckAppOffline decides both
                // the reply and the return value.
                CheckAppOffline.handlerUpdateMiniAll(context, event.param)
            }
            "force_restart_mini_app" -> {
                // Sets the flag back to "0" before HBCNebulaHelper.restartApp runs.
                UserLocal.hasNewVersion = "0"
                HBCNebulaHelper.restartApp()
                // Only when appId is present does the process end with System.exit(0), and then
                // super.handleEvent is never reached.
                if (event.param.containsKey("appId")) {
                    System.exit(0)
                }
                // Without appId, the base class decides the returned value and no bridge result is
                // sent from here.
                super.handleEvent(event, context)
            }
            //隐藏title
            "hide_title_bar" -> {
                // With appId, the title bar of that session's top page is hidden; without it, the
                // title bar of the whole H5 service's top page. A missing session, page or title
                // bar leaves everything unchanged.
                if (event.param.containsKey("appId")) {
                    val appId = event.param.getString("appId")
                    val h5session = getH5Service()?.getSessionByAppId(appId)
                    // apply on a nullable receiver runs even when contentView is null, which is
                    // why the body uses this?.
                    h5session?.topPage?.h5TitleBar?.contentView.apply {
                        this?.visibility = View.GONE
                    }
                } else {
                    getTopH5Page()?.h5TitleBar?.contentView?.visibility = View.GONE
                }
                // Replies success even when no title bar was found.
                sendResult(context)
            }
            //显示title
            "show_title_bar" -> {
                // Mirrors hide_title_bar but sets View.VISIBLE, with the same appId and null
                // rules.
                if (event.param.containsKey("appId")) {
                    val appId = event.param.getString("appId")
                    val h5session = getH5Service()?.getSessionByAppId(appId)
                    h5session?.topPage?.h5TitleBar?.contentView.apply {
                        this?.visibility = View.VISIBLE
                    }
                } else {
                    getTopH5Page()?.h5TitleBar?.contentView?.visibility = View.VISIBLE
                }
                sendResult(context)
            }
            //隐藏返回按钮
            "hide_native_back" -> {
                // Only the top page's title bar is changed; this branch has no appId form.
                getTopH5Page()?.h5TitleBar?.apply {
                    this.showBackButton(false)
                }
                sendResult(context)
            }
            //显示返回按钮
            "show_native_back" -> {
                getTopH5Page()?.h5TitleBar?.apply {
                    this.showBackButton(true)
                }
                sendResult(context)
            }
            //向h5页面发送数据
            "sendH5Data".lowercase() -> {
                // The label is lowercased to match the lowercased subject, so "sendH5Data" in any
                // letter case lands here.
                return handlerSendH5Data(context, event.param)
            }
            //关闭小程序
            "close_mini_app" -> {
                // Exits the service's top session. If no session is open nothing happens, but
                // success is still sent.
                getH5Service()?.topSession?.exitSession()
                sendResult(context)
            }
            "share_wx" -> {
                // The reply comes later, from handlerShareWX's observer.
                handlerShareWX(context, event.param)
            }
            "get_register_id" -> {
                var res = JSONObject()
                res.put("result", CCUid.getInstance().uid)
                Log.d("HBCJsPlugin", "=====>get_register_id:${res.toJSONString()}")
                context?.sendBridgeResult(res)
                true
            }
            "get_hbc_storage" -> {
                handlerGetHbcStorage(context, event.param)
            }
            "set_hbc_storage" -> {
                handlerSetHbcStorage(context, event.param)
            }
            "open_map_navigation" -> {
                // Only acknowledges success; no navigation is opened.
                sendResult(context)
            }
            //开发者模式
            "start_debug" -> {
                // Sends no bridge result. If the context or its activity is null, nothing is
                // started.
                context?.activity?.startActivity(Intent(context?.activity, DevActivity::class.java))
                true
            }
            "open_web_view" -> {
                openUrl(context, event.param)
            }
            "get_location" -> {
                getLocation(context)
            }
            "request_permission" -> {
                requestPermission(context, event.param)
            }
            //播放音乐
            "play_music" -> {
                handlerPlayMusic(context, event.param)
            }
            "get_app_version" -> {
                handlerVersion(context, event.param)
            }
            "open_hbc_webview" -> {
                handlerHbcWebview(context, event.param)
            }
            "save_file_image" -> {
                handlerSaveFileImage(context, event.param)
            }
            "camera_start" -> {
                handlerCameraStart(context, event.param)
            }
            "choose_image_video" -> {
                handlerChooseImageVideo(context, event.param)
            }
            "um_event" -> {
                handerUmEvent(context, event.param)
            }
            "firebase_event" -> {
                handlerFirebaseEvent(context, event.param)
            }
            "call_phone" -> {
                handlerCallPhone(context, event.param)
            }
            "finish_current_page" -> {
                handlerFinish(context, event.param)
            }
            "back_to_home" -> {
                handlerGoHome(context, event.param)
            }
            "app_login" -> {
                handlerLogin(context, event.param)
            }
            "open_mini_app" -> {
                handlerOpenMiniApp(context, event.param)
            }
            "open_h5_app" -> {
                handlerH5App(context, event.param)
            }
            "switch_tab" -> {
                handlerSwitchTab(context, event.param)
            }
            "listener_keyboard" -> {
                handlerKeyBoard(context, event.param)
            }
            "remove_listener_keyboard" -> {
                handlerKeyBoardRemove(context, event.param)
            }
            "cclx_im_open_chat" -> {
                handlerImOpenChat(context, event.param)
            }
            else -> handToCenter(event, context)
        }
    }

    /** The cn router answers the call (names this plugin has no branch for, or answers less fully); hbcJsApi carries its event and params. */
    private fun handToCenter(event: H5Event?, context: H5BridgeContext?): Boolean {
        // A null event carries no params, so the base class decides the result.
        if (event == null) return super.handleEvent(event, context)
        // For hbcJsApi, the real action name and its params are read from the event and params
        // fields. A missing name becomes "" and missing params become an empty object.
        if (event.action == "hbcJsApi") HJsApiCenter.handleJsApiH5(event.param.getString("event") ?: "", event.param.getJSONObject("params") ?: JSONObject(), context)
        else HJsApiCenter.handleJsApiH5(event.action, event.param, context)
        // Reports the call as handled once it is passed to HJsApiCenter, whatever HJsApiCenter
        // does with it.
        return true
    }

    private fun handlerKeyBoardRemove(context: H5BridgeContext?, param: JSONObject?): Boolean {
        // If handlerKeyBoard never ran, rootView is null and the safe call skips the argument, so
        // the uninitialized lateinit listener is never read.
        this.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardHeightListener)
        return true
    }

    /**
     * isGroup defaults to true and chatID to "" when the keys are missing. HIM.openChat's return
     * value becomes the handler's result, and no bridge result is sent here.
     */
    private fun handlerImOpenChat(context: H5BridgeContext?, param: JSONObject): Boolean {
        val isGroup: Boolean = if (param.containsKey("isGroup")) {
            param.getBoolean("isGroup")
        } else {
            true
        }
        val chatID: String = if (param.containsKey("chatID")) {
            param.getString("chatID")
        } else {
            ""
        }
        return HIM.openChat(context?.activity, isGroup, chatID)
    }

    /**
     * Assigned on each listener_keyboard call. It holds the one listener this plugin keeps
     * attached, so handlerKeyBoardRemove can detach it.
     */
    private lateinit var keyboardHeightListener: OnGlobalLayoutListener
    /**
     * The view the listener was added to. Removal uses this stored view rather than looking it up
     * again.
     */
    private var rootView: View? = null
    /**
     * Only one keyboard listener is active at a time: a repeat call first detaches the old
     * listener from the old rootView, then attaches a new one. With a null context nothing
     * changes, but true is still returned.
     */
    private fun handlerKeyBoard(context: H5BridgeContext?, param: JSONObject): Boolean {
        if (context != null) {
            // isInitialized guards the lateinit read, because reading the listener before its
            // first assignment would throw.
            if (::keyboardHeightListener.isInitialized) {
                rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardHeightListener)
            }
            rootView = context?.activity?.getWindow()?.decorView?.rootView
            keyboardHeightListener = object : OnGlobalLayoutListener {
                // Each listener keeps the last height it sent, so only changes are pushed. A new
                // listener starts at 0 and stays silent until the measured height differs from 0.
                private var previousHeight = 0
                override fun onGlobalLayout() {
                    val rect = Rect()
                    val rootView = context.activity?.getWindow()?.decorView?.rootView
                    rootView?.getWindowVisibleDisplayFrame(rect)
                    // Keyboard height is the root height minus the visible frame's bottom. With a
                    // 2400 px root and a frame ending at 1500, heightDiff is 900; when the frame
                    // ends at 2400 it is 0. The !! throws if the activity is gone when a layout
                    // pass runs.
                    val heightDiff = rootView!!.rootView.height - rect.bottom
                    val keyboardHeight = heightDiff.toInt()
                    if (keyboardHeight != previousHeight) {
                        previousHeight = keyboardHeight
                        val dto = JSONObject()
                        // The height is converted from px to dp with DensityUtil.px2dip before it
                        // is sent.
                        dto.put(
                            "keyboardHeight",
                            DensityUtil.px2dip(context.activity, keyboardHeight.toFloat())
                        )
                        // Goes out through HBCNebulaHelper rather than the bridge context, so it
                        // can fire many times after a call that itself sends no reply.
                        HBCNebulaHelper.sendDataToTopH5("KEYBOARD_HEIGHT", dto)
                    }
                }
            }
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardHeightListener)
        }
        return true
    }


    /**
     * Copies params into a Bundle with transBundle and starts WebActivity, sending no bridge
     * result. The cast throws if the context is null or its activity is not a FragmentActivity.
     */
    private fun handlerHbcWebview(context: H5BridgeContext?, param: JSONObject?): Boolean {
        var bundle: Bundle? = Bundle()
        if (param != null) {
            bundle = transBundle(param)
        }
        WebActivity.start(context?.activity as FragmentActivity, bundle!!)
        return true
    }

    /**
     * Only the keys present are copied into the FileInfoBean; absent ones keep the bean's
     * defaults. The download outcome is only logged and is never sent to the page.
     */
    private fun handlerSaveFileImage(context: H5BridgeContext?, param: JSONObject?): Boolean {
        val info = FileInfoBean()
        if (param != null && param.containsKey("fileUrl")) {
            info.fileUrl = param.getString("fileUrl")
        }
        if (param != null && param.containsKey("fileName")) {
            info.fileName = param.getString("fileName")
        }
        if (param != null && param.containsKey("fileType")) {
            info.fileType = param.getString("fileType")
        }
        NetFileHelper.downloadFile(info, object : NetFileHelper.DownListener {
            override fun onResult(isSecuess: Boolean, path: String) {
                HLog.d("保存文件到设备结果" + isSecuess + ",地址为" + path)
            }

        })
        return true
    }

    /**
     * Saves value under key and always replies result "1", whatever the save did. A missing key or
     * value is passed on as null.
     */
    private fun handlerSetHbcStorage(context: H5BridgeContext?, param: JSONObject?): Boolean {
        val key = param?.getString("key")
        val value = param?.getString("value")
        CclxSharedPreferences.getInstance().saveValue(key, value)
        val result = JSONObject()
        result.put("result", "1")//0 未保存成功  1已保存成功
        context?.sendBridgeResult(result)
        return true
    }

    /**
     * Asks for key with "" as the default and replies with whatever getValue returns, under
     * result.
     */
    private fun handlerGetHbcStorage(context: H5BridgeContext?, param: JSONObject?): Boolean {
        val key = param?.getString("key")
        val result = JSONObject()
        result.put(
            "result",
            CclxSharedPreferences.getInstance().getValue(key, "")
        )
        context?.sendBridgeResult(result)
        return true
    }

    /**
     * Passes min_time and max_time to HbcCameraActivity under its own extra names and starts it.
     * The reply is the first value posted on event_camera_start.
     */
    private fun handlerCameraStart(context: H5BridgeContext?, param: JSONObject?): Boolean {
        val bundle = Bundle()
        if (param != null && param.containsKey("min_time")) {
            bundle.putInt("hbc_camera_key_min_time", param.getIntValue("min_time"))
        }
        if (param != null && param.containsKey("max_time")) {
            bundle.putInt("hbc_camera_key_max_time", param.getIntValue("max_time"))
        }
        // The nested lets only guard against a null context or activity; in either case nothing
        // starts.
        context?.let {
            context?.activity?.let {
                val intent = Intent(context?.activity, HbcCameraActivity::class.java)
                intent.putExtras(bundle)
                context.activity?.startActivity(intent)
            }
        }
        // observeForever has no lifecycle, so the observer stays registered until a value arrives,
        // then removes itself after forwarding that value as the bridge result.
        var data = DataBus.with<JSONObject>("event_camera_start", false)
        data.observeForever(object : Observer<JSONObject> {
            override fun onChanged(it: JSONObject) {
                context?.sendBridgeResult(it)
                data.removeObserver(this)
            }
        })
        return true
    }

    /**
     * Same flow as handlerCameraStart: choose_type and choose_num go to ChooseImageActivity, and
     * the reply is the first value posted on event_choose_image_video.
     */
    private fun handlerChooseImageVideo(context: H5BridgeContext?, param: JSONObject?): Boolean {
        var bundle = Bundle()
        if (param != null && param.containsKey("choose_type")) {
            bundle.putInt("choose_key_type", param.getIntValue("choose_type"))
        }
        if (param != null && param.containsKey("choose_num")) {
            bundle.putInt("choose_key_num", param.getIntValue("choose_num"))
        }
        context?.let {
            context?.activity?.let {
                val intent = Intent(context?.activity, ChooseImageActivity::class.java)
                intent.putExtras(bundle)
                context.activity?.startActivity(intent)
            }
        }
        var data = DataBus.with<JSONObject>("event_choose_image_video", false)
        data.observeForever(object : Observer<JSONObject> {
            override fun onChanged(it: JSONObject) {
                context?.sendBridgeResult(it)
                data.removeObserver(this)
            }
        })
        return true
    }

    /**
     * Needs both event and data. The data object is turned into a map through GsonUtil and sent
     * with CclxCEHelper.sendEvent; code "1" means it was passed on, and "-1" means a key was
     * missing.
     */
    private fun handerUmEvent(context: H5BridgeContext?, param: JSONObject): Boolean {
        val result = JSONObject()
        if (param.containsKey("event") && param.containsKey("data")) {
            val bean = param.getJSONObject("data")
            val params = GsonUtil.getInstance().jsonToMap(bean.toJSONString())
            CclxCEHelper.sendEvent(param.getString("event"), params)
            result.put("code", "1")
            result.put("result", "数据已传递友盟")
            context?.sendBridgeResult(result)
        } else {
            result.put("code", "-1")
            result.put("result", "数据不完整")
            context?.sendBridgeResult(result)
        }
        return true
    }

    /**
     * Same checks as handerUmEvent, but data goes to Firebase Analytics as a Bundle from
     * transBundle, so nested objects arrive as their string form.
     */
    private fun handlerFirebaseEvent(context: H5BridgeContext?, param: JSONObject): Boolean {
        val result = JSONObject()
        if (param.containsKey("event") && param.containsKey("data")) {
            val bean = param.getJSONObject("data")
            Firebase.analytics.logEvent(param.getString("event"), transBundle(bean))
            result.put("code", "1")
            result.put("result", "数据已上报Firebase")
            context?.sendBridgeResult(result)
        } else {
            result.put("code", "-1")
            result.put("result", "数据不完整")
            context?.sendBridgeResult(result)
        }
        return true
    }

    /**
     * Missing fields default to scene 0 and empty strings. The reply is sent when the first
     * SendMessageToWX.Resp is posted on event_wx_share, with the whole Resp object put under
     * message.
     */
    private fun handlerShareWX(context: H5BridgeContext?, param: JSONObject): Boolean {
        val scene = if (param.containsKey("scene")) param.getInteger("scene") else 0
        val desc = if (param.containsKey("desc")) param.getString("desc") else ""
        val icon = if (param.containsKey("icon")) param.getString("icon") else ""
        val title = if (param.containsKey("title")) param.getString("title") else ""
        val url = if (param.containsKey("url")) param.getString("url") else ""
        WXHelper.shareWebpage(scene, title, desc, url, icon)
        val data = DataBus.with<SendMessageToWX.Resp>("event_wx_share", false)
        data.observeForever(object : Observer<SendMessageToWX.Resp> {
            override fun onChanged(it: SendMessageToWX.Resp) {
                val json = JSONObject()
                json.put("code", "1")
                json.put("message", it)
                context?.sendBridgeResult(json)
                data.removeObserver(this)
            }
        })
        return true
    }

    /**
     * Replies at once with code "-1" when WeChat is not installed. Otherwise it starts the login
     * and replies with the first SendAuth.Resp posted on event_wx_login.
     */
    private fun handlerLoginWX(context: H5BridgeContext?, param: JSONObject): Boolean {
        if (!WXHelper.getApi().isWXAppInstalled) {
            val json = JSONObject()
            json.put("code", "-1")
            json.put("message", "设备没有安装微信")
            context?.sendBridgeResult(json)
            return true
        }
        WXHelper.wxLogin { }
        val data = DataBus.with<SendAuth.Resp>("event_wx_login", false)
        data.observeForever(object : Observer<SendAuth.Resp> {
            override fun onChanged(it: SendAuth.Resp) {
                val json = JSONObject()
                json.put("code", "1")
                json.put("message", it)
                context?.sendBridgeResult(json)
                data.removeObserver(this)
            }
        })
        return true
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, so the user still has to place the
     * call. With no phone or no activity nothing happens, and no bridge result is sent either way.
     */
    private fun handlerCallPhone(context: H5BridgeContext?, param: JSONObject): Boolean {

        if (param.containsKey("phone") && context?.activity != null) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:" + param.getString("phone")))
            if (context?.activity != null) {
                context?.activity?.startActivity(intent)
            }
        }
        return true
    }

    /**
     * Finishes the hosting activity without replying.
     */
    private fun handlerFinish(context: H5BridgeContext?, param: JSONObject): Boolean {
        context?.activity?.finish()
        return true
    }

    /**
     * Resets SHOW_LOGIN_PAGE to 0, which lets the next app_login open the login screen again. It
     * then starts MainActivity on tab 0 and finishes the current activity, without replying.
     */
    private fun handlerGoHome(context: H5BridgeContext?, param: JSONObject): Boolean {
        Constants.SHOW_LOGIN_PAGE=0
        val intent = Intent(context?.activity, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops every activity in the task before MainActivity
        // starts. NO_ANIMATION and overridePendingTransition(0, 0) make the switch without an
        // animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent!!.putExtra("tab", 0)
        context?.activity?.startActivity(intent)
        context?.activity?.overridePendingTransition(0, 0)
        context?.activity?.finish()
        return true
    }

    /**
     * SHOW_LOGIN_PAGE works as a one-shot gate: the first call sets it to 1, opens LoginActivity
     * and replies code "1". Later calls reply "-1" until something sets the flag back to 0, as
     * handlerGoHome does.
     */
    private fun handlerLogin(context: H5BridgeContext?, param: JSONObject): Boolean {
        val result = JSONObject()
        if (Constants.SHOW_LOGIN_PAGE==0) {
            Constants.SHOW_LOGIN_PAGE=1
            LoginActivity.start(context?.activity, null)
            result.put("code", "1")
        } else {
            result.put("code", "-1")
            result.put("msg", "userId is null")
        }
        context?.sendBridgeResult(result)
        return true
    }


    /**
     * Without appId nothing opens, but true is still returned. The view and menu providers are set
     * before each start, and the start bundle carries appId, page (default "") and the query from
     * generateQuery.
     */
    private fun handlerOpenMiniApp(context: H5BridgeContext?, param: JSONObject): Boolean {
        if (param.containsKey("appId")) {
            MPNebula.setCustomViewProvider(H5ViewProviderImpl())
            H5Utils.setProvider(
                TinyOptionMenuViewProvider::class.java.name,
                TinyOptionMenuViewProvider { TinyOptionMenuView(it) }
            )
            val appId = param.getString("appId")
            val url = param.getString("page") ?: ""
            val startParams = Bundle()
            //appId
            startParams.putString("appId", appId)
            //为true时显示打开动画
            startParams.putBoolean("needAnimInTiny", true)
            //要打开的页面地址
            startParams.putString("page", url)
            startParams.putString("query", generateQuery(param))

            //打开小程序
            MPNebula.startApp(appId, startParams)
        }
        return true
    }

    /**
     * appId goes through a string template, so a missing appId becomes the text "null". Caller
     * entries are added first and the fixed entries after them, so a caller's userInfo,
     * CClxAppVersion, es, appClearTop or startMultApp is overwritten.
     */
    private fun handlerH5App(context: H5BridgeContext?, param: JSONObject): Boolean {
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())
        H5Utils.setProvider(
            TinyOptionMenuViewProvider::class.java.name,
            TinyOptionMenuViewProvider { TinyOptionMenuView(it) }
        )
        val appId = "${param.get("appId")}"
        val startParams = Bundle()
        // Uses the same typing as transBundle: String, Int, Boolean, Float and Long keep their
        // type, and anything else is stored as its toString text.
        if (param.containsKey("param")) {
            val bean = param.getJSONObject("param")
            val keys = bean.keys
            for (key in keys) {
                val value = bean.get(key)
                if (value != null) {
                    if (value is String) {
                        startParams.putString(key, value)
                    } else if (value is Int) {
                        startParams.putInt(key, value)
                    } else if (value is Boolean) {
                        startParams.putBoolean(key, value)
                    } else if (value is Float) {
                        startParams.putFloat(key, value)
                    } else if (value is Long) {
                        startParams.putLong(key, value)
                    } else {
                        startParams.putString(key, value.toString())
                    }
                }
            }
        }
        startParams.putString("userInfo", CclxSharedPreferences.getInstance().getValue("USER_INFO", ""))
        // A fixed literal; the same version string is also sent by generateQuery and
        // handlerVersion.
        startParams.putString("CClxAppVersion", "10.0.11")
        startParams.putString("es", "NO")
        startParams.putBoolean("appClearTop", false)
        startParams.putString("startMultApp", "YES")
        // The user agent provider is set before startApp is called.
        MPNebula.setUa(HBCH5UaPrivider())
        //打开小程序
        MPNebula.startApp(appId, startParams)
        return true
    }

    /**
     * Builds key=value& pairs from the query object, URI-encoding each key and value, then always
     * appends CClxAppVersion and userInfo. For query {a: "x y"} with stored user info "u", the
     * result is a=x%20y&CClxAppVersion=10.0.11&userInfo=u&, trailing & included.
     */
    private fun generateQuery(param: JSONObject): String {
        val sb = StringBuilder()
        if (param.containsKey("query")) {
            val query = param.getJSONObject("query")
            val keys = param.getJSONObject("query").keys
            for (key in keys) {
                sb.append(Uri.encode(key)).append("=").append(Uri.encode(query.getString(key) ?: "")).append("&")
            }
        }
        sb.append("CClxAppVersion=").append("10.0.11")
        sb.append("&userInfo=")
            .append(Uri.encode(CclxSharedPreferences.getInstance().getValue("USER_INFO", "") ?: ""))
            .append("&")
        return sb.toString()
    }

    /**
     * Opens url through WebActivity.startChrome; without url nothing opens. No bridge result is
     * sent in either case.
     */
    private fun openUrl(context: H5BridgeContext?, param: JSONObject): Boolean {
        if (param.containsKey("url")) {
            WebActivity.startChrome(context?.activity, param.getString("url"))
        }
        return true
    }

    /**
     * Copies each non-null value into a Bundle: String, Int, Boolean, Float and Long keep their
     * type, other values are stored as their toString text, and null values are left out. For
     * example, {"n":3,"o":{"a":1},"z":null} gives n as an int, o as the string {"a":1}, and no z.
     */
    private fun transBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        val keys = json.keys
        for (key in keys) {
            val value = json.get(key)
            if (value != null) {
                if (value is String) {
                    bundle.putString(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else {
                    bundle.putString(key, value.toString())
                }
            }
        }
        return bundle
    }

    /**
     * Replies once LocationTools calls back: code 1 with latitude and longitude, or code -1 with
     * both null when no location came. Here code is a number, while most other handlers send
     * string codes.
     */
    private fun getLocation(context: H5BridgeContext?): Boolean {
        val data = JSONObject()
        LocationTools.getLocationTools().getGps(object : LocationTools.GetLocationCallBack {
            override fun onResult(location: Location?) {
                data.put("code", if (location == null) -1 else 1)
                data.put("msg", if (location == null) "获取位置失败" else "获取位置成功")
                val locationInfo = JSONObject()
                locationInfo.put("latitude", location?.latitude)
                locationInfo.put("longitude", location?.longitude)
                data.put("data", locationInfo)
                context?.sendBridgeResult(data)
            }
        })
        return true
    }

    /**
     * Needs list, whose names PermissionHelper.transJsApi turns into permissions. If all are
     * already granted, code "1" is sent at once; otherwise PermissionX asks the user and replies
     * in its callback. Without list, the reply is code "-1".
     */
    private fun requestPermission(context: H5BridgeContext?, param: JSONObject): Boolean {
        val result = JSONObject()
        if (param.containsKey("list")) {
            val jsonArray = param.getJSONArray("list")
            val permissions = PermissionHelper.transJsApi(jsonArray)
            if (PermissionHelper.chekPermissions(context?.activity, permissions)) {
                result.put("code", "1")
                context?.sendBridgeResult(result)
                return true
            }
            // Requires the context's activity to be a FragmentActivity; the cast throws otherwise,
            // or when the context is null.
            PermissionX.init(context?.activity as FragmentActivity)
                .permissions(permissions.toList())
                .request { allGranted, grantedList, deniedList ->
                    if (!allGranted && !ignorePersmission(deniedList)) {
                        // A denial still counts as success when ignorePersmission accepts the
                        // denied list.
                        result.put("code", "-1")
                        result.put("msg", "Parameter error，$deniedList")
                    } else {
                        result.put("code", "1")
                    }
                    context!!.sendBridgeResult(result)
                }
        } else {
            result.put("code", "-1")
            result.put("msg", "Parameter error")
            context?.sendBridgeResult(result)
        }
        return true
    }

    /**
     * True when nothing was denied, or when exactly two permissions were denied and both match
     * equPermission. Three denials, or two where one is not matched, give false.
     */
    private fun ignorePersmission(deniedList: List<String?>?): Boolean {
        return deniedList == null || deniedList.isEmpty() || deniedList.size == 2 && (equPermission(
            deniedList[0]
        ) && equPermission(
            deniedList[1]
        ))
    }

    /**
     * On API 33 (TIRAMISU) and above it matches the two external-storage permissions; below that,
     * the two media permissions.
     */
    private fun equPermission(permission: String?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission == Manifest.permission.READ_EXTERNAL_STORAGE || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            permission == Manifest.permission.READ_MEDIA_IMAGES || permission == Manifest.permission.READ_MEDIA_VIDEO
        }
    }

    /**
     * Starts MainActivity on the tab from tab (getIntValue gives 0 when it is missing) and replies
     * success. Unlike handlerGoHome it does not finish the current activity itself; CLEAR_TOP
     * removes any activities above an existing MainActivity in the task.
     */
    private fun handlerSwitchTab(context: H5BridgeContext?, param: JSONObject): Boolean {
        val intent = Intent(context?.activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent!!.putExtra("tab", param.getIntValue("tab"))
        context?.activity?.startActivity(intent)
        context?.activity?.overridePendingTransition(0, 0)
        sendResult(context)
        return true
    }

    /**
     * appVersion and buildNo are literals, not read from the package info. The same version string
     * also appears in handlerH5App and generateQuery.
     */
    private fun handlerVersion(context: H5BridgeContext?, param: JSONObject): Boolean {
        val result = JSONObject()
        val data = JSONObject()
        data.put("appVersion", "10.0.11")
        data.put("buildNo", 200087)
        result.put("code", "1")
        result.put("result", data)
        context?.sendBridgeResult(result)
        return true
    }

    /**
     * Takes one of three paths. A data object with eventKey goes to HBCNebulaHelper.sendDataToH5
     * with its inner data (default empty object) and appId (default ""). Any other data object is
     * posted as a JSONObject on key_send_h5_data, and non-object data is posted there as a string.
     * Success is replied in every case, even without data.
     */
    private fun handlerSendH5Data(context: H5BridgeContext?, param: JSONObject): Boolean {
        if (param.containsKey("data")) {
            val data = param.get("data")
            println(">>>>>>>>>>" + param.toJSONString())
            if (data is JSONObject) {
                if (data.containsKey("eventKey")) {
                    HBCNebulaHelper.sendDataToH5(
                        data.getString("eventKey"),
                        if (data.containsKey("data")) data.getJSONObject("data") else JSONObject(),
                        if (data.containsKey("appId")) data.getString("appId") else ""
                    )
                } else {
                    DataBus.with<JSONObject>("key_send_h5_data", false).postValue(param.getJSONObject("data"))
                }
            } else {
                // getString gives the value's text, so a number or array arrives in string form.
                DataBus.with<String>("key_send_h5_data", false).postValue(param.getString("data"))
            }
        }
        sendResult(context)
        return true
    }

    /**
     * A missing fileName key replies "-1"; an empty or null value plays new_order instead.
     */
    private fun handlerPlayMusic(context: H5BridgeContext?, param: JSONObject): Boolean {
        val result = JSONObject()
        if (param.containsKey("fileName")) {
            var fileName = param.getString("fileName")
            if (TextUtils.isEmpty(fileName)) {
                fileName = "new_order"
            }
            PlayHelper.playMusic(fileName)
            result.put("code", "1")
        } else {
            result.put("code", "-1")
            result.put("msg", "fileName is null")
        }
        context?.sendBridgeResult(result)
        return true
    }

    /**
     * Top page of the H5 service, or null when the service or page is absent.
     */
    private fun getTopH5Page(): H5Page? {
        return getH5Service()?.topH5Page
    }

    /**
     * Looks up the H5Service from MPFramework by its class name; callers handle a null result.
     */
    private fun getH5Service(): H5Service? {
        return MPFramework.getExternalService<H5Service>(H5Service::class.java.name)
    }

    /**
     * Shared success reply {success: true}. It sends nothing when the context is null and always
     * returns true.
     */
    private fun sendResult(context: H5BridgeContext?): Boolean {
        val result = JSONObject()
        result.put("success", true)
        context?.sendBridgeResult(result)
        return true
    }

}
