/*
 * Builds the mPaaS start-up parameter for the Mriver container and defers all real setup to
 * Mriver's init callback. When Mriver reports success, setMPaaSMriver applies config switches,
 * view factories, the JS bridge, the embed proxy, the notification receiver and the H5 providers.
 * initNebula then installs the web chrome client, the user agent, config loading and the JS
 * plugin, and only after both does the caller's callback run. On failure the error is only logged.
 */
package cn.dalneza.mpaas.plugin

import android.app.Activity
import android.content.Context
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.dalneza.mpaas.ResourceCache
import cn.dalneza.mpaas.data.HBCH5NotificationKeys
import cn.dalneza.mpaas.data.HBCJsPluginConstants

import com.alibaba.ariver.kernel.common.RVProxy
import com.alibaba.ariver.kernel.common.utils.RVLogger
import com.alipay.mobile.nebula.provider.H5AllowFileAccessProvider
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider
import com.alipay.mobile.nebula.provider.H5SchemeInterceptProvider
import com.alipay.mobile.nebula.util.H5Utils
import com.alipay.mobile.nebulacore.android.MPAndroidWebChromeClientProvider
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider
import com.mpaas.MPInitParamManifest
import com.mpaas.configservice.adapter.api.MPConfigService
import com.mpaas.core.MPInitParam
import com.mpaas.mriver.api.engine.MriverEngine
import com.mpaas.mriver.api.init.MriverInitParam
import com.mpaas.mriver.api.integration.Mriver
import com.mpaas.mriver.api.resource.MriverResource
import com.mpaas.mriver.base.view.splash.SplashViewFactoryProxy
import com.mpaas.mriver.base.view.title.TitleViewFactoryProxy
import com.mpaas.mriver.integration.embed.RVEmbedProxy
import com.mpaas.nebula.adapter.api.MPNebula
import com.cyverix.devkit.HApp
import com.drasavan.guide.H5SchemeInterceptProviderImpl
import com.drasavan.guide.H5ViewProviderImpl
import com.drasavan.guide.mpaas.HBCJsPlugin
import com.drasavan.guide.mpaas.plugin.H5AllowFileAccessProviderImpl
import com.drasavan.guide.mpaas.plugin.H5NebulaFileProviderImpl
import com.drasavan.guide.mpaas.plugin.HBCFileChooserProvider
import com.drasavan.guide.mpaas.plugin.HBCH5AppCenterPresetProviderImpl
import com.drasavan.guide.mpaas.plugin.HBCH5UaPrivider
import com.drasavan.guide.mpaas.plugin.MPAndroidWebChromeClientProviderImpl

/**
 * callback fires only after every registration below has run. getTopActivity is passed on
 * unevaluated to the scheme intercept provider rather than being read here.
 */
