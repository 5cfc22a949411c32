/*
 * Sets up the mPaaS Nebula H5 container and gives the rest of the app one place to open and talk
 * to H5 pages. init() seeds a default mini-program list and checks it on an IO coroutine. It then
 * registers the container providers, user agent, remote config, JS plugin and a local broadcast
 * receiver, and loads offline packages from the "nebulaPreset" assets folder on a separate thread.
 * The launch methods each build a Bundle of container options before handing it to MPNebula. Most
 * of them also reset the user agent and custom view provider and attach passData, which is rebuilt
 * on every read. H5 data goes out through page bridges, and broadcasts whose action carries the
 * H5_EVENT_HEAD prefix come back in, stripped of it and reposted on DataBus.
 */
package com.drasavan.guide.mpaas

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.api.H5Session
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.appcenter.model.AppInfo
import com.alipay.mobile.nebula.provider.H5AllowFileAccessProvider
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider
import com.alipay.mobile.nebula.provider.H5AppProvider
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider
import com.alipay.mobile.nebula.provider.H5ResProvider
import com.alipay.mobile.nebula.provider.H5SchemeInterceptProvider
import com.alipay.mobile.nebula.util.H5StatusBarUtils
import com.alipay.mobile.nebula.util.H5Utils
import com.alipay.mobile.nebulacore.Nebula
import com.alipay.mobile.nebulacore.android.MPAndroidWebChromeClientProvider
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider
import com.drasavan.guide.H5SchemeInterceptProviderImpl
import com.drasavan.guide.H5ViewProviderImpl
import com.drasavan.guide.R
import com.drasavan.guide.SplashActivity
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.base.utils.CclxSharedPreferences
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.mpaas.plugin.H5AllowFileAccessProviderImpl
import com.drasavan.guide.mpaas.plugin.H5NebulaFileProviderImpl
import com.drasavan.guide.mpaas.plugin.HBCFileChooserProvider
import com.drasavan.guide.mpaas.plugin.HBCH5AppCenterPresetProviderImpl
import com.drasavan.guide.mpaas.plugin.HBCH5UaPrivider
import com.drasavan.guide.mpaas.plugin.MPAndroidWebChromeClientProviderImpl
import com.drasavan.guide.mpaas.plugin.ResourceProvider
import com.drasavan.guide.util.GsonUtil
import com.mpaas.configservice.adapter.api.MPConfigService
import com.mpaas.framework.adapter.api.MPFramework
import com.mpaas.mas.adapter.api.MPLogger
import com.mpaas.nebula.adapter.api.MPNebula
import com.mpaas.nebula.adapter.api.MPNebulaOfflineInfo
import com.openrum.sdk.agent.engine.external.AsynchronousInstrumentation
import com.cyverix.devkit.HApp
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.cyverix.devkit.utils.HLog

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import cn.dalneza.mpaas.ResourceCache
import cn.dalneza.mpaas.data.HBCH5NotificationKeys

object HBCNebulaHelper {

    /**
     * 初始化离线包，图片等资源
     */
    fun init() {
        // launch returns at once, so the rest of init() runs while this coroutine is still seeding
        // the list and checking it.
        MainScope().launch(Dispatchers.IO) {
            // A null list and an empty list both get the same five default ids; a non-empty stored
            // list is kept as it is.
            if (UserLocal.miniList != null) {
                if (UserLocal.miniList?.isEmpty() == true) {
                    val list = arrayListOf("10000005","10000013","10000010","10000009","10000007")
                    UserLocal.miniList = list
                }
            } else {
                val list = arrayListOf("10000005","10000013","10000010","10000009","10000007")
                UserLocal.miniList = list
            }
            // Runs in the same coroutine after the seeding, so it always sees a non-empty
            // miniList; the callback passed here is empty.
            CheckAppOffline.checkMiniInfo {
            }
        }

        // Providers are registered under the interface's class name; getAppInfo looks one up the
        // same way with H5Utils.getProvider.
        H5Utils.setProvider(MPAndroidWebChromeClientProvider::class.java.name, MPAndroidWebChromeClientProviderImpl())
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPConfigService.loadConfigImmediately(0L)//立即加载云端配置
        MPConfigService.loadConfig()//加载配置
        registerApi()
        HBCJsApiCallbackImpl.shared.initCallback()
        registryNotification()
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())


