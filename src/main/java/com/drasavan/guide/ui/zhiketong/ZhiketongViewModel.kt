/*
 * Holds the state for a screen that shows the provider's in/out-line (online) status and the
 * studio's direct-client info, exposing each value as a read-only StateFlow. init starts two
 * independent IO coroutines: one reads the in-out status, the other reads role info and then
 * studio details, and they may finish in either order. setOnlineState sends a switch request and
 * updates onlineState only after the request returns. The two total setters keep showEmpty true
 * exactly when both totals are zero.
 */
package com.drasavan.guide.ui.zhiketong

import androidx.lifecycle.viewModelScope
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.ILoginService
import com.drasavan.guide.data.api.request.RequestInOutLine
import com.drasavan.guide.data.api.request.RequestInOutLineSwitch
import com.drasavan.guide.data.bean.InOutLineBean
import com.drasavan.guide.data.bean.StudioZKTInfoBean
import com.drasavan.guide.data.bean.UserRoleInfoBean
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ZhiketongViewModel : HViewModel() {

    private val _showHistory = MutableStateFlow(false)
    val showHistory = _showHistory.asStateFlow()

    private val _onlineState = MutableStateFlow(false)
    val onlineState = _onlineState.asStateFlow()

    private val _showEmpty = MutableStateFlow(false)
    val showEmpty = _showEmpty.asStateFlow()

    /**
     * Holds a default-constructed bean until init emits a real or fallback value.
     */
    private val _showZKTState = MutableStateFlow<StudioZKTInfoBean>(StudioZKTInfoBean())
    val showZKTState = _showZKTState.asStateFlow()

    private val _onlineTotal = MutableStateFlow<Int>(0)
    val onlineTotal = _onlineTotal.asStateFlow()

    private val _historyTotal = MutableStateFlow<Int>(0)
    val historyTotal = _historyTotal.asStateFlow()

    fun setDoingTotal(total: Int) {
        viewModelScope.launch {
            _onlineTotal.emit(total)
            // Recomputed from both stored totals, so with online 0 and history 3 this emits false;
            // whichever setter runs last decides the result.
            _showEmpty.emit(_onlineTotal.value + _historyTotal.value == 0)
        }

    }

    fun setHistoryTotal(total: Int) {
        viewModelScope.launch {
            _historyTotal.emit(total)
            _showEmpty.emit(_onlineTotal.value + _historyTotal.value == 0)
        }
    }

    fun setShowHistory(show: Boolean) {
        _showHistory.value = show
    }

    fun setOnlineState(online: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val service = Net.of(ILoginService::class.java)
                // Status 1 means online and 2 offline; providerId is null when no user is stored.
                val request = RequestInOutLineSwitch(
                    inOutStatus = if (online) 1 else 2,
                    providerId = UserLocal.user?.providerId,
                )
                service.inOutSwitch(request).convert<Any?>()
                // Reached only if the request and its conversion do not throw, so a failed switch
                // keeps the previous state and posts a toast instead.
                _onlineState.value = online
            } catch (e: Exception) {
                toastShow.postValue("切换进出线状态异常," + e.message)
            }
        }
    }
    //流程描述：
    //1.查询进出线状态
    //2.查询工作室直客通情况
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val service = Net.of(ILoginService::class.java)
                val bean = service.inOutLine(
                    RequestInOutLine(
                        providerId = UserLocal.user?.providerId
                    )
                ).convert<InOutLineBean?>()
                // A null bean or any status other than 1 counts as offline.
                _onlineState.emit(bean?.inOutStatus == 1)
            } catch (e: Exception) {
                toastShow.postValue("查询进线状态异常," + e.message)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val service = Net.of(ILoginService::class.java)
                val infoBean = service.queryRoleInfo(
                    UserLocal.user?.providerId,  UserLocal.user?.studioId
                ).convert<UserRoleInfoBean?>()
                // A null info bean or lifecycle compares unequal, so it also takes the fallback
                // path.
                if (!infoBean?.lifecycle.contentEquals("ACCESS_COMPLETE")) {
                    // Without a complete lifecycle, the studio query is skipped and this fixed
                    // fallback bean is shown.
                    _showZKTState.emit(StudioZKTInfoBean(0, 0, 0, 0, false, -1))
                    return@launch
                }
                val directBean =  service.queryStudioZKT(UserLocal.user?.studioId).convert<StudioZKTInfoBean?>()
                // A null result leaves the previous state unchanged.
                directBean?.let {
                    _showZKTState.emit(it)
                }
            } catch (e: Exception) {
                // Failures in this coroutine are only logged, not shown to the user.
                HLog.e("查询工作室直客通情况失败", e)
            }
        }
    }

}
