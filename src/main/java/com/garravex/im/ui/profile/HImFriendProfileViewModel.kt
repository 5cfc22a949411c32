/*
 * Loads the data a chat member's profile screen shows. init reads userId and chatId from the
 * bundle and starts three independent loads: a friend-profile lookup, a server request for the
 * member's group account details, and a read of the group's custom info. It also registers a live
 * listener for changes to that custom info. The friend lookup and the server request race, and
 * both write _groupAccountDetail; each checks whether that flow is still null to see if the other
 * already ran. k1 comes from the group's param1 custom field, and the registered listener stays
 * active until release is called.
 */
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
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 用 userId/chatId 拉好友 profile、群内账号详情及群自定义 k1。
 */
class HImFriendProfileViewModel(val provider: ProfileProvider) : HViewModel() {

    /**
     * Stays null until either the friend lookup or the server response emits. Both paths read this
     * null state to decide whether the other has already filled the IM fields.
     */
    private val _groupAccountDetail = MutableStateFlow<HIMGroupAccountDetailBean?>(null)
    val groupAccountDetail = _groupAccountDetail.asStateFlow()

    //群组内的身份 k1
    private val _k1 = MutableStateFlow<String?>(null)
    /**
     * Set from the "k1" entry of the parsed param1 value. It stays null if the group has no param1
     * or that value holds no k1.
     */
    val k1 = _k1.asStateFlow()

    //资料页用户的id
    var userId: String? = ""

    //当前聊天的id
    var chatId: String? = ""

    /**
     * Kept so release can unregister the same listener instance that loadGroupInfo added.
     */
    private var groupListener: V2TIMGroupListener? = null

    /**
     * Posted from an IO coroutine with postValue, so observers receive the bean on the main
     * thread.
     */
    val showCustomerLiveData = MutableLiveData<HCustomerBean>()

    /**
     * A null bundle leaves every flow at null. The three loads below start in parallel, and none
     * waits for another.
     */
    fun init(bundle: Bundle?) {
        if (bundle == null) return
        // A missing key yields a null id, which is still passed on to both lookups.
        userId = bundle.getString("userId")
        chatId = bundle.getString("chatId")
        // 加载好友的信息
        loadFriendProfile()
        // 加载群内账号详情
        loadGroupAccountDetail(chatId, userId)

        // With a null chatId, no listener is registered and k1 stays null.
        loadGroupInfo(chatId)
    }

    private fun loadGroupInfo(chatId: String?) {
        if (chatId == null) return
        val listener = object : V2TIMGroupListener() {
            override fun onGroupInfoChanged(
                groupID: String?,
                changeInfos: List<V2TIMGroupChangeInfo?>?,
            ) {
                // The listener is added to the shared manager and sees changes for any group, so
                // events for other groups are dropped here.
                if (groupID != chatId || changeInfos.isNullOrEmpty()) {
                    return
                }
                // 类型 6: 群自定义字段变更
                val filter = changeInfos.filter {
                    (it != null && it.type == 6)
                }
                // The first type-6 change whose key is param1 is checked.
                val param1Change = filter.firstOrNull { it?.key == "param1" }
                if (param1Change != null) {
                   // A null value is parsed as an empty string.
                   val map =  chatGroupCustomParse(param1Change.value ?: "")
                    // emit is a suspend call, hence the launch. Because a StateFlow ignores equal
                    // values, an unchanged k1 does not notify collectors again.
                    viewModelScope.launch {
                        _k1.emit(map["k1"])
                    }
                }

            }
            }
            groupListener = listener
            V2TIMManager.getInstance().addGroupListener(listener)

            // This one-time read and the listener both write _k1, so whichever result arrives
            // later wins.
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
        // The result is emitted only if nothing has been emitted yet. A server response that
        // landed first is therefore not replaced by the bare IM fields.
        provider.getFriendsProfile(
            mutableListOf(userId),
            object :
                TUIValueCallback<MutableList<FriendProfileBean?>?>() {
                override fun onSuccess(friendProfileBeans: MutableList<FriendProfileBean?>?) {
                    viewModelScope.launch {
                        // Only the first bean in the list is used.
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
                // The three IM fields are copied from what loadFriendProfile already emitted, or
                // fetched here when this response lands first.
                val profile = if (_groupAccountDetail.value == null) fetchFriendProfile(imId) else null
                // The server's own values for these three fields are always overwritten. For
                // example, if loadFriendProfile already emitted imName "A", the bean gets "A"; if
                // neither source has a name, the bean gets null.
                val bean = response.convert<HIMGroupAccountDetailBean>()?.apply {
                    this.imId = _groupAccountDetail.value?.imId ?: profile?.userId
                }?.apply {
                    this.imName = _groupAccountDetail.value?.imName ?: profile?.displayName
                }?.apply {
                    this.imAvatar = _groupAccountDetail.value?.imAvatar ?: profile?.faceUrl
                }
                // A null convert result emits null, which clears any detail emitted earlier.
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
                // The request's mobile field is filled from HIM.uid.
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
        // Matching is by exact string equality. For example, "5" returns false, while "2", null or
        // " 5" return true.
        return when (k1) {
            "1", "3", "4","5","6","7","8" -> false
            else -> true
        }
    }

    /**
     * Wraps the callback API in a suspend call. Errors resolve to null rather than throwing, so
     * loadGroupAccountDetail continues with server data only.
     */
    private suspend fun fetchFriendProfile(id: String?): FriendProfileBean? =
        suspendCancellableCoroutine { cont ->
            provider.getFriendsProfile(
                mutableListOf(id),
                object : TUIValueCallback<MutableList<FriendProfileBean?>?>() {
                    override fun onSuccess(friendProfileBeans: MutableList<FriendProfileBean?>?) {
                        // The isActive check skips resuming a continuation already cancelled along
                        // with viewModelScope.
                        if (cont.isActive) cont.resume(friendProfileBeans?.firstOrNull())
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        if (cont.isActive) cont.resume(null)
                    }
                }
            )
        }

    /** The fragment builds this view model itself, not through a provider, so it calls this at destroy. */
    fun release() {
        // Without this, the shared manager keeps holding the listener, and through it this view
        // model.
        groupListener?.let { V2TIMManager.getInstance().removeGroupListener(it) }
    }

}