class HMriverInitImpl(
    val callback: (() -> Unit),
    val getTopActivity: () -> Activity?
) :
    MPInitParamManifest {
    /**
     * Nothing is configured when this returns; the returned MPInitParam carries only the Mriver
     * component, and its callback does the work once the framework starts Mriver.
     */
    override fun initParam(context: Context): MPInitParam {
        val mriverParam = MriverInitParam.getDefault()
        mriverParam.setMriverInitCallback(object : MriverInitParam.MriverInitCallback {
            override fun onInit() {
                // init mriver
                setMPaaSMriver(context)
                // The order matters: Mriver settings and providers first, then Nebula, then
                // callback. The caller is therefore notified only when the container is fully set
                // up.
                initNebula(context)
                callback.invoke()
            }

            override fun onError(err: Exception) {
                // The error is logged but callback is not invoked on this path, so the caller gets
                // no signal that initialization failed.
                RVLogger.e("MPaaS初始化错误", err)
            }

        })

        return MPInitParam.obtain().addComponentInitParam(mriverParam)
    }

    private fun initNebula(context: Context){
        H5Utils.setProvider(
            MPAndroidWebChromeClientProvider::class.java.name,
            MPAndroidWebChromeClientProviderImpl()
        )
        // Installs the custom user-agent provider for Nebula web views, next to the chrome client
        // provider registered just above.
        MPNebula.setUa(HBCH5UaPrivider())

        /**
         * 预加载 Config
         */
        MPConfigService.loadConfigImmediately(0)
        MPConfigService.loadConfig()
        // HBCJsPlugin is registered by class name at page scope, subscribed to the event names
        // listed in HBCJsPluginConstants.events.
        MPNebula.registerH5Plugin(HBCJsPlugin::class.java.name, "", "page", HBCJsPluginConstants.events)
    }

    private fun setMPaaSMriver(context: Context) {
        // Every Mriver switch here is a string value, including this JSON config, which is passed
        // as one escaped literal.
        Mriver.setConfig("h5_nbmngconfig", "{\"config\":{\"al\":\"3\",\"pr\":{\"4\":\"86400\",\"common\":\"864000\"},\"ur\":\"1800\",\"fpr\":{\"common\":\"3888000\"}},\"switch\":\"yes\"}")
        // 开启应用调试菜单
        Mriver.setConfig("mriver_show_debug_menu_all", "YES")

        // 开启小视频推荐
        Mriver.setConfig("mr_tiny_video_type", "3")

        // 隐藏默认导航栏按钮
        Mriver.setConfig("mr_showOptionMenu", "NO")
        Mriver.setConfig("mr_showShareMenuItem", "NO")

        // 禁用保活
        Mriver.setConfig("enable_keep_alive", "NO")


        // 关闭资源校验
        MriverResource.disableVerify()
        // 设置启动页与导航条组件
        Mriver.setProxy(SplashViewFactoryProxy::class.java, SplashViewFactoryProxy { HCustomLoadingView(it!!) })
        // Each factory asserts that the context it receives is non-null and builds a fresh view
        // per call. The title factory ignores its app argument, and its context parameter shadows
        // the outer one.
        Mriver.setProxy(TitleViewFactoryProxy::class.java, TitleViewFactoryProxy { context, app -> HCustomTitleView(context!!) })

        // 注册 JsBridge, 这里要调用 registerBridge 方法将该JsBridge传入，参数为JSBridge的类名
        MriverEngine.registerBridge(HMriverJsBridge::class.java)
        // 设置小程序容器类，主要用于小程序容器内的低层webview的能力扩展
        RVProxy.set(RVEmbedProxy::class.java, HMriverEmbedProxy())

        // 开启MRiver真机调试
        MriverEngine.enableDebugConsole()
        // 注册通知
        registryNotification()
        // 自定义 View
        MPNebula.setCustomViewProvider(H5ViewProviderImpl())
        // 自定义
        H5Utils.setProvider(
            H5SchemeInterceptProvider::class.java.name,
            H5SchemeInterceptProviderImpl(getTopActivity)
        )
        // 自定义
        H5Utils.setProvider(
            H5AppCenterPresetProvider::class.java.name,
            HBCH5AppCenterPresetProviderImpl()
        )
        // 自定义
        H5Utils.setProvider(MPH5OpenFileChooserProvider::class.java.name, HBCFileChooserProvider())
        // 自定义
        H5Utils.setProvider(
            H5NebulaFileProvider::class.java.name, 
            H5NebulaFileProviderImpl()
        )

        // 初始化资源缓存
        ResourceCache.initInstance(HApp.appContext)

        H5Utils.setProvider(
            H5AllowFileAccessProvider::class.java.name, 
            H5AllowFileAccessProviderImpl()
        )
    }

    /**
     * Uses the application context, so the receiver is not tied to any activity. Each call
     * registers a new receiver instance and nothing here unregisters it, so running init twice
     * would deliver each broadcast twice.
     */
    private fun registryNotification(){
        LocalBroadcastManager.getInstance(HApp.appContext).registerReceiver(
            HMriverNotificationReceiver(),
            IntentFilter().apply {
                // Each key becomes an action with a fixed prefix, for example key "X" becomes
                // "NEBULANOTIFY_X". An empty key list leaves the filter with no actions, so the
                // receiver never fires.
                HBCH5NotificationKeys.keys.forEach {
                    addAction("NEBULANOTIFY_$it")
                }
            }
        )
    }
}
