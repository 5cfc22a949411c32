/*
 * Looks up, accepts or rejects an invitation for a user through the invite service and publishes
 * each outcome to LiveData fields for observers. Each method launches a coroutine on the IO
 * dispatcher and enqueues the request, and only the success callback changes state.
 */
package com.drasavan.guide.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasavan.guide.base.net.response.BaseListResponse
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.IInviteService
import com.drasavan.guide.ui.login.response.AcceptResponse
import com.drasavan.guide.ui.login.response.InviteBean
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.HNetCallBack
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.net.RootBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InviteViewModel : HViewModel() {

    /**
     * Holds the first invitation returned by inviteList.
     */
    var inviteBean = MutableLiveData<InviteBean>()

    /**
     * Set to true after an accept that returns a payload, and to false after any successful
     * reject.
     */
    var isAccept = MutableLiveData<Boolean>()

    /**
     * Only inviteList posts here, with success(true), when no invitation is found.
     */
    var result = MutableLiveData<Result<Boolean>>()

    fun inviteList(areaCode: String?, mobile: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            Net.of(IInviteService::class.java)
                .inviteList(areaCode, mobile)
                .enqueue(object : HNetCallBack<BaseListResponse<InviteBean>>() {
                    override fun onSuccess(data: BaseListResponse<InviteBean>?) {
                        val list = data?.data
                        // A null body, a null list or an empty list all take the else branch. With
                        // three invitations, only the first is published.
                        if (list != null && list.size > 0) {
                            inviteBean.value = list[0]
                        } else {
                            // No pending invitation: clear the flag and report completion
                            UserLocal.getUser()?.haveInvitation = false
                            result.postValue(Result.success(true))
                        }
                    }
                })
        }
    }

    fun acceptInvite(invitationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            Net.of(IInviteService::class.java)
                .acceptInvite(invitationId)
                .enqueue(object : HNetCallBack<RootBean<AcceptResponse>>() {
                    override fun onSuccess(data: RootBean<AcceptResponse>?) {
                        // The accept counts only when the response carries a non-null payload;
                        // otherwise nothing changes.
                        data?.data?.let {
                            isAccept.value = true
                            UserLocal.getUser()?.haveInvitation = false
                        }
                    }
                })
        }
    }

    fun rejectInvite(invitationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            Net.of(IInviteService::class.java)
                .rejectInvite(invitationId)
                .enqueue(object : HNetCallBack<RootBean<AcceptResponse>>() {
                    override fun onSuccess(data: RootBean<AcceptResponse>?) {
                        // Unlike acceptInvite, this runs even when the response body or its
                        // payload is null.
                        isAccept.value = false
                        UserLocal.getUser()?.haveInvitation = false
                    }
                })
        }
    }
}
