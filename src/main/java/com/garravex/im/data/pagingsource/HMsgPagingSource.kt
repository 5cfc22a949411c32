/*
 * Pages system messages for the Paging library with zero-based page keys. Subclasses fetch one
 * category in getData, and load wraps the list into a LoadResult.Page.
 */
package com.garravex.im.data.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garravex.im.data.bean.HSysMsgBean
import com.garravex.im.data.bean.HSysMsgPageBean
import com.garravex.im.data.repository.HMsgRepository
import com.cyverix.devkit.utils.HLog

/**
 * @desc 系统消息分页数据源，页码从 0 开始
 */
abstract class HMsgPagingSource(val repository: HMsgRepository) :
        PagingSource<Int, HSysMsgBean>() {

        /**
         * Recovers the key of the page near the anchor from a neighbouring key: prevKey 2 gives 3,
         * and nextKey 4 gives 3.
         */
        override fun getRefreshKey(state: PagingState<Int, HSysMsgBean>): Int? {
            // 尝试找到最近的 PageKeyAnchor
            val anchorPosition = state.anchorPosition
            if (anchorPosition != null) {
                val page = state.closestPageToPosition(anchorPosition)
                page?.prevKey?.let { return it + 1 }
                // This is only reached when the closest page has no prevKey, which load leaves
                // null just for page 0.
                state.closestPageToPosition(anchorPosition)?.nextKey?.let { return it - 1 }
            }
            return null
        }

        // 查询数据
        abstract suspend fun getData(position: Int,pageSize: Int): HSysMsgPageBean?

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HSysMsgBean> {
            val page = params.key ?: 0
            var list = listOf<HSysMsgBean>()
            try {
                list = getData(page,params.loadSize)?.list?: listOf()
            }catch (e:Exception){
                HLog.e("查询数据出错,"+e.message)
            }
            // With loadSize 20, a full page of 20 items gives nextKey page+1, while 12 items give
            // null and stop appending.
            return LoadResult.Page(
                data = list,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (list.size == params.loadSize) page + 1 else null
            )
        }
    }
