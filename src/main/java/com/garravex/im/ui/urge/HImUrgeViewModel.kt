/*
 * Backs the urge dialog. It keeps the ChatInfo taken from the dialog arguments, loads the members
 * who can be urged into a StateFlow the dialog observes, and posts an urge for a chosen member.
 * init must run first, because both requests read the stored ChatInfo. Both requests run on the IO
 * dispatcher in viewModelScope, and any exception is shown as a toast.
 */
package com.garravex.im.ui.urge

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.garravex.im.HIM
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.api.request.RequestUrgeReply
import com.garravex.im.data.bean.HImUrgeMemberBean
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HImUrgeViewModel : HViewModel() {
    /**
     * Starts empty, the same value the dialog passes as its initial state, and is replaced only
     * with a non-empty list.
     */
    private val _groupMember: MutableStateFlow<List<HImUrgeMemberBean>> = MutableStateFlow(emptyList())
    val groupMember: StateFlow<List<HImUrgeMemberBean>> = _groupMember.asStateFlow()

    private var chatInfo: ChatInfo? = null

    fun init(extra: Bundle?) {
        // A null bundle or a missing key leaves chatInfo null.
        chatInfo = extra?.getSerializable(KEY_FROM_DATA) as ChatInfo?
        queryGroupMember()
    }

    private fun queryGroupMember() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Without a ChatInfo nothing is fetched and the list stays empty.
                val cinfo = chatInfo ?: return@launch
                val list = Net.of(HImApi::class.java)
                    .loadUrgeReplyMemberList(
                        cinfo.id.toString(),
                        HIM.uid
                    ).convert()
                // A null or empty response emits nothing, so the previous list, initially empty,
                // stays on screen.
                if(list.isNullOrEmpty()) return@launch
                _groupMember.emit(list)
            }catch (e: Exception) {
                HToast.show("获取催回复人员列表出现异常，" + e.message)
            }

        }
    }

    fun queryUrgeReply(member: HImUrgeMemberBean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The parsed response is discarded; only a thrown exception changes what the user
                // sees, and toImId is null if init never stored a ChatInfo.
                Net.of(HImApi::class.java).loadUrgeReply(
                    RequestUrgeReply(
                        toImId = chatInfo?.id,
                        memberImId = member.memberImId,
                        ownerImId = HIM.uid
                    )
                ).parse()
            } catch (e: Exception) {
                HToast.show("催回复出现异常，" + e.message)
            }
        }
    }
}
