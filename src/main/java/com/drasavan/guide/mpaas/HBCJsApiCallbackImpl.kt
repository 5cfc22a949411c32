/*
 * Registers native handlers on HJsApiCallback so that H5 pages in the mPaaS container can reach
 * device info, storage, navigation, WeChat, permissions, camera, file download and other app
 * features. Each handler answers with a JSONObject whose "code" is "1" on success and "-1" on
 * failure, sometimes with a "msg" or "message" alongside. Synchronous handlers return that JSON
 * directly. Asynchronous ones receive a callback that a private helper invokes later, often after
 * another screen or the WeChat SDK posts a reply on a DataBus channel, which is observed once and
 * then unsubscribed. Handlers share state kept outside this class: UserLocal,
 * Constants.SHOW_LOGIN_PAGE and CclxSharedPreferences.
 */
package com.drasavan.guide.mpaas

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import cn.dalneza.mpaas.ChooseImageActivity
import cn.dalneza.mpaas.plugin.HJsApiCallback
import cn.dalneza.mpaas.plugin.HMapPlugin
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.service.H5Service
import com.garravex.im.HIM
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.gapp.quotation.HQuotationHelper
import com.drasavan.guide.HbcCameraActivity
import com.drasavan.guide.MainActivity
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
import com.drasavan.guide.ui.login.response.LoginBean
import com.drasavan.guide.data.repository.AppRepository
import com.drasavan.guide.data.repository.IMRepository
import com.drasavan.guide.ui.login.LoginActivity
import com.drasavan.guide.util.HLiveKitHelper
import com.drasavan.guide.util.NuiConfig
import com.drasavan.guide.util.PlayHelper
import com.drasavan.guide.util.openfile.FileInfoBean
import com.drasavan.guide.util.openfile.NetFileHelper
import com.drasavan.guide.wxapi.WXHelper
import com.mpaas.framework.adapter.api.MPFramework
import com.mpaas.nebula.adapter.api.MPNebula
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.utils.UMUtils
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog

/**
 * The private constructor makes the companion's shared instance the only one, and initCallback
 * must be called on it before any page invokes these APIs.
 */
class HBCJsApiCallbackImpl private constructor() {
    companion object{
        /**
         * Kotlin's default lazy is synchronized, so the instance is created once, on first access,
         * even if several threads reach it together.
         */
        val shared:HBCJsApiCallbackImpl by lazy { HBCJsApiCallbackImpl() }
    }

