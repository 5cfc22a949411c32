package cn.dalneza.mpaas.plugin

import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.fastjson.JSONObject

import java.util.concurrent.Executor

/** The mini-app engine's JS bridge: its hbcJsApi calls go to HJsApiCenter, as the H5 plugin's do. */
class HMriverJsBridge {
    fun hbcJsApi(id: String, app: App, page: Page, apiContext: ApiContext, executor: Executor, params: JSONObject, event: String, callback: BridgeCallback) =
        HJsApiCenter.handleJsApi(id, app, page, apiContext, executor, params, event, callback)
}
