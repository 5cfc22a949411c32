/*
 * Keeps the logged-in user's chat account in step with the server and with the mPaaS layer reached
 * through HBCNebulaHelper. netImAccount fetches chat credentials for UserLocal.user and copies
 * them onto that object. It then saves the whole user as JSON under USER_INFO through
 * saveLoginBean and posts the result on the data bus. saveLoginBean and logout read that stored
 * JSON back when notifying HBCNebulaHelper. doLogout clears UserLocal.user and signs out of HIM,
 * while the nearby-POI and group-flag methods wrap single requests.
 */
package com.drasavan.guide.data.repository

import com.alibaba.fastjson.JSONObject
import com.garravex.im.HIM
import com.drasavan.guide.base.utils.CclxSharedPreferences
import com.drasavan.guide.data.DataBusEvent
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.IIMService
import com.drasavan.guide.data.api.ILoginService
import com.drasavan.guide.data.api.request.ImAccountRequest
import com.drasavan.guide.data.api.request.MapNearbyInfoRequest
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean
import com.cyverix.devkit.data.bean.UserBean
import com.cyverix.devkit.net.ApiException
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.cyverix.devkit.utils.HLog
import com.cyverix.devkit.utils.HToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class IMRepository {

    fun netImAccount() {

        MainScope().launch(Dispatchers.IO) {

            val userId = UserLocal.user?.userId
            // With no user or an empty id, the coroutine ends without a request or an event.
            if (userId.isNullOrEmpty()) {
                return@launch
            }

            try {
                val bean = Net.of(ILoginService::class.java).imAccountInfo(
                    ImAccountRequest(2, userId)
                ).parse<UserBean>()

                // These fields are written onto whatever UserLocal.user holds now; if it became
                // null meanwhile, every write is skipped, and a null bean clears all five fields.
                UserLocal.user?.imId = bean?.imId
                UserLocal.user?.imName = bean?.imName
                UserLocal.user?.imToken = bean?.imToken
                UserLocal.user?.imAvatar = bean?.imAvatar
                UserLocal.user?.accountType = bean?.accountType

                // This runs before the bus post, so listeners of event_him_login see the user
                // already saved; it uses send=false, so mPaaS is not notified here.
                saveLoginBean()

                DataBus.with("event_him_login").postValue(bean)
            } catch (e: Exception) {
                // Any failure, including an ApiException from parse, is shown as a toast, and no
                // event is posted.
                HToast.show(e.message.toString())
            }
        }

    }

    /**
     * This is a cold flow: the request runs only when the flow is collected, and errors from parse
     * reach the collector.
     */
    fun netPoiNearList(location: String?, searchText: String?): Flow<List<CclxLocationPoiInfoBean>> =
        flow {
            emit(
                Net.of(ILoginService::class.java)
                    .netLocationNearList(
                        MapNearbyInfoRequest(
                            "${location}",
                            searchText = searchText.let { if (it.isNullOrEmpty()) null else "$it" },
                        )
                    ).parse<MutableList<CclxLocationPoiInfoBean>>()
            )
        }


    /**
     * 同步用户信息到 Mpaas
     */
    fun saveLoginBean(send: Boolean = false) {
        // 保存用户数据
        CclxSharedPreferences.getInstance().saveValue("USER_INFO", JSONObject.toJSONString(UserLocal.user))
        // Without send, only the preference is updated; with send, the JSON just saved is read
        // back and passed as the userInfo payload.
        if (send) {
            // 存入Mpaas信息
            HBCNebulaHelper.postNotification(
                "NEBULANOTIFY_LOGIN_SUCCESS",// 通知名称
                "userInfo",// 请求参数以及业务id的Json，key固定为userInfo
                CclxSharedPreferences.getInstance().getValue("USER_INFO","")// 请求参数和业务id的对象
            )
        }
    }

    fun logout() {
        // 存入Mpaas信息
        HBCNebulaHelper.postNotification(
            "NEBULANOTIFY_EVENT_LOGOUT",// 通知名称
            "userInfo",// 请求参数以及业务id的Json，key固定为userInfo
            CclxSharedPreferences.getInstance().getValue("USER_INFO","")// 请求参数和业务id的对象
        )
        // This is posted after the mPaaS notification, and the payload is an empty string, so
        // listeners react only to the event itself.
        DataBus.with<String>(DataBusEvent.EVENT_USER_LOGOUT).postValue("")
    }

    /**
     * 退出登录：清除用户（由 UserLocal 调 logout 通知 mPaaS 与页面），并退出聊天
     */
    fun doLogout() {
        // The user is cleared before HIM.logout, and the chat sign-out result is only logged, so
        // the user stays cleared whatever HIM reports.
        UserLocal.user = null
        HIM.logout { r, s -> HLog.d("TIM-退出账号：$r, $s") }
    }

    @Throws(ApiException::class)
    suspend fun netCreateGroupFlag(): Boolean? {
        val userId = UserLocal.user?.userId
        // With no signed-in user, the method returns false without a network call; otherwise it
        // returns the server's value, which may be null, and an ApiException reaches the caller.
        if (userId.isNullOrEmpty()) {
            return false
        }

        return Net.of(IIMService::class.java).netCreateGroupFlag(userId)
            .parse<Boolean>()
    }

}
