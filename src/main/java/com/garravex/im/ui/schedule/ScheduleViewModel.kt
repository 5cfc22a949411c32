/*
 * Loads one group's daily schedule and exposes it to the UI as a StateFlow. init takes the group
 * id from the Bundle and starts the first load, and loadSchedule can be called again later to
 * refresh. Each load runs on the IO dispatcher and queries the schedule API with the group id and
 * the current IM login user.
 */
package com.garravex.im.ui.schedule

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.garravex.im.data.api.HIScheduleApi
import com.garravex.im.data.bean.HDailyScheduleBean
import com.tencent.imsdk.v2.V2TIMManager
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScheduleViewModel : HViewModel() {

    /**
     * Holds null if the Bundle is null or lacks the key, and that null is passed to the API
     * unchanged.
     */
    private var groupId: String? = ""

    private val _scheduleList = MutableStateFlow<List<HDailyScheduleBean>>(listOf())
    val scheduleList: StateFlow<List<HDailyScheduleBean>> = _scheduleList.asStateFlow()

    fun init(bundle: Bundle?) {
        groupId = bundle?.getString("key_params_data")
        loadSchedule()
    }

    fun loadSchedule() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = Net.of(HIScheduleApi::class.java)
                val loginId = V2TIMManager.getInstance().loginUser
                val result = api.loadDailySchedule(groupId, loginId).convert()
                // A null or empty response returns early and keeps the previous list, so a refresh
                // never clears the screen; exceptions are only logged and also keep it.
                if (result.isNullOrEmpty()) return@launch
                _scheduleList.emit(result)
            } catch (e: Exception) {
                HLog.e("查询日程安排出错", e)
            }
        }
    }
}
