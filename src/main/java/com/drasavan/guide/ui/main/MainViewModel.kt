/*
 * Holds the main screen's shared state and runs its network calls on viewModelScope. init reads
 * launch extras into the tab index, the sub-tab and the push extension. changeTabIndex and
 * restoreTabIndex post to the same LiveData, so observers can receive a tab value again even when
 * it has not changed. The drawer state is a StateFlow that showDrawer replaces with a new open
 * DrawerState. Each request method builds its own repository or Net service and catches its
 * failures, then answers through a callback or a toast.
 */
package com.drasavan.guide.ui.main

import android.os.Bundle
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.bean.StudioQuoteInfoBean
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.IIMService
import com.drasavan.guide.data.api.request.RequestOrderTravelChange
import com.drasavan.guide.data.repository.IMRepository
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessagePaymentBean
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MainViewModel : HViewModel() {
    /**
     * 当前tab index
     */
    val currentTabIndex = MutableLiveData<Int>()

    /**
     * Set only by init, and stays 0 when the extra is missing.
     */
    var subTab: Int  = 0

    /**
     * 点击推送进入的扩展字段
     */
    val pushJumpPageExt = MutableLiveData<String>()


    /**
     * showDrawer emits a new DrawerState object each time rather than changing the current one.
     */
    private val _drawerEnable = MutableStateFlow(DrawerState(DrawerValue.Closed))
    val drawerEnable: StateFlow<DrawerState> = _drawerEnable.asStateFlow()


    fun init(bundle: Bundle?) {
        val tab = bundle?.getInt("tab", 0) ?: 0
        // The sub-tab arrives as a string. For example "2" gives 2, and a missing extra falls back
        // to "0", giving 0. A non-numeric string makes toInt throw.
        subTab = bundle?.getString("subTab", "0")?.toInt() ?: 0
        // postValue delivers later on the main thread, so reading currentTabIndex.value right
        // after init may still return the old value.
        currentTabIndex.postValue(tab)

        bundle?.getString("PUSH_EXT")?.let {
            pushJumpPageExt.postValue(it)
        }
    }

    fun changeTabIndex(index: Int) {
        currentTabIndex.postValue(index)
    }

    fun showDrawer() {
        viewModelScope.launch {
            _drawerEnable.emit(DrawerState(DrawerValue.Open))
        }
    }

    /**
     * 重新发送当前 tab index
     */
    fun restoreTabIndex() {
        // Reposting the held value makes observers fire again with the same index. If no value was
        // ever set, null is posted.
        currentTabIndex.postValue(currentTabIndex.value)
    }


    fun imAccountInfo(){
        // The result of netImAccount is discarded here.
        viewModelScope.launch(Dispatchers.IO) {
            IMRepository().netImAccount()
        }
    }


    /**
     * 查询是否创建群
     */
    fun queryCreateFlag(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // An exception, a null result or false all give false. Only a true result gives true.
            val createFlag = try {
                (IMRepository().netCreateGroupFlag() as Boolean?) == true
            } catch (e: Exception) {
                false
            }
            callback(createFlag)
        }

    }


    fun netPoiNearList(location: String?, searchText: String?, callback: (List<CclxLocationPoiInfoBean>?) -> Unit) {
        viewModelScope.launch {
            // The upstream runs on IO while collect, and therefore the callback, runs in
            // viewModelScope's context. An error ends the flow without any callback.
            IMRepository().netPoiNearList(location, searchText).flowOn(Dispatchers.IO).catch {
                // 出错时忽略，不回调
            }.collect{
                callback(it)
            }
        }
    }


    /**
     * 修改行程-同意
     */
    fun confirmOrderTravelChange(groupId: String?, bean: CclxMessagePaymentBean?){
        viewModelScope.launch {
            try {
                val api = Net.of(IIMService::class.java)
                // groupId is not used. The request carries only the change number and the current
                // user's id and provider name, and any of these may be null.
                val request = RequestOrderTravelChange(
                    bean?.changeNo,
                    UserLocal.user?.userId,
                    UserLocal.user?.providerName
                )
                // The value from convert is ignored. Only a thrown exception leads to the toast.
                api.confirmOrderTravelChange(request).convert()
            } catch (e: Exception) {
                HToast.show("收款异常,${e.message}")
            }
        }
    }

    /**
     * 修改行程-驳回
     */
    fun rejectOrderTravelChange(groupId: String?, bean: CclxMessagePaymentBean?){
        viewModelScope.launch {
            try {
                val api = Net.of(IIMService::class.java)
                val request = RequestOrderTravelChange(
                    bean?.changeNo,
                    UserLocal.user?.userId,
                    UserLocal.user?.providerName
                )
                // Uses the same request shape as confirm, and any failure shows the rejection
                // toast.
                api.rejectOrderTravelChange(request).convert()
            } catch (e: Exception) {
                HToast.show("退回异常,${e.message}")
            }
        }
    }


    fun getPurchaseInfo(deliverInfoNo: String, callback: (StudioQuoteInfoBean) -> Unit) {
        viewModelScope.launch {
            try {
                val api = Net.of(HImApi::class.java)
                val purchaseInfo = api.getStudioQuotelnfoByDetail(deliverInfoNo).convert()
                // The cast throws if convert returns another type or null. That exception lands in
                // the catch and shows the toast instead of calling back.
                callback(purchaseInfo as StudioQuoteInfoBean)
            } catch (e: Exception) {
                HToast.show("退回异常,${e.message}")
            }
        }
    }
}
