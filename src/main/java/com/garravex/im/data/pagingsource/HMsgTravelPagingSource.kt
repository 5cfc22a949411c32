/*
 * Loads pages of travel system messages from the repository's loadSysMsgTravel for the shared
 * HMsgPagingSource; any exception is logged and the page becomes null.
 */
package com.garravex.im.data.pagingsource

import com.garravex.im.data.bean.HSysMsgPageBean
import com.garravex.im.data.repository.HMsgRepository
import com.cyverix.devkit.utils.HLog

/**
 * @desc 出行消息
 */
class HMsgTravelPagingSource(repository: HMsgRepository) : HMsgPagingSource(repository) {

    override suspend fun getData(position: Int, pageSize: Int): HSysMsgPageBean? {
        try {
            return repository.loadSysMsgTravel(position, pageSize)
        } catch (e: Exception) {
            HLog.e("查询数据出错," + e.message)
        }
        return null
    }
}
