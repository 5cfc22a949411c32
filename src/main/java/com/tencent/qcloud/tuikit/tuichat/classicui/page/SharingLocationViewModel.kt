/*
 * Holds state for a location-sharing screen. load reads groupId from the bundle, fetches the
 * logged-in user's own member info in that group into myMemberInfo, and starts a repeating ticker
 * on checkTask. onCleared stops that ticker.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.timcommon.util.TIMCommonLog
import java.util.Timer
import java.util.TimerTask

class SharingLocationViewModel: ViewModel() {
    var groupId: String? = null
    val myMemberInfo = MutableLiveData<V2TIMGroupMemberFullInfo>()
    /**
     * The posted value is always an empty string; observers react only to the fact that a tick
     * arrived.
     */
    var checkTask = MutableLiveData<String>()
    private var timer: Timer? = null
    fun load(bundle: Bundle?) {
        groupId = bundle?.getString("groupId")
        loadGroupMembers()
        // Ticks start immediately and repeat every 1000 ms on the Timer thread. That is why
        // postValue is used. Every call to load replaces the previous Timer.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object:TimerTask() {
            override fun run() {
                checkTask.postValue("")
            }
        }, 0, 1000)
    }

    private fun loadGroupMembers() {
        // Only the logged-in user is queried, so at most that user's info is expected back.
        val loginUser = V2TIMManager.getInstance().loginUser
        V2TIMManager.getGroupManager()
            .getGroupMembersInfo(groupId, listOf(loginUser), object :
                V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(t: List<V2TIMGroupMemberFullInfo>?) {
                    // postValue is used because the IM callback may not run on the main thread.
                    myMemberInfo.postValue(t?.let { it[0] })
                }

                override fun onError(code: Int, desc: String?) {
                    // On failure, myMemberInfo keeps its previous value, which is unset on the
                    // first load.
                    TIMCommonLog.e("SharingLocation", desc)
                }

            })
    }

    override fun onCleared() {
        // Cancelling ends the Timer thread, so no ticks are posted after the ViewModel is cleared.
        timer?.cancel()
        timer = null
        super.onCleared()
    }


}
