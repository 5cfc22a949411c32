package com.garravex.im.data.repository

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The signed-in member's own entry in a group: its custom fields hold the member's group notes
 * ("cclx_group_notes"), shown in place of the group name.
 */
object HImGroupRepository {
    private const val KEY_GROUP_NOTES = "cclx_group_notes"

    /** The signed-in member's info in the group; failure when it is not a member. */
    fun getGroupMemberInfo(groupId: String?, callback: (Result<V2TIMGroupMemberFullInfo?>) -> Unit) {
        val self = V2TIMManager.getInstance().loginUser
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, listOf(self), object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
            override fun onSuccess(list: List<V2TIMGroupMemberFullInfo>?) {
                val info = list?.firstOrNull()
                callback(if (info != null) Result.success(info) else Result.failure(IllegalStateException("not a member of $groupId")))
            }

            override fun onError(code: Int, desc: String?) {
                callback(Result.failure(IllegalStateException("$code $desc")))
            }
        })
    }

    /** Stores name as the member's notes of the group, keeping its other custom fields. */
    fun submitChangeGroupName(groupId: String?, name: String, customInfo: Map<String, ByteArray>?, callback: (Result<String>) -> Unit) {
        val info = V2TIMGroupMemberFullInfo()
        info.userID = V2TIMManager.getInstance().loginUser
        info.customInfo = HashMap(customInfo ?: emptyMap()).apply { put(KEY_GROUP_NOTES, name.toByteArray()) }
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, info, object : V2TIMCallback {
            override fun onSuccess() {
                callback(Result.success(name))
            }

            override fun onError(code: Int, desc: String?) {
                callback(Result.failure(IllegalStateException("$code $desc")))
            }
        })
    }
}
