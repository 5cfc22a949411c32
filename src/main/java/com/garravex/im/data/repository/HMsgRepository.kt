/*
 * Fetches paged system messages for the current user from HImApi, and asks the server to reject an
 * order whose number is read from a group's custom attributes. The message loaders differ only in
 * the type codes they send. They let ApiException reach the caller, while the reject call catches
 * every Exception, shows a toast and reports false.
 */
package com.garravex.im.data.repository

import com.garravex.im.HIM
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.api.request.RequestStudioProRejectOrder
import com.garravex.im.data.bean.HSysMsgPageBean
import com.tencent.qcloud.tuikit.tuichat.util.CclxGroupHelper
import com.cyverix.devkit.net.ApiException
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import com.cyverix.devkit.utils.HToast

class HMsgRepository {

    // 加载全部系统消息
    @Throws(ApiException::class)
    suspend fun loadSysMsgAll(position: Int, pageSize: Int): HSysMsgPageBean {
        // Position is a zero-based page index turned into a row offset: position 2 with pageSize
        // 20 gives offset 40. Types 1, 4 and 5 are the codes the order, feedback and travel
        // loaders request one by one; type 2, used by the evaluation loader, is not included.
        return Net.of(HImApi::class.java)
            .loadSysMsg(
                HIM.uid,
                pageSize = pageSize,
                offset = position * pageSize,
                types = listOf(1, 4, 5),
            )
            .convert()
    }

    // 加载系统反馈消息
    @Throws(ApiException::class)
    suspend fun loadSysMsgFeedback(position: Int, pageSize: Int): HSysMsgPageBean {
        return Net.of(HImApi::class.java)
            .loadSysMsg(
                HIM.uid,
                pageSize = pageSize,
                offset = position * pageSize,
                types = listOf(4),
            )
            .convert()
    }

    // 加载订单消息
    @Throws(ApiException::class)
    suspend fun loadSysMsgOrder(position: Int, pageSize: Int): HSysMsgPageBean {
        return Net.of(HImApi::class.java)
            .loadSysMsg(
                HIM.uid,
                pageSize = pageSize,
                offset = position * pageSize,
                types = listOf(1),
            )
            .convert()
    }

    // 加载出行消息，type=5
    @Throws(ApiException::class)
    suspend fun loadSysMsgTravel(position: Int, pageSize: Int): HSysMsgPageBean {
        return Net.of(HImApi::class.java)
            .loadSysMsg(
                HIM.uid,
                pageSize = pageSize,
                offset = position * pageSize,
                types = listOf(5),
            )
            .convert()
    }

    // 加载评价消息
    @Throws(ApiException::class)
    suspend fun loadSysMsgEvaluate(position: Int, pageSize: Int): HSysMsgPageBean {
        return Net.of(HImApi::class.java)
            .loadSysMsg(
                HIM.uid,
                pageSize = pageSize,
                offset = position * pageSize,
                types = listOf(2),
            )
            .convert()
    }

    /**
     * 工作室请求打回订单
     */
    suspend fun studioProRejectOrder(groupId: String): Boolean {
        // The result is compared with true, so a false or null body both give false.
        try {
            // 获取订单号
            val groupAttr = CclxGroupHelper.getGroupCustomAttributes(groupId)
            // A missing attribute map or a missing orderNo key stops here before any request is
            // sent. A non-String orderNo fails the cast below and ends in the catch.
            if (groupAttr == null || !groupAttr.containsKey("orderNo")) {
                HLog.e("询价群向导点击没时间查询群采购单号失败,groupId:$groupId")
                return false
            }
            // 打回订单
            return Net.of(HImApi::class.java)
                .studioProRejectOrder(RequestStudioProRejectOrder(groupAttr["orderNo"] as String))
                .convert() == true
        } catch (e: Exception) {
            // Errors from the attribute lookup, the cast or the request are shown as a toast and
            // logged instead of being thrown.
            HToast.show(e.message)
            HLog.e("询价群向导点击没时间操作报错", e)
        }
        // Reached only after a caught exception.
        return false
    }
}
