package com.drasavan.guide.ui.main

import android.content.Intent
import android.os.Bundle
import com.garravex.im.HIM
import com.garravex.im.ui.report.ReportActivity
import com.drasavan.guide.MainActivity
import com.drasavan.guide.WebActivity
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.bean.MapPointBean
import com.drasavan.guide.data.repository.IMRepository
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.drasavan.guide.push.PushDispatcher
import com.drasavan.guide.ui.login.LoginActivity
import com.drasavan.guide.ui.map.MapActivity
import com.mpaas.nebula.adapter.api.MPNebula
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig
import com.cyverix.devkit.net.ApiException
import com.cyverix.devkit.net.HNetGlobleListener
import com.cyverix.devkit.net.NetErrorHelper
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog

/*-----------------------------------使用MPaaS----------------------------------*/
fun initMainConfig(activity: MainActivity, viewModel: MainViewModel) {
    NetErrorHelper.globleListener = object : HNetGlobleListener {
        override fun onException(exception: ApiException) {
            if (exception.code == "10012") {
                logout(activity, viewModel, "您的账号已在其他设备登录，请重新登录")
                return
            }
            NetErrorHelper.doError(exception)
        }
    }

    // 接口查询##地图POI数据
    HIM.setOnLocationPoiListQuery { latitude, longitude, callback ->
        viewModel.netPoiNearList(latitude, longitude) { callback.onResult(it) }
    }
    // 接口查询##设置群未创建成功标识
    HIM.setOnConfigCreateQuery { callback ->
        viewModel.queryCreateFlag { value -> callback.onResult(value) }
    }
    // 卡片点击回调
    HIM.setOnCardClickListener {

        HLog.d("TIM-点击卡片回调：$it")
        PushDispatcher.gotoRouterPages(activity, it)

    }
    // 聊天框内##聊天历史记录回调（app地址+groupId+timMsgSeq+ak+ut）
    HIM.setOnChatHistoryClickListener {
        var appUrl = it?.cclxMessageChathistoryBean?.appHtmlUrl
        val groupId = it?.groupId
        val msgSeq = it?.msgSeq
        var ak = UserLocal.getAccessKey()
        if (ak == null) ak = ""
        var ut = ""
        UserLocal.getUser()?.let { user ->
            ut = user.ut ?: ""
        }
        appUrl = "$appUrl?groupId=$groupId&timMsgSeq=$msgSeq&ak=$ak&ut=$ut"
        // 日志中不输出 ak 和 ut
        HLog.d("聊天url---" + appUrl.substringBefore("&ak="))
        HBCNebulaHelper.startEasyUrl(appUrl)
    }
    // 跳转位置回调
    HIM.setOnLocationClickListener {
        val intent = Intent(activity, MapActivity::class.java)
        intent.putExtra(
            "params_key_data", GsonUtil.getInstance()
                .toJson(MapPointBean(it?.longitude, it?.latitude))
        )
        activity.startActivity(intent)
    }
    // 签名过期
    HIM.setOnUserSigExpired {
        logout(activity, viewModel, "您的身份验证已过期，请重新登录")
    }
    // 多设备登录
    HIM.setOnKickedOffline {
        logout(activity, viewModel, "您的账号已在其他设备登录，请重新登录")
    }

    // 跳转全网报价
    HIM.setOnToChangeQuotePrice {
        HBCNebulaHelper.startApp(
            "10000005",
            "/view/order/orderQuotationResult/index.html?purchaseNo=" + it?.purchaseNo
        )
    }

    // 查看群举报
    HIM.setOnReportListener {
        activity.startActivity(Intent(activity, ReportActivity::class.java))
    }
    // 点击链接
    HIM.setOnMessageLinkClickListener {
        if (it?.startsWith("tel:") == true) {
            WebActivity.startChrome(activity, it)
        } else {
            MPNebula.startUrl(it)
        }
    }
    // 在线系统消息任务
    HIM.setOnSystemMsgClickListener {
        PushDispatcher.gotoRouterUsual(activity, it)
    }
    //跳转订单付款
    HIM.setOnToPaymentListener {
        val bundle = Bundle()
        bundle.putString("showTitleBar", "NO")
        bundle.putString("startMultApp", "YES")
        bundle.putString("appClearTop", "NO")
        bundle.putString("useSysWebView", "YES")
        bundle.putString(
            "url",
            "/index.html#/pagesPriceDifference/paymentRequest/index?groupId=$it"
        )
        MPNebula.startApp("10000018", bundle)
    }

    // 服务单入口
    HQuickConfig.configServiceBillTitle = "服务单"
    HQuickConfig.onServiceBillClick = {
        val bundle = Bundle()
        bundle.putString("showTitleBar", "NO")
        bundle.putString("startMultApp", "YES")
        bundle.putString("appClearTop", "NO")
        bundle.putString("url", "/view/serviceList/index.html?groupId=$it")
        MPNebula.startApp("10000005", bundle)
    }

    // 隐藏添加同行人按钮
    HQuickConfig.enableInviteColleagues = false

    // 拒绝价格调整
    HQuickConfig.onOrderPaymentReject = { result, bean ->
        viewModel.rejectOrderTravelChange(result, bean)
    }
    // 确认价格调整
    HQuickConfig.onOrderPaymentConfirm = { result, bean ->
        viewModel.confirmOrderTravelChange(result, bean)
    }
    // 行程变更按钮
    HQuickConfig.onChangeItineraryClick = { context, groupId, orderNo ->
        viewModel.getPurchaseInfo(orderNo) {
            HBCNebulaHelper.startApp(
                "10000005",
                "/view/order/orderQuotationResult/index.html?purchaseNo=" + it?.purchaseNo
            )
        }
    }
}

fun logout(activity: MainActivity, viewModel: MainViewModel, text: String) {
    IMRepository().doLogout()
    LoginActivity.startLogout(activity, UserLocal.getCountryData(), text)
    viewModel.currentTabIndex.postValue(0)
}
