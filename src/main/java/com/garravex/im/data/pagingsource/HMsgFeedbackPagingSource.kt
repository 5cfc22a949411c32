/*
 * Fetches one page of feedback messages through repository.loadSysMsgFeedback, using the
 * zero-based page index and size.
 */
package com.garravex.im.data.pagingsource

import com.garravex.im.data.bean.HSysMsgPageBean
import com.garravex.im.data.repository.HMsgRepository
import com.cyverix.devkit.utils.HLog

/**
 * @desc 反馈消息
 */
class HMsgFeedbackPagingSource(repository:HMsgRepository):HMsgPagingSource(repository) {

    override suspend fun getData(position: Int, pageSize: Int): HSysMsgPageBean? {
        try {
            return repository.loadSysMsgFeedback(position, pageSize)
        }catch (e:Exception){
            // The error is only logged, so the caller never sees it, and the null below becomes an
            // empty page.
            HLog.e("查询数据出错,"+e.message)
        }
        return  null
    }
}
