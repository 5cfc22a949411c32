/*
 * Wires the chat library's callbacks (HIM listeners and HQuickConfig hooks) so that taps inside
 * chat open Nebula mini-app pages, the browser, push routes or view-model requests. initMainConfig
 * takes the activity and its view model, and each lambda captures them. Those callbacks use them
 * later, when chat events fire. Two hooks reach the same quotation page: the quote-price listener
 * reads the purchase number straight from its argument, while the itinerary hook looks it up by
 * order number first.
 */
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
/** Called once by MainActivity.onCreate. */
fun initMainConfig(activity: MainActivity, viewModel: MainViewModel) {
    // The sign-out on 10012, kick-off and expired signature, the card, history, location, POI, group flag and
    // report listeners are MainActivity's own (initObserve, initHim); set here: the other chat hooks.
    // 跳转全网报价
    HIM.setOnToChangeQuotePrice {
        // The purchase number is concatenated into the query string, so a null callback argument
        // makes the text "null" appear in the URL.
        HBCNebulaHelper.startApp(
            "10000005",
            "/view/order/orderQuotationResult/index.html?purchaseNo=" + it?.purchaseNo
        )
    }

    // 点击链接
    HIM.setOnMessageLinkClickListener {
        // A null link fails the `== true` check, so it goes to MPNebula.startUrl like any link
        // that does not start with "tel:".
        if (it?.startsWith("tel:") == true) {
            WebActivity.startChrome(activity, it)
        } else {
            MPNebula.startUrl(it)
        }
    }
    // 在线系统消息任务
    HIM.setOnSystemMsgClickListener {
        // The system message object is passed unchanged to the push router, with the activity as
        // the context it navigates from.
        PushDispatcher.gotoRouterUsual(activity, it)
    }
    //跳转订单付款
    HIM.setOnToPaymentListener {
        // The Nebula start options are passed as the strings "YES" and "NO". The page is a hash
        // route whose groupId is the callback argument.
        val bundle = Bundle()
        bundle.putString("showTitleBar", "NO")
        bundle.putString("startMultApp", "YES")
        bundle.putString("appClearTop", "NO")
        bundle.putString("useSysWebView", "YES")
        bundle.putString(
            "url",
            "/index.html#/pagesPriceDifference/paymentRequest/index?groupId=$it"
        )
        // This listener is the only one here that launches mini-app 10000018; the others use
        // 10000005.
        MPNebula.startApp("10000018", bundle)
    }

    // 服务单入口
    HQuickConfig.configServiceBillTitle = "服务单"
    // The lambda's argument becomes the groupId query parameter of the service list page. The
    // title set just above labels this entry.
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
            // The context and groupId arguments are unused. The quotation page opens only when
            // getPurchaseInfo calls back, with the purchase number looked up from orderNo.
            HBCNebulaHelper.startApp(
                "10000005",
                "/view/order/orderQuotationResult/index.html?purchaseNo=" + it?.purchaseNo
            )
        }
    }
}
