/*
 * Gson target for the JSON of an incoming request in WXEntryActivity.onReq. Only message matters;
 * its type is fixed at 0, and checkArgs always passes.
 */
package com.drasavan.guide.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq

import java.io.Serializable

class WXRequestBean : BaseReq(),Serializable {
    /**
     * 获取请求类型
     *
     * @return type
     */
    override fun getType(): Int {
        return 0
    }

    /**
     * 检查请求中的参数
     *
     * @return true: 合法<br></br>false: 非法
     */
    override fun checkArgs(): Boolean {
        return true
    }
    var message:Message?=null
}