    /**
     * Only assigns one lambda per API name to HJsApiCallback and runs none of them; the work
     * happens later, each time a page calls the matching API.
     */
    fun initCallback() {
        /// 获取设备信息
        HJsApiCallback.getAppChannel = {
            JSONObject().apply {
                // Device info is built fresh on every call, so a change in network state shows up
                // on the next request.
                put("channel", AppHelper.getAppChannel())
                put("mac", PhoneInfo.getMac())
                put("net", PhoneInfo.getNet())
                // Uses the application context, so this handler works even when no activity is
                // passed in.
                put("umId", UMUtils.getUMId(ApplicationBase.appContext))
            }
        }

        /// 隐藏标题栏
        HJsApiCallback.hideTitleBar = { activity, event, param ->
            if (param.containsKey("appId")) {
                // With an appId, the title bar of that app session's top page is targeted; every
                // step is null-safe, so an unknown appId or a missing page changes nothing.
                val appId = param.getString("appId")
                h5Service?.getSessionByAppId(appId)?.topPage?.h5TitleBar?.contentView?.visibility =
                    View.GONE
            } else {
                // Without an appId, the topmost H5 page of the whole container is used instead.
                topH5Page?.h5TitleBar?.contentView?.visibility = View.GONE
            }
            //设置状态栏透明
            StatusBarCompat.setTranslucent(activity?.window, true)
            JSONObject().apply {
                // Code "1" is returned whether or not a title bar was actually found and hidden.
                put("code", "1")
            }
        }

        /// 显示标题栏
        HJsApiCallback.showTitleBar = { activity, event, param ->
            if (param.containsKey("appId")) {
                // Mirrors hideTitleBar's lookup order, but does not undo the translucent status
                // bar that hideTitleBar set.
                val appId = param.getString("appId")
                h5Service?.getSessionByAppId(appId)?.topPage?.h5TitleBar?.contentView?.visibility =
                    View.VISIBLE
            } else {
                // Falls back to the topmost page when no appId is given, as in hideTitleBar.
                topH5Page?.h5TitleBar?.contentView?.visibility = View.VISIBLE
            }
            JSONObject().apply { put("code", "1") }
        }

        /// 本地存储获取
        HJsApiCallback.getHbcStorage = { activity, event, param ->
            val key = param.getString("key")
            JSONObject().apply {
                put("code", "1")
                // A key that was never saved yields the "" default, so callers cannot tell a
                // missing key from an empty stored value.
                put("result", CclxSharedPreferences.instance.getValue(key, ""))
            }
        }

        /// 本地存储保存
        HJsApiCallback.setHbcStorage = { activity, event, param ->
            val key = param.getString("key")
            val value = param.getString("value")


            CclxSharedPreferences.instance.saveValue(key, value)
            JSONObject().apply {
                // Both "result" and "code" are "1" on every call; the save is not checked.
                put("result", "1")
                put("code", "1")
            }
        }

        /// 通过浏览器打开url
        HJsApiCallback.open_web_view = { activity, event, param ->
            if (param.containsKey("url")) {
                // "url" wins over "appId" when both are present; the URL goes to any external app
                // that handles a VIEW intent for that URI.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val content_url: String = param.getString("url")
                intent.data = Uri.parse(content_url)
                // With a null activity, no intent is started, yet the handler still replies "1".
                activity?.startActivity(intent)
            } else if (param.containsKey("appId")) {
                // Starts as an empty Bundle, so an app launched without "params" gets no extras.
                var bundle = Bundle()
                if (param.containsKey("params")) {
                    val params = param.getJSONObject("params")
                    // Only the nested "params" object is converted, using transBundle's type
                    // rules.
                    bundle = transBundle(params)
                }

                // If neither "url" nor "appId" is present, nothing is launched and code "1" is
                // still returned.
                MPNebula.startApp(param.getString("appId"), bundle)
            }
            JSONObject().apply { put("code", "1") }
        }

        /// 获取gps定位
        HJsApiCallback.get_location = { activity, event, param, callback ->
            getLocation { json ->
                callback.invoke(json)
            }
        }

        /// 申请权限
        HJsApiCallback.request_permission = { activity, event, param, callback ->
            requestPermission(activity, param) { result ->
                callback.invoke(result)
            }
        }


        /// 登录返回信息处理
        HJsApiCallback.login_info_event = { activity, event, param, callback ->
            handlerLoginInfo(param) { result ->
                callback.invoke(result)
            }
        }

        /// 微信登录
        HJsApiCallback.login_wx = { activity, event, param, callback ->
            handlerLoginWX { result ->
                callback.invoke(result)
            }
        }

        /// 微信支付
        HJsApiCallback.pay_mini_go = { activity, event, param, callback ->
            handlerPayMiniGo(activity, param) { result ->
                callback.invoke(result)
            }
        }

        /// 打开小程序
        HJsApiCallback.open_mini_app = { activity, event, param ->
            if (param.containsKey("appId")) {
                // Unlike open_web_view, the whole param object is copied into the launch bundle,
                // so the "appId" key itself is also passed as an extra.
                val appId: String = param.getString("appId")
                val bundle = Bundle()
                // putAll copies every extra that transBundle produced, typed by that method's
                // rules.
                bundle.putAll(transBundle(param))
                MPNebula.startApp(appId, bundle)
                JSONObject().apply { put("code", "1") }
            } else {
                JSONObject().apply {
                    put("code", "-1")
                    put("message", "appId必须有才能打开小程序")
                }
            }
        }

        /// 微信分享网页
        HJsApiCallback.share_wx = { activity, event, param, callback ->
            handlerShareWX(param) { result ->
                callback.invoke(result)
            }
        }

        HJsApiCallback.pay_alipay_go = { activity, event, param, callback ->

            val result: JSONObject = JSONObject().apply {
                put("code", "1")
            }

            callback.invoke(result)
        }


        // The JSON result comes straight from handlerPlayMusic, including its "-1" reply when
        // "fileName" is missing.
        HJsApiCallback.play_music = { activity, event, param ->
            handlerPlayMusic(param)
        }

        HJsApiCallback.login_verification_enable = { activity, event, param ->
            JSONObject().apply { put("code", "1") }
        }

        HJsApiCallback.login_verification = { activity, event, param, callback ->
            val result: JSONObject = JSONObject().apply {
                put("code", "1")
            }

            callback.invoke(result)
        }

        /// 获取版本信息
        HJsApiCallback.get_app_version = { activity, event, param, callback ->
            handlerVersion { result ->
                callback.invoke(result)
            }
        }

        // Runs only when an activity is supplied; CheckAppOffline then produces the result that
        // reaches the callback.
        HJsApiCallback.force_update_mini_all = { activity, event, param, callback ->
            activity?.run {
                CheckAppOffline.handlerUpdateMiniAll(this, param) { result ->
                    callback.invoke(result)
                }
            }
        }

        /// 检查通知权限是否开启
        HJsApiCallback.check_notification = { activity, event, param ->
            val notification = NotificationManagerCompat.from(ApplicationBase.appContext);
            JSONObject().apply { put("code", if (notification.areNotificationsEnabled()) "1" else "-1") }
        }

        /// 设置通知权限
        HJsApiCallback.setting_notification = { activity, event, param ->
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", ApplicationBase.appContext.packageName, null)
            activity?.startActivity(intent)

            JSONObject().apply { put("code", "1") }
        }

        /// 打开应用内webview
        HJsApiCallback.open_hbc_webview = { activity, event, param ->
            activity as FragmentActivity

            val bundle = Bundle()
            bundle.putString("url", param.getString("url"))
            WebActivity.start(activity, bundle)
            JSONObject().apply { put("code", "1") }
        }

        /// 统计事件
        HJsApiCallback.um_event = { activity, event, param, callback ->
            handerUmEvent(param) {
                callback.invoke(it)
            }
        }

        // Delegates to handlerGoHome, which also resets the login guard flag.
        HJsApiCallback.back_to_home = { activity, event, param ->
            handlerGoHome(activity)
        }

        // SHOW_LOGIN_PAGE acts as a guard: only at 0 is the login screen started. It is set to 1
        // first, so repeated calls answer "-1" until handlerGoHome sets it back to 0.
        HJsApiCallback.app_login = { activity, event, param ->
            if (Constants.SHOW_LOGIN_PAGE == 0) {
                Constants.SHOW_LOGIN_PAGE = 1
                // The flag is already 1 at this point, so a second call made before the screen
                // opens cannot start a second login screen.
                LoginActivity.start(activity)
                JSONObject().apply { put("code", "1") }
            } else
                JSONObject().apply {
                    // The "-1" reply here means the login screen was already requested, despite
                    // what the message text says.
                    put("code", "-1")
                    put("msg", "userId is null")
                }
        }

        // Replies "1" immediately after starting the logout; it does not wait for any outcome from
        // doLogout.
        HJsApiCallback.app_logout = { activity, event, param ->
            IMRepository().doLogout()
            JSONObject().apply { put("code", "1") }
        }

        // CLEAR_TOP brings an existing MainActivity forward and closes the screens above it. "tab"
        // is read with getIntValue, which gives 0 when the key is absent.
        HJsApiCallback.switch_tab = { activity, event, param ->
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("tab", param.getIntValue("tab"))
            activity?.startActivity(intent)
            activity?.overridePendingTransition(0, 0)
            JSONObject().apply { put("code", "1") }
        }

        // isGroup defaults to true and chatID to "", and the reply code follows HIM.openChat's
        // boolean result.
        HJsApiCallback.im_open_chat = { activity, event, param ->
            val isGroup = if (param.containsKey("isGroup")) param.getBoolean("isGroup") else true
            val chatID = if (param.containsKey("chatID")) param.getString("chatID") else ""
            if (HIM.openChat(activity, isGroup, chatID)) {
                JSONObject().apply { put("code", "1") }
            } else {
                JSONObject().apply { put("code", "-1") }
            }
        }

        // Code "1" is returned as soon as clearCache returns.
        HJsApiCallback.cclx_clean_cache = { activity, event, param ->
            AppRepository().clearCache(activity)

            JSONObject().apply { put("code", "1") }
        }

        // Replies "1" once liveStart returns; no result from the live screen is reported back.
        HJsApiCallback.cclx_live_start = { activity, event, param ->
            HLiveKitHelper.liveStart(activity, param)

            JSONObject().apply { put("code", "1") }
        }

        // Like cclx_live_start, code "1" only means liveList was called.
        HJsApiCallback.cclx_live_list = { activity, event, param ->

            HLiveKitHelper.liveList(activity, param)

            JSONObject().apply { put("code", "1") }
        }

        // The reply is whatever JSON HLiveKitHelper.liveJoin returns.
        HJsApiCallback.cclx_live_join = { activity, event, param ->
            HLiveKitHelper.liveJoin(activity, param)
        }

        // The reply is whatever JSON HLiveKitHelper.callLaunch returns.
        HJsApiCallback.cclx_call_launch = { activity, event, param ->
            HLiveKitHelper.callLaunch(activity, param)
        }

        // Replies "1" right after mapLaunch returns.
        HJsApiCallback.cclx_map_launch = { activity, event, param ->
            HMapPlugin.mapLaunch(activity, param)

            JSONObject().apply { put("code", "1") }
        }

        // The callback fires once, when handlerSaveFileImage's download listener reports.
        HJsApiCallback.save_file_image = { activity, event, param, callback ->
            handlerSaveFileImage(activity, param) {
                callback.invoke(it)
            }
        }

        // The callback fires once, when the camera screen posts its result on the DataBus channel.
        HJsApiCallback.camera_start = { activity, event, param, callback ->
            handlerCameraStart(activity, param) {
                callback.invoke(it)
            }
        }

        // The reply comes from handlerCallPhone: "1" when "phone" is present, otherwise "-1".
        HJsApiCallback.call_phone = { activity, event, param ->
            handlerCallPhone(activity, param)
        }

        // The !! throws if param is null. Nui setup, the group-chat hook and the quotation screen
        // are only reached when "data" is present.
        HJsApiCallback.cclx_launch_quotation = { activity, event, param ->
            if(param!!.containsKey("data")) {
                NuiConfig.initNui(activity?.applicationContext)
                // Replaces any earlier hook. The quotation screen can then open a group chat by
                // id, while a null id is ignored.
                HQuotationHelper.gotoImGroupCallback = {
                    it?.let { it1 -> HIM.openChat(activity, true, it1) }
                }
                // The user fields go through toString, so with no logged-in user each argument
                // becomes the text "null" rather than a Kotlin null.
                HQuotationHelper.showQuotationActivity(
                    activity,
                    param.getString("data"),
                    UserLocal.user?.providerId.toString(),
                    UserLocal.user?.providerName.toString(),
                    UserLocal.user?.studioId.toString()
                )
                JSONObject().apply {
                    put("code", "1")
                }
            }
            else{
                JSONObject().apply {
                    // The failure code here is the integer -1, not the string "-1" used by most
                    // other handlers.
                    put("code", -1)
                    put("message", "data数据缺失")
                }
            }
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
     * call permission is needed.
     */
    private fun handlerCallPhone(
        activity: Activity?,
        param: JSONObject
    ): JSONObject {
        if (param.containsKey("phone")) {
            activity?.run {
                val intent = Intent(Intent.ACTION_DIAL)
                val data: Uri = Uri.parse("tel:${param.getString("phone")}")
                intent.setData(data)
                startActivity(intent)
            }
            // The reply is "1" whenever "phone" exists, even if a null activity meant no dialer
            // opened.
            return JSONObject().apply { put("code", "1") }
        } else {
            return JSONObject().apply { put("code", "-1") }
        }
    }

    /**
     * Passes the optional min_time and max_time values to HbcCameraActivity as extras, then waits
     * on "event_camera_start" for the reply sent back to the caller.
     */
    private fun handlerCameraStart(
        activity: Activity?,
        param: JSONObject?,
        callback: (JSONObject) -> Unit
    ) {
        val bundle = Bundle()
        if (param != null && param.containsKey("min_time")) {
            // Absent keys leave the extra unset, so the camera screen uses its own defaults.
            bundle.putInt("hbc_camera_key_min_time", param.getIntValue("min_time"))
        }
        if (param != null && param.containsKey("max_time")) {
            bundle.putInt("hbc_camera_key_max_time", param.getIntValue("max_time"))
        }
        activity?.run {
            val intent = Intent(this, HbcCameraActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The result is expected on this channel name, so the sending side must post to exactly
        // "event_camera_start".
        val data = DataBus.with<JSONObject>("event_camera_start", false)
        val observer = object : Observer<JSONObject> {
            override fun onChanged(it: JSONObject) {
                // Removing the observer before the callback runs limits each request to one reply;
                // without it, later posts would keep calling a callback that has already answered.
                data.removeObserver(this)
                callback.invoke(it)
            }
        }
        // observeForever is not tied to any lifecycle, so the observer stays registered until a
        // value arrives on the channel.
        data.observeForever(observer)
    }

    /**
     * Builds a FileInfoBean from whichever of fileUrl, fileName and fileType are present, leaving
     * the bean's defaults for any that are missing, then hands it to NetFileHelper.downloadFile.
     */
    private fun handlerSaveFileImage(
        activity: Activity?,
        param: JSONObject?,
        callback: (JSONObject) -> Unit
    ) {
        val bean = FileInfoBean()
        if (param != null && param.containsKey("fileUrl")) {
            bean.fileUrl = param.getString("fileUrl")
        }
        if (param != null && param.containsKey("fileName")) {
            bean.fileName = param.getString("fileName")
        }
        if (param != null && param.containsKey("fileType")) {
            bean.fileType = param.getString("fileType")
        }
        NetFileHelper.downloadFile(bean, object : NetFileHelper.DownListener {
            override fun onResult(isSuccess: Boolean, filePath: String) {
                HLog.d("保存文件到设备结果$isSuccess,地址为$filePath")
                // The reply code mirrors the download listener: "1" when isSuccess is true,
                // otherwise "-1".
                callback.invoke(JSONObject().apply { put("code", if (isSuccess) "1" else "-1") })
            }
        })
    }

    private fun handlerChooseImageVideo(
        activity: Activity?,
        param: JSONObject?,
        callback: (JSONObject) -> Unit
    ) {
        if (param != null && param.containsKey("ak") && UserLocal.accessKey == null) {
            UserLocal.accessKey = param.getString("ak")
        }
        if (param != null && param.containsKey("ut") && UserLocal.user?.ut == null) {
            UserLocal.user?.let {
                it.ut = param.getString("ut")
            }
        }
        val bundle = Bundle()
        if (param != null && param.containsKey("choose_type")) {
            bundle.putInt("choose_key_type", param.getIntValue("choose_type"))
        }
        if (param != null && param.containsKey("choose_num")) {
            bundle.putInt("choose_key_num", param.getIntValue("choose_num"))
        }
        activity?.run {
            val intent = Intent(this, ChooseImageActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        val data = DataBus.with<JSONObject>("event_choose_image_video", false)
        val observer = object : Observer<JSONObject> {
            override fun onChanged(it: JSONObject) {
                data.removeObserver(this)
                callback.invoke(it)
            }
        }
        data.observeForever(observer)
    }


    /**
     * Both "event" and "data" are required. Otherwise the callback gets "-1" right away and
     * nothing is sent.
     */
    private fun handerUmEvent(param: JSONObject, callback: (JSONObject) -> Unit) {
        if (!param.containsKey("event") || !param.containsKey("data")) {
            val errorResult = JSONObject().apply {
                put("code", "-1")
                put("result", "数据不完整")
            }
            callback.invoke(errorResult)
            return
        }
        val eventName = param.getString("event")
        val json = param.getJSONObject("data")
        // The fastjson object is turned into text and parsed back by GsonUtil, because
        // CclxCEHelper.sendEvent takes a Map.
        val map = GsonUtil.instance.jsonToMap(json.toJSONString())
        CclxCEHelper.sendEvent(eventName, map)
        JSONObject().apply {
            put("code", "1")
        }.let {
            // On the success path the callback is invoked exactly once, after sendEvent returns.
            callback.invoke(it)
        }
    }

    /**
     * Reports the values written here rather than reading package info; the result is
     * {"code":"1","result":{"appVersion":"10.1.19","buildNo":200280}}.
     */
    private fun handlerVersion(callback: (JSONObject) -> Unit) {
        val result = JSONObject()
        val data = JSONObject().apply {
            put("appVersion", "10.1.19")
            put("buildNo", 200280)
        }
        result.put("code", "1")
        result.put("result", data)
        callback.invoke(result)
    }

    /**
     * Copies only the top-level entries into a Bundle, and skips keys whose value is null.
     */
    private fun transBundle(param: JSONObject): Bundle {
        val bundle = Bundle()
        val keys: Set<String> = param.keys

        for (key in keys) {
            val value = param.get(key)

            if (value != null) {
                // Values are matched by runtime type, and anything else, such as a nested object
                // or array, is stored as its toString text. For example,
                // {"id":5,"name":"a","tags":[1,2]} gives putInt("id",5), putString("name","a") and
                // putString("tags","[1,2]").
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        }
        // Returns an empty Bundle when the input has no keys.
        return bundle
    }

    /**
     * Asks LocationTools for one GPS fix and reports it through the callback.
     */
    private fun getLocation(callback: (JSONObject) -> Unit) {
        val result = JSONObject()

        LocationTools.getLocationTools().getGps(object : LocationTools.GetLocationCallBack {
            override fun onResult(location: Location?) {
                // Here the codes are the numbers 1 and -1, not strings as in most other replies.
                result.put("code", if (location != null) 1 else -1)
                result.put("msg", if (location != null) "获取位置成功" else "获取位置失败")
                val data = JSONObject().apply {
                    // When location is null, latitude and longitude are put as null, and "data" is
                    // still included.
                    put("latitude", location?.latitude)
                    put("longitude", location?.longitude)
                }
                result.put("data", data)
                callback.invoke(result)
            }
        })
    }

    /**
     * Maps the page's "list" to Android permission names. If all are already held, it replies "1"
     * without a prompt; otherwise it asks through PermissionX. A missing "list" gives "-1" with
     * "Parameter error".
     */
    private fun requestPermission(
        activity: Activity?,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        val result = JSONObject()
        if (params.containsKey("list")) {
            val array = params.getJSONArray("list")
            val permissions = PermissionHelper.transJsApi(array)

            if (!PermissionHelper.chekPermissions(activity, permissions)) {
                // The cast throws if the activity is not a FragmentActivity or is null, so this
                // path needs a FragmentActivity caller.
                PermissionX.init(activity as FragmentActivity)
                    .permissions(permissions.toList())
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted || ignorePersmission(deniedList)) {
                            // Success also covers denials that ignorePersmission accepts, so "1"
                            // does not always mean every permission was granted.
                            result.put("code", "1")

                        } else {
                            result.put("code", "-1")
                            result.put("msg", "Parameter error，" + deniedList.toString())
                        }
                        // Called exactly once per request, after PermissionX reports the outcome.
                        callback.invoke(result)
                    }
            } else {
                result.put("code", "1")
                callback.invoke(result)
            }
        } else {
            result.put("code", "-1")
            result.put("msg", "Parameter error")
            callback.invoke(result)
        }
    }

    /**
     * Decides whether a denial can still count as success. A null or empty list is accepted, and
     * so is a list of exactly two entries that both match equPermission; one denied entry, or
     * three, is rejected.
     */
    private fun ignorePersmission(deniedList: List<String>?): Boolean {
        if (deniedList == null || deniedList.isEmpty()) {
            return true
        }
        if (deniedList.size == 2 && equPermission(deniedList[0]) && equPermission(deniedList[1])) {
            return true
        }
        return false
    }

    /**
     * Picks the pair of permission names to match by API level: external-storage read and write
     * when SDK_INT is TIRAMISU (33) or higher, and the media image and video permissions below
     * that.
     */
    private fun equPermission(permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return permission == Manifest.permission.READ_EXTERNAL_STORAGE || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            return permission == Manifest.permission.READ_MEDIA_IMAGES || permission == Manifest.permission.READ_MEDIA_VIDEO
        }
    }

    /**
     * Replaces UserLocal.user with the whole param parsed as a LoginBean, so the user is
     * overwritten even when the reply is "-1".
     */
    private fun handlerLoginInfo(param: JSONObject, callback: (JSONObject) -> Unit) {
        UserLocal.user = GsonUtil.instance.fromJson<LoginBean>(
            param.toJSONString(),
            LoginBean::class.java
        )
        val result = JSONObject()
        // isNullOrEmpty covers both a missing user and a missing or empty userId, and either case
        // answers "-1".
        if (UserLocal.user?.userId.isNullOrEmpty()) {
            result.put("code", "-1")
            result.put("msg", "userId is null")
        } else {
            result.put("code", "1")
        }
        callback.invoke(result)
    }

    /**
     * Fails fast with "-1" when WeChat is not installed. Otherwise it starts the WeChat login and
     * waits for the SendAuth.Resp posted on "event_wx_login".
     */
    private fun handlerLoginWX(callback: (JSONObject) -> Unit) {
        if (!WXHelper.api.isWXAppInstalled()) {
            val errorResult = JSONObject().apply {
                put("code", "-1")
                put("message", "设备没有安装微信")
            }
            callback.invoke(errorResult)
            return
        }

        //微信登录
        WXHelper.wxLogin {

        }
        //注册回调
        val data = DataBus.with<SendAuth.Resp>("event_wx_login", false)
        val observer = object : Observer<SendAuth.Resp> {
            override fun onChanged(it: SendAuth.Resp) {
                val result = JSONObject().apply {
                    put("code", "1")
                    // The whole SendAuth.Resp object is put under "message", and JSON
                    // serialization decides which of its fields reach the page.
                    put("message", it)
                }
                data.removeObserver(this)
                callback.invoke(result)
            }
        }
        // Registered after wxLogin starts. The observer removes itself on the first response, so
        // each login request gets one callback.
        data.observeForever(observer)
    }

    /**
     * Launches a WeChat mini program and replies with the String that arrives on
     * "event_wx_mini_back".
     */
    private fun handlerPayMiniGo(
        activity: Activity?,
        param: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        // The mini program id is read from the lowercase key "appid", not "appId" as used by the
        // other handlers.
        req.userName = if (param.containsKey("appid")) param.getString("appid") else ""
        val path = if (param.containsKey("path")) param.getString("path") else ""
        val query = if (param.containsKey("query")) param.getJSONObject("query") else null
        val debug = if (param.containsKey("debug")) param.getString("debug") else null

        // The query is always joined with "?". For example, path "pages/pay" with query
        // {"a":"1","b":"2"} gives "pages/pay?a=1&b=2" (pair order may vary), and with no query the
        // path becomes "pages/pay?".
        req.path = path + "?" + transQuery(query)
        // debug "1" picks the preview build, "2" the test build, and any other value or no value
        // the release build.
        req.miniprogramType = if (debug == "1") {
            WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        } else if (debug == "2") {
            WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
        } else {
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        api.sendReq(req)

        val data = DataBus.with<String>("event_wx_mini_back", false)
        val observer = object : Observer<String> {
            override fun onChanged(it: String) {
                val result = JSONObject().apply {
                    put("code", "1")
                    put("message", it)
                }
                data.removeObserver(this)
                callback.invoke(result)
            }
        }
        // Like the other DataBus waits, the observer detaches itself on the first value it
        // receives.
        data.observeForever(observer)
    }

    private fun handlerShareWX(param: JSONObject, callback: (JSONObject) -> Unit) {
        // scene defaults to 0, and the text fields default to ""; the thumbnail is taken from the
        // "icon" key.
        val type = if (param.containsKey("scene")) param.getInteger("scene") else 0
        val desc = if (param.containsKey("desc")) param.getString("desc") else ""
        val thumbData = if (param.containsKey("icon")) param.getString("icon") else ""
        val title = if (param.containsKey("title")) param.getString("title") else ""
        val url = if (param.containsKey("url")) param.getString("url") else ""

        // The share is started before the reply channel is observed; the SendMessageToWX.Resp
        // posted later on "event_wx_share" becomes the "message".
        WXHelper.shareWebpage(type, title, desc, url, thumbData)

        val data = DataBus.with<SendMessageToWX.Resp>("event_wx_share", false)
        val observer = object : Observer<SendMessageToWX.Resp> {
            override fun onChanged(it: SendMessageToWX.Resp) {
                val result = JSONObject().apply {
                    put("code", "1")
                    put("message", it)
                }
                data.removeObserver(this)
                callback.invoke(result)
            }
        }
        data.observeForever(observer)

    }

    /**
     * Builds "k1=v1&k2=v2" by round-tripping the fastjson object through text into a Gson HashMap
     * of strings.
     */
    private fun transQuery(json: JSONObject?): String {
        val gson = Gson()
        val jsonString = json?.toJSONString()
        val type = object : TypeToken<HashMap<String, String>>() {}.type
        // For a null json the text is null, and Gson returns null for null input, so the map is
        // null here.
        val map: HashMap<String, String>? = gson.fromJson<HashMap<String, String>>(jsonString, type)

        val queryString = StringBuilder()
        // orEmpty turns a null map into no entries, so the result is "". Pairs follow HashMap
        // iteration order, not their order in the input.
        for ((key, value) in map.orEmpty()) {
            if (queryString.isNotEmpty()) {
                queryString.append("&")
            }
            queryString.append(key)
            queryString.append("=")
            queryString.append(value)
        }
        return queryString.toString()
    }

    /**
     * A "fileName" key that is present but null or empty plays "new_order". Only a missing key is
     * rejected with "-1".
     */
    private fun handlerPlayMusic(param: JSONObject): JSONObject {
        return if (param.containsKey("fileName")) {
            var fileName = param.getString("fileName")
            if (TextUtils.isEmpty(fileName)) {
                fileName = "new_order"
            }
            PlayHelper.playMusic(fileName)
            JSONObject().apply {
                put("code", "1")
            }
        } else {
            JSONObject().apply {
                put("code", "-1")
                put("msg", "fileName is null")
            }
        }
    }

    /**
     * Sets SHOW_LOGIN_PAGE back to 0 so app_login can open the login screen again. It then
     * restarts MainActivity on tab 0 in a cleared task and finishes the calling activity.
     */
    private fun handlerGoHome(activity: Activity?): JSONObject {
        Constants.SHOW_LOGIN_PAGE = 0
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // Combined with NEW_TASK, CLEAR_TASK removes every existing activity in the task before
        // MainActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("tab", 0)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(0, 0)

        // Finishing the caller as well ensures the H5 screen does not stay behind the new task.
        activity?.finish()

        return JSONObject().apply { put("code", "1") }
    }

    /**
     * 获取最顶层的H5Page
     * @return H5Page
     */
    private val topH5Page: H5Page?
        get() {
            // The H5Service is looked up again on every access. It is null when mPaaS has no
            // H5Service registered, and then this property is null too.
            return h5Service?.topH5Page
        }


    /**
     * 获取H5Service
     * @return H5Service
     */
    private val h5Service: H5Service?
        get() = MPFramework.getExternalService(H5Service::class.java.name) as H5Service?
}