        H5Utils.setProvider(H5AppCenterPresetProvider::class.java.name, HBCH5AppCenterPresetProviderImpl())
        H5Utils
            .setProvider(
                    H5SchemeInterceptProvider::class.java.name,
                    H5SchemeInterceptProviderImpl()
            )

        H5Utils.setProvider(MPH5OpenFileChooserProvider::class.java.name,
                HBCFileChooserProvider())

        H5Utils.setProvider(H5NebulaFileProvider::class.java.name, H5NebulaFileProviderImpl())
        //初始化MAS资源包服务
        ResourceCache.initInstance(ApplicationBase.appContext)
        H5Utils.setProvider(H5ResProvider::class.java.name, ResourceProvider())

        H5Utils.setProvider(H5AllowFileAccessProvider::class.java.name, H5AllowFileAccessProviderImpl())
        // 设置离线包
        loadDebugOfflineNebula()
        //上报用户信息到后台
        MPLogger.reportUserLogin(UserLocal.getUser()?.userId ?: "999999999")

    }

    /**
     * H5加载离线包
     */
    private fun loadDebugOfflineNebula() {
        // The spread argument is evaluated inside the Runnable, so the asset listing also happens
        // off the calling thread.
        val thread = Thread(Runnable {
            MPNebula.loadOfflineNebula(
                    AMR_RELEATIVE_PATH + File.separator + "h5_json.json",
                    *getAssetsMPNebulaInfoList(ApplicationBase.appContext)
            )
        })
        AsynchronousInstrumentation.threadStart(thread)
    }

    /**
     * Takes each asset in nebulaPreset whose name ends in "amr" and parses it as
     * appId_version.amr. For example, "ab_1.0.2.amr" gives appId "ab", version "1.0.2" and path
     * "nebulaPreset/ab_1.0.2.amr". A name with no "_" makes substring(0, -1) throw. An extra "_"
     * goes into the version, because appId stops at the first "_".
     */
    private fun getAssetsMPNebulaInfoList(context: Context): Array<MPNebulaOfflineInfo> {
        var list: Array<String>? = arrayOf<String>()
        try {
            list = context.assets.list(AMR_RELEATIVE_PATH)
        } catch (e: IOException) {
            e.printStackTrace()
            return emptyArray()
        }
        if (list == null || list.isEmpty()) {
            return emptyArray()
        }
        val nebulaOfflineInfoList: MutableList<MPNebulaOfflineInfo> = ArrayList<MPNebulaOfflineInfo>()
        for (fileName in list) {
            // The suffix test has no dot and is case-sensitive; h5_json.json in the same folder is
            // skipped by it.
            if (fileName.endsWith("amr")) {
                // 文件名格式：appId_version.amr
                val appId = fileName.substring(0, fileName.indexOf("_"))
                val version =
                        fileName.substring(fileName.indexOf("_") + 1, fileName.lastIndexOf("."))
                nebulaOfflineInfoList.add(
                        MPNebulaOfflineInfo(
                                AMR_RELEATIVE_PATH + File.separator + fileName,
                                appId,
                                version
                        )
                )
            }
        }
        return nebulaOfflineInfoList.toTypedArray()
    }

    /**
     * 注册插件
     */
    private fun registerApi() {
        // The plugin is registered by class name, with the events it handles taken from
        // HBCJsPlugin.getEvents() and the scope "page".
        MPNebula.registerH5Plugin(
            HBCJsPlugin::class.java.name,
            "",
            "page",
            HBCJsPlugin.getEvents()
        )
    }

    /**
     * 验证公钥,离线包认证
     */
    fun verifyPublicKey(context: Context) {
        // The app_name string resource is the id passed to offline-package verification.
        val AppID: String = context.resources.getString(R.string.app_name)
        MPNebula.enableAppVerification(AppID)
    }

    fun getAppInfo(pkgid: String?): AppInfo? {
        // If nothing is registered under H5AppProvider's name, this non-null cast throws instead
        // of returning null.
        val appProvider = H5Utils.getProvider(H5AppProvider::class.java.name) as H5AppProvider
        return appProvider.getAppInfo(pkgid)
    }

    fun getH5View(activity: Activity?, pkgid: String?): View? {
        return MPNebula.getH5View(activity, bundle(pkgid))
    }



    fun getH5ViewAsync(activity: Activity?, pkgid: String?, listener: (View) -> Unit) {
        val bundle = bundle(pkgid)
        HLog.d("getH5ViewAsync>>>>>>")
        // The listener gets only the page's contentView, and only when the container invokes the
        // callback.
        MPNebula.getH5ViewAsync(activity, bundle) { h5Page -> listener(h5Page.contentView) }
    }

    /** The page url of the app pkgid, embedded like getH5ViewAsync(activity, pkgid, listener). */
    fun getH5ViewAsync(activity: Activity?, pkgid: String?, url: String?, listener: (View) -> Unit) {
        val bundle = bundle(pkgid)
        // Adds the page url under "u" on top of the options from bundle().
        bundle.putString("u", url)
        MPNebula.getH5ViewAsync(activity, bundle) { h5Page -> listener(h5Page.contentView) }
    }

    /**
     * Builds the option set shared by both getH5ViewAsync overloads and getH5View. Each call also
     * resets the global user agent and custom view provider, so they are reapplied before every
     * embedded view is built.
     */
    private fun bundle(pkgid: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("appId", pkgid)
        //设置标题栏的显示
        //title bar is invisible
        bundle.putString("st", "NO")
        //设置返回按钮的行为
        //H5 rollback by its history stack instead of returning to its superior page when clicking the back button
        bundle.putString("bb", "back")
        bundle.putString("es", "NO");
        //是否允许下拉刷新
        //pull refresh function is invisible
        bundle.putString("pullRefresh", "NO");
        bundle.putString("pd", "NO");
        // The value stored under "USER_INFO" is read on each call; "" is passed when nothing is
        // stored.
        val value = CclxSharedPreferences.getInstance().getValue("USER_INFO", "")
        //上次登录的用户信息
        bundle.putString("userInfo", value)
        bundle.putString("CClxAppVersion", "10.0.11")
        bundle.putString("appVersion", "10.0.11")
        // Reading passData rebuilds its JSON, so the status bar height is measured again for each
        // bundle.
        bundle.putString("passData", passData)
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())

        return bundle
    }

    /**
     * 打开H5页面，通过回调返回页面视图
     */
    fun openNebulaView(
        activity: Activity?,
        url: String?,
        listener: (View) -> Unit
    ) {
        // Only the url goes into this bundle: no appId, passData or title options, unlike the
        // bundle() path.
        val bundle = Bundle()
        bundle.putString("u", url)
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())
        MPNebula.getH5ViewAsync(activity, bundle
        ) { h5Page -> //页面回调
            listener(h5Page.contentView)
        }
    }

    /**
     * 启动外部小程序
     *
     * @param pkgid
     */
    fun startApp(pkgid: String?) {
        // Uses the same title, back and version options as bundle(), but leaves out "es",
        // pullRefresh, userInfo and CClxAppVersion.
        val bundle = Bundle()
        //标题隐藏
        bundle.putString("st", "NO")
        //应用退出动画方向
        bundle.putString("bb", "back")

        bundle.putString("pd", "NO")
        //小程序版本
        bundle.putString("appVersion", "10.0.11")
        //小程序透传数据
        bundle.putString("passData", passData)
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())
        MPNebula.startApp(pkgid, bundle)
    }

    /** Opens the page url of the app appid (see startUrl(appid, url)). */
    fun startApp(appid: String?, url: String?) = startUrl(appid, url)

    /**
     * Uses "pop" rather than "back" for "bb", sends no passData and does not reset the custom view
     * provider.
     */
    fun startAppLogin(pkgid: String?) {
        val bundle = Bundle()
        //应用退出动画方向
        bundle.putString("bb", "pop")

        bundle.putString("pd", "NO")
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPNebula.startApp(pkgid, bundle)
    }

    fun startApp(appid: String?, bundle: Bundle) {
        // Writes into the caller's Bundle, overwriting any passData or adjustResize the caller
        // set.
        bundle.putString("passData", passData)
        bundle.putString("adjustResize","yes")
        MPNebula.startApp(appid, bundle)
    }

    /**
     * 启动外部离线包
     *
     * @param appid
     * @param url
     */
    fun startUrl(appid: String?, url: String?) {
        // Launches appid with its page url, showing progress and allowing several apps to be open
        // at once. It carries the same user info and version keys as bundle().
        val bundle = Bundle()
        bundle.putString("u", url)
        bundle.putBoolean("showProgress",true)
        bundle.putString("appVersion", "10.0.11")
        //小程序透传数据
        bundle.putString("passData", passData)

        bundle.putString("bb", "back")
        bundle.putString("es", "NO")
        bundle.putBoolean("appClearTop", false)
        bundle.putString("startMultApp", "YES")
        val value = CclxSharedPreferences.getInstance().getValue("USER_INFO", "")
        //上次登录的用户信息
        bundle.putString("userInfo", value)
        bundle.putString("CClxAppVersion", "10.0.11")
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPNebula.startApp(appid, bundle)
    }

    /**
     * 启动外部离线包
     *
     * @param url
     */
    fun startUrl(url: String) {
        // Defaults for title bar and back behavior are set first, then addGeneralParams overwrites
        // them from the URL's query string.
        val bundle = Bundle()
        bundle.putString("u", url)
        bundle.putBoolean("showProgress", true)
        bundle.putString("showTitleBar", "YES")
        bundle.putString("backBehavior", "back")
        bundle.putString("useSysWebView", "YES")
        bundle.putString("appVersion", "10.0.11")
        //小程序透传数据
        bundle.putString("passData", passData)
        bundle.putBoolean("appClearTop", false)
        bundle.putString("startMultApp", "YES")
        val value = CclxSharedPreferences.getInstance().getValue("USER_INFO", "")
        //上次登录的用户信息
        bundle.putString("userInfo", value)
        bundle.putString("CClxAppVersion", "10.0.11")
        // For a URL whose query is only showTitleBar=0, this sets showTitleBar "NO" and
        // showOptionMenu "NO". It also replaces backBehavior "back" with null, because that
        // parameter is absent.
        addGeneralParams(bundle, url)

        MPNebula.setCustomViewProvider(H5ViewProviderImpl())
        MPNebula.setUa(HBCH5UaPrivider())//设置ua
        MPNebula.startUrl(url, bundle)
    }

    /**
     * 启动简单的h5
     *
     * @param url
     */
    fun startEasyUrl(url: String) {
        // Only hides the title bar; the user agent, view provider and passData are left as the
        // last caller set them.
        val bundle = Bundle()
        bundle.putString("st", "NO")
        MPNebula.startUrl(url, bundle)
    }

    /**
     * 使用系统WebView启动H5页面
     */
    fun startSysWebView(url: String) {
        val bundle = Bundle()
        bundle.putString("st", "NO")
        bundle.putString("useSysWebView", "YES")
        MPNebula.startUrl(url, bundle)
    }

    /**
     * 获取H5需要的透传数据
     * @return
     */
    private val passData: String
        /**
         * Returns a JSON map with one string key, "height". If the status bar height lookup
         * throws, the value stays "0", so callers always get valid JSON.
         */
        private get() {
            val map: MutableMap<String, String> = HashMap<String, String>()
            var statusBarHeight = 0
            try {
                statusBarHeight = H5StatusBarUtils.getStatusBarHeight(ApplicationBase.appContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            map["height"] = statusBarHeight.toString()
            return GsonUtil.getInstance().toJson(map)
        }

    /**
     * 启动H5时添加各种配置，通过URL参数传递。
     * 如隐藏标题栏：showTitleBar=0
     * 显示右上角选项按钮：showOptionMenu=1
     * 返回行为：backBehavior=back
     *
     * @param extras
     * @param url
     */
    private fun addGeneralParams(extras: Bundle, url: String) {
        // Uri.getQueryParameter throws for non-hierarchical URIs. The catch then logs, and any
        // keys already written stay in the bundle.
        try {
            val uri = Uri.parse(url)
            //是否隐藏标题栏
            val showTitleBar = if ("0" == uri.getQueryParameter("showTitleBar")) "NO" else "YES"
            extras.putString("showTitleBar", showTitleBar)
            //显示标题右侧选项按钮图标
            val showOptionMenu = if ("1" == uri.getQueryParameter("showOptionMenu")) "YES" else "NO"
            extras.putString("showOptionMenu", showOptionMenu)
            //返回行为
            extras.putString("backBehavior", uri.getQueryParameter("backBehavior"))
        } catch (e: java.lang.Exception) {
            HLog.e("解析url，添加通用配置错误", e)
        }
    }


    fun sendDataToH5(call: String?, ret: JSONObject?, appid: String? = "") {
        // Sends to the top page of every open session; sessions with no top page or bridge are
        // skipped by the safe calls.
        for (session in Nebula.getService().sessions) {
            session.topPage?.bridge?.sendDataWarpToWeb(call, ret, null)
        }
    }


    /**
     * 发送数据到H5
     *
     * @param call h5接收数据的事件
     * @param ret  h5接收到的数据
     */
    fun sendDataToTopH5(call: String?, ret: JSONObject?) {
        // Only the single top page receives the data; with no open page, nothing is sent.
        val topH5Page: H5Page? = Nebula.getService().getTopH5Page()
        if (topH5Page != null) {
            topH5Page.getBridge()?.sendDataWarpToWeb(call, ret, null)
        }
    }

    /**
     * 关闭所有H5页面
     */
    private fun closeAllPage() {
        val h5Service =
            MPFramework.getMicroApplicationContext().findServiceByInterface(H5Service::class.java.getName()) as H5Service
        val h5SessionList: List<H5Session> = h5Service.getSessions()
        val sessionSize = h5SessionList.size
        // Exits element 0 as many times as there were sessions at the start. It reaches each
        // session only if every exitSession removes that session from the front of the list.
        for (i in 0 until sessionSize) {
            h5SessionList[0].exitSession()
        }
    }

    /**
     * 强制重启
     */
    fun restartApp() {
        // The activity is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required for the call.
        ApplicationBase.quiteActivity()
        val intent = Intent(ApplicationBase.appContext, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ApplicationBase.appContext.startActivity(intent)
    }
    /**
     * 发送h5数据
     * @param action h5头事件
     * @param paramsKey 参数key
     * @param paramsValue 参数值
     */
    fun postNotification(action: String, paramsKey: String? = null, paramsValue: String? = null) {
        // To reach the receiver from registryNotification, action must be H5_EVENT_HEAD followed
        // by a key in HBCH5NotificationKeys.keys.
        val manager = LocalBroadcastManager.getInstance(HApp.appContext)
        val intent = Intent(action)
        // Extras are attached only when paramsKey is non-null; paramsValue may still be null.
        paramsKey?.let{
            val bundle = Bundle()
            bundle.putString(paramsKey,paramsValue)
            intent.putExtras(bundle)
        }
        //发送一个广播
        manager.sendBroadcast(intent)

    }


    /**
     * 注册应用通知,跟随应用启动
     */
    private fun registryNotification() {
        val manager = LocalBroadcastManager.getInstance(HApp.appContext)
        val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                HLog.d("===>收到H5回传数据：${intent?.action}, ${intent?.getExtras()}")
                // Strips the prefix, so "NEBULANOTIFY_foo" goes to DataBus channel "foo". A null
                // intent makes shortAction null, which toString() turns into the channel "null".
                val shortAction =  if (intent!=null && intent?.action?.startsWith(H5_EVENT_HEAD) == true)   intent?.action?.substring(H5_EVENT_HEAD.length)  else intent?.action
                DataBus.with(shortAction.toString(),false).postValue(intent?.getExtras());
            }
        }
        //创建一个intentFilter，将广播拦截对象和它绑定，这里intenFilter可以添加多个action
        val intentFilter = IntentFilter()
        // The filter matches only prefixed actions, one for each notification key, so every
        // delivered intent has the prefix to strip.
        for (key in HBCH5NotificationKeys.keys) {
            intentFilter.addAction(H5_EVENT_HEAD+key)
        }

        // Each call registers a new receiver with LocalBroadcastManager; none is unregistered
        // here.
        manager.registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * 获取远程配置
     * @param key
     */
    fun getRemoteConfig(key: String) :String? =  MPConfigService.getConfig(key)


    /**
     * Asset folder that holds both h5_json.json and the .amr offline packages listed by
     * getAssetsMPNebulaInfoList.
     */
    private const val AMR_RELEATIVE_PATH = "nebulaPreset"

}
