// Stand-in for the mPaaS H5 bridge context (not served): one page call; its results go back to the page.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public class H5BridgeContext {
    private final H5Page page;
    private final String callbackId;
    private volatile JSONObject lastResult;

    public H5BridgeContext(H5Page page, String callbackId) {
        this.page = page;
        this.callbackId = callbackId;
    }

    public Activity getActivity() {
        return page != null ? page.getActivity() : null;
    }

    /** Hands the result to the page's callback; the last one is kept (getLastResult). */
    public boolean sendBridgeResult(JSONObject result) {
        lastResult = result;
        if (page != null) page.getBridge().sendResult(callbackId, result);
        return true;
    }

    /** The last result sent for this call (null: none yet). Stand-in: for tests and start runs. */
    public JSONObject getLastResult() {
        return lastResult;
    }
}
