/*
 * Backs the message screens with a screen type, five paged lists of system messages, a
 * customer-service lookup and a mark-as-read action. The screen type starts at 0 and changes only
 * when init reads it from a Bundle. Each list pages five items at a time from its own paging
 * source, and all five sources share one repository. The lists are cached in viewModelScope.
 * Network calls run on the IO dispatcher and report back through LiveData, a toast, a log entry or
 * a main-thread callback.
 */
package com.garravex.im.ui.msg

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.garravex.im.HIM
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.api.request.RequestIncomeCustomer
import com.garravex.im.data.bean.HCustomerBean
import com.garravex.im.data.bean.HSysMsgBean
import com.garravex.im.data.pagingsource.HMsgAllPagingSource
import com.garravex.im.data.pagingsource.HMsgEvaluatePagingSource
import com.garravex.im.data.pagingsource.HMsgFeedbackPagingSource
import com.garravex.im.data.pagingsource.HMsgOrderPagingSource
import com.garravex.im.data.pagingsource.HMsgTravelPagingSource
import com.garravex.im.data.repository.HMsgRepository
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import com.cyverix.devkit.utils.HToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 消息模块数据加载ViewModel类
 */
class HMsgViewModel : HViewModel() {

    /** 消息类型 **/
    private val _showType = MutableStateFlow(0)
    /**
     * Read-only view of the screen type; only init writes it, so collectors see 0 until init's
     * coroutine emits.
     */
    val showType = _showType.asStateFlow()

    /** 显示客服LiveData **/
    val showCustomerLiveData = MutableLiveData<HCustomerBean?>()

    /**
     * The same instance is passed to every paging source the five factories create, including the
     * new sources built after each invalidation.
     */
    val repository = HMsgRepository()

    /** 系统消息所有分页 **/
    var hBCMsgAll = Pager(
        config = PagingConfig(
            pageSize = 5,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 5
        ),
        pagingSourceFactory = { HMsgAllPagingSource(repository) }
    ).flow.cachedIn(viewModelScope)

    /** 系统消息订单分页 **/
    val hBCMsgOrder = Pager(
        config = PagingConfig(
            pageSize = 5,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 5
        ),
        pagingSourceFactory = { HMsgOrderPagingSource(repository) }
    ).flow.cachedIn(viewModelScope)

    /** 系统消息反馈分页 **/
    val hBCMsgFeedback = Pager(
        config = PagingConfig(
            pageSize = 5,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 5
        ),
        pagingSourceFactory = { HMsgFeedbackPagingSource(repository) }
    ).flow.cachedIn(viewModelScope)

    /** 系统消息出行分页 **/
    val hBCMsgTravel = Pager(
        config = PagingConfig(
            pageSize = 5,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 5
        ),
        pagingSourceFactory = { HMsgTravelPagingSource(repository) }
    ).flow.cachedIn(viewModelScope)

    /** 系统消息评价分页 **/
    val hBCMsgEvaluate = Pager(
        config = PagingConfig(
            pageSize = 5,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 5
        ),
        pagingSourceFactory = { HMsgEvaluatePagingSource(repository) }
    ).flow.cachedIn(viewModelScope)


    /**
     * The value is set asynchronously in a coroutine, not during this call. For example, a bundle
     * holding 2 makes showType go from 0 to 2, while a bundle holding 0 emits nothing new, because
     * StateFlow skips equal values.
     */
    fun init(bundle: Bundle?) {
        viewModelScope.launch {
            // A null bundle or a missing PARAMS_KEY_SCREEN_TYPE key both give 0, the same as the
            // initial value.
            _showType.emit(bundle?.getInt(PARAMS_KEY_SCREEN_TYPE) ?: 0)
        }
    }

    /**
     * 调用客服
     */
    fun callHBCCustomer() {
        // Runs off the main thread, so the result is delivered with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // HIM.uid is sent as the mobile field of the request.
                val call = Net.of(HImApi::class.java).getIncomeCustomer(
                    RequestIncomeCustomer(
                        mobile = HIM.uid
                    )
                )
                // A failed call or parse throws to the catch block, so the LiveData gets no new
                // value on error.
                val bean = call.parse<HCustomerBean>()
                showCustomerLiveData.postValue(bean)
            } catch (e: Exception) {
                // The exception's message is appended to the toast text; a null message is printed
                // as "null".
                HToast.show("获取在线客服信息失败,${e.message}")
            }
        }
    }


    /**
     * 修改消息为已读状态
     * @param bean 消息体
     * @param callback 回调函数
     */
    fun changeSysMsgRead(bean: HSysMsgBean, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The call's return value is ignored; only a thrown exception changes the path,
                // and it is only logged.
                Net.of(HImApi::class.java).loadSysMsgRead(bean.id)
            } catch (e: Exception) {
                HLog.e("系统消息已读状态变更失败，", e)
            } finally {
                // The flag is set and the callback runs on the main thread, whether or not the
                // server call succeeded.
                withContext(Dispatchers.Main) {
                    bean.isRead = true
                    // Runs after isRead is set, so the callback already sees the message as read.
                    callback()
                }
            }
        }
    }


}
