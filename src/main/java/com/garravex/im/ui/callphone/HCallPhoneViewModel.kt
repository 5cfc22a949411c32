/*
 * Loads a group's member list from the network and exposes it as a read-only state flow. Calling
 * init stores the group id from the Bundle and then starts the query. The query runs on the IO
 * dispatcher, and any exception is shown as a toast rather than rethrown.
 */
package com.garravex.im.ui.callphone

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.garravex.im.HIM
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.bean.HImUrgeMemberBean
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HCallPhoneViewModel : HViewModel() {

    /**
     * Starts empty and is only replaced by a non-empty result, so collectors see an empty list
     * until a load succeeds.
     */
    private val _groupMember: MutableStateFlow<List<HImUrgeMemberBean>> = MutableStateFlow(emptyList())
    val groupMember: StateFlow<List<HImUrgeMemberBean>> = _groupMember.asStateFlow()

    // 群组 id
    var groupId: String? = null

    fun init(extra: Bundle?) {
        groupId = extra?.getString("params_data")
        queryGroupMember()
    }

    private fun queryGroupMember() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Copying the mutable property into a local lets the null check smart-cast it.
                val id = groupId
                if (id == null) {
                    return@launch
                }
                val list =
                    Net.of(HImApi::class.java).loadUrgeReplyMemberList(id, HIM.uid).convert()
                // A null or empty response keeps the current list instead of clearing it.
                if (list.isNullOrEmpty()) {
                    return@launch
                }
                _groupMember.emit(list)
            } catch (e: Exception) {
                HToast.show("获取免费电话人员列表出现异常，${e.message}")
            }
        }
    }

}
