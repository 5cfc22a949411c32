package com.garravex.im.ui.profile

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravex.im.HIM
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.api.request.RequestIncomeCustomer
import com.garravex.im.data.bean.HCustomerBean
import com.garravex.im.data.bean.HIMGroupAccountDetailBean
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback
import com.tencent.qcloud.tuikit.timcommon.bean.FriendProfileBean
import com.tencent.qcloud.tuikit.tuichat.model.ProfileProvider
import com.tencent.qcloud.tuikit.tuichat.util.CclxGroupHelper
import com.tencent.qcloud.tuikit.tuichat.util.chatGroupCustomParse
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 用 userId/chatId 拉好友 profile、群内账号详情及群自定义 k1。
 */
class HImFriendProfileViewModel(val provider: ProfileProvider) : HViewModel() {

    private val _groupAccountDetail = MutableStateFlow<HIMGroupAccountDetailBean?>(null)
    val groupAccountDetail = _groupAccountDetail.asStateFlow()

    //群组内的身份 k1
    private val _k1 = MutableStateFlow<String?>(null)
    val k1 = _k1.asStateFlow()

    //资料页用户的id
    var userId: String? = ""

    //当前聊天的id
    var chatId: String? = ""

    val showCustomerLiveData = MutableLiveData<HCustomerBean>()

    fun init(bundle: Bundle?) {
        // With no bundle the ids stay empty strings and nothing is loaded.
        if (bundle == null) return
        userId = bundle.getString("userId")
        chatId = bundle.getString("chatId")
        // 加载好友的信息
        loadFriendProfile()
        // 加载群内账号详情
        loadGroupAccountDetail(chatId, userId)

        loadGroupInfo(chatId)
    }

    private fun loadGroupInfo(chatId: String?) {
        if (chatId == null) return
        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {
            override fun onGroupInfoChanged(
                groupID: String?,
                changeInfos: List<V2TIMGroupChangeInfo?>?,
            ) {
                // The listener hears changes for every group, so anything outside this chat is
                // dropped.
                if (groupID != chatId || changeInfos.isNullOrEmpty()) {
                    return
                }
                // 类型 6: 群自定义字段变更
                val filter = changeInfos.filter {
                    (it != null && it.type == 6)
                }
                // Only the first type-6 change is checked; if its key is not param1, the whole
                // batch is ignored.
                if (filter.firstOrNull()?.key == "param1") {
                   // A null value is parsed as an empty string.
                   val map =  chatGroupCustomParse(filter[0]?.value ?: "")
                    viewModelScope.launch {
                        _k1.emit(map["k1"])
                    }
                }

            }
            })

            // This one-off read sets the starting k1; the listener above handles later changes.
            CclxGroupHelper.getGroupCustomInfo(chatId) { customInfo ->
                if (customInfo == null) return@getGroupCustomInfo

                if (customInfo.containsKey("param1")) {
                    val param1Value = customInfo["param1"]
                    val map = chatGroupCustomParse(param1Value ?: "")
                    viewModelScope.launch {
                        _k1.emit(map["k1"])
                    }
                }
            }

    }

    //加载用户的信息,主要是拿到name或者userId
    fun loadFriendProfile() {
        provider.getFriendsProfile(
            mutableListOf(userId),
            object :
                TUIValueCallback<MutableList<FriendProfileBean?>?>() {
                override fun onSuccess(friendProfileBeans: MutableList<FriendProfileBean?>?) {
                    viewModelScope.launch {
                        // This fills the detail only while nothing has been emitted, so it never
                        // overwrites a server detail.
                        if (!friendProfileBeans.isNullOrEmpty() && friendProfileBeans[0] != null && _groupAccountDetail.value == null) {
                            _groupAccountDetail.emit(
                                HIMGroupAccountDetailBean(
                                    imAvatar = friendProfileBeans[0]!!.faceUrl,
                                    imId = friendProfileBeans[0]!!.userId,
                                    imName = friendProfileBeans[0]!!.displayName
                                )
                            )
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    HLog.e("HImFriendProfileViewModel.loadFriendProfile error, code = $errorCode, desc = $errorMessage")
                }

            }
        )
    }

    fun loadGroupAccountDetail(groupId: String?, imId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = Net.of(HImApi::class.java)
                    .loadGroupAccountDetail(
                        groupId,
                        imId,
                        V2TIMManager.getInstance().loginUser
                    )
                // The three IM fields are copied from what loadFriendProfile already emitted, so
                // they are null when this response lands first.
                val bean = response.convert<HIMGroupAccountDetailBean>()?.apply {
                    this.imId = _groupAccountDetail.value?.imId
                }?.apply {
                    this.imName = _groupAccountDetail.value?.imName
                }?.apply {
                    this.imAvatar = _groupAccountDetail.value?.imAvatar
                }
                // A null bean clears the detail, and a later friend profile can then fill it.
                _groupAccountDetail.emit(bean)
            } catch (e: Exception) {
                HLog.e("请求用户数据失败," + e.message)
            }
        }
    }



    /** The signed-in user's customer-service chat (the complaint row): posted to showCustomerLiveData. */
    fun callHBCCustomer() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bean = Net.of(HImApi::class.java).getIncomeCustomer(RequestIncomeCustomer(mobile = HIM.uid)).parse<HCustomerBean>()
                showCustomerLiveData.postValue(bean)
            } catch (e: Exception) {
                HLog.e("获取在线客服信息失败," + e.message)
            }
        }
    }

    /**
     * k1 为 1、3、4、5、6、7、8 时隐藏通话按钮，其他情况显示。
     */
    fun isShowCallButton(k1: String?): Boolean {
        // Null or any unlisted value shows the button.
        return when (k1) {
            "1", "3", "4","5","6","7","8" -> false
            else -> true
        }
    }

}
