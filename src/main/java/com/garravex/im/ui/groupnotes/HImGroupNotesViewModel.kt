/*
 * Parses a group profile from the screen's Bundle, publishes it, then looks up the current member
 * and, when that member's custom info holds notes, republishes the profile with the notes as its
 * name. A rename goes to the repository along with the member's custom info, and its result is
 * published on changeResult. groupMemberAttr stays null until the member lookup succeeds, so a
 * rename sent before then passes null custom info.
 */
package com.garravex.im.ui.groupnotes

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.garravex.im.data.repository.HImGroupRepository
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean
import com.cyverix.devkit.base.HViewModel
import com.drasavan.guide.util.GsonUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HImGroupNotesViewModel: HViewModel() {

    private val _groupInfo: MutableStateFlow<GroupProfileBean?> = MutableStateFlow(null)
    val groupInfo = _groupInfo.asStateFlow()

    /**
     * Null until the first rename attempt completes; each repository callback then emits its
     * Result, failures included.
     */
    val _changeResult: MutableStateFlow<Result<String>?> = MutableStateFlow(null)
    val changeResult = _changeResult.asStateFlow()

    /**
     * Set only when the member lookup succeeds; its customInfo is sent with every rename.
     */
    var groupMemberAttr: V2TIMGroupMemberFullInfo? = null

    fun init(extras: Bundle?) {
        val temp = GsonUtil.getInstance()
            .fromJson(extras?.getString("params_key_group_profile"),
                GroupProfileBean::class.java) as GroupProfileBean?
        viewModelScope.launch {
            _groupInfo.emit(temp)
            // Runs after the emit, so the lookup reads the group ID of the profile just parsed.
            HImGroupRepository.getGroupMemberInfo(groupInfo.value?.groupID) {
                if (it.isSuccess) {
                    groupMemberAttr = it.getOrNull()
                    // The member's custom info carries the group notes, shown in place of the group name
                    groupMemberAttr?.customInfo?.let { map: Map<String, ByteArray>? ->
                        val groupNotesBytes: ByteArray? = map?.get("cclx_group_notes")
                        // Missing or empty notes leave the emitted profile untouched.
                        if (groupNotesBytes != null && groupNotesBytes.isNotEmpty()) {
                            // Kotlin decodes the bytes as UTF-8.
                            val notes = groupNotesBytes.decodeToString()
                            // A copy of the held bean carries the notes, so the StateFlow emits a new value.
                            val updated = _groupInfo.value?.let { bean ->
                                GsonUtil.getInstance().fromJson(GsonUtil.getInstance().toJson(bean),
                                    GroupProfileBean::class.java) as GroupProfileBean?
                            }
                            if (updated != null) {
                                updated.setGroupName(notes)
                                _groupInfo.value = updated
                            }
                        }
                    }
                }
            }
        }
        V2TIMManager.getGroupManager()
    }

    fun submitChangeGroupName(newGroupName: String) {
        viewModelScope.launch {
            // An empty name sends no request and emits no result.
            if (newGroupName.isNotEmpty()) {
                HImGroupRepository.submitChangeGroupName(groupInfo.value?.groupID,
                    newGroupName, groupMemberAttr?.customInfo) {
                    // A Result equal to the one already held does not reach collectors, since
                    // StateFlow skips equal values.
                    viewModelScope.launch {
                        _changeResult.emit(it)
                    }
                }
            }
        }
    }
}
