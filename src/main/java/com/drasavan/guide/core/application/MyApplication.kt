package com.drasavan.guide.core.application

import android.content.IntentFilter
import android.net.ConnectivityManager
import cn.dalneza.mpaas.plugin.HMriverInitImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.base.net.TokenInterceptor
import com.drasavan.guide.core.utils.HMessagerWrapper
import com.drasavan.guide.data.HLocationHelper
import com.drasavan.guide.data.repository.AppRepository
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.drasavan.guide.push.PushDispatcher
import com.drasavan.guide.util.InstallReferrer
import com.drasavan.guide.wxapi.WXHelper
import com.garravex.mobile.widget.storage.CCSharedPre
import com.evnevex.statistic.AliLog
import com.evnevex.statistic.HbcStatisticConfig
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.net.NetWorkReceiver
import com.evnevex.im.ImHelper
import com.mpaas.MPStandIn
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's Application: starts the network (base URL from the setting guide.api.url, else the code's own), the H5
 * container, the router (its table first), the older statistics, the access key, WeChat, the notification channels,
 * location, the install referrer and the network receiver, then the older chat (NIM) and its system-message socket.
 */
class MyApplication : ApplicationBase() {

    override fun onCreate() {
        super.onCreate()
        CCSharedPre.getIns().init(this) // the older screens' settings store
        Net.INS.init(System.getProperty("guide.api.url"), mutableListOf(TokenInterceptor()))
        MPStandIn.start(this, HMriverInitImpl({ HBCNebulaHelper.init() }, { activityList.lastOrNull() }))
        RouteTable.load()
        // older version's statistics: UMeng and Sensors (served), the Aliyun log service's stand-in posting under the API's address (Net's base URL)
        val api = Net.INS.getRetrofit().baseUrl().toString()
        HbcStatisticConfig.getInstance().initUmeng(this, "YOUR_UMENG_KEY", "guide")
        HbcStatisticConfig.getInstance().initSensors(this, api + "sa", false)
        HbcStatisticConfig.getInstance().initAliLog(AliLog.AliLogBuilder(this, api + "sls", "DLGAPP", "prd-mobile").source("android"))
        ARouter.init(this)
        AROUTER_IS_INIT = true
        AppRepository().requestAccessKey()
        WXHelper.initWX()
        PushDispatcher.initChannelIM()
        HLocationHelper.startLocation()
        InstallReferrer.initReferrerClient(this)
        registerReceiver(NetWorkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // the older version's chat (NIM, as the guide app) and its system-message socket (URL from guide.msg.url)
        ImHelper.setAppTypeCallback { ImHelper.DL_GAPP }
        ImHelper.initNim(this, null)
        HMessagerWrapper.initConnect(this)
    }

    companion object {
        @JvmField
        @Volatile
        var AROUTER_IS_INIT = false

        @JvmField
        val executorService: ExecutorService = Executors.newCachedThreadPool()
    }
}
