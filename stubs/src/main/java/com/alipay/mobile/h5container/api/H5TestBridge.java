// Stand-in's page side (not an mPaaS API): plays a page's bridge calls in tests and start runs.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;

/**
 * A call goes the way a page's AlipayJSBridge.call goes (to the plugin registered for the action),
 * on the calling thread. Results sent later (after a permission, a picker, a location) are read
 * from the returned context's getLastResult().
 */
public final class H5TestBridge {
    private H5TestBridge() {
    }

    /** Calls the action from the given page. */
    public static H5BridgeContext send(H5Page page, String action, JSONObject params) {
        return send(page, action, params, null);
    }

    /** Calls the action with the page's callback (its results go to the page as JSON). */
    public static H5BridgeContext send(H5Page page, String action, JSONObject params, String callbackId) {
        return page.getBridge().call(action, params != null ? params : new JSONObject(), callbackId);
    }

    /** Calls the action from the top page and returns the result the plugin sent (null: none yet). */
    public static JSONObject call(String action, JSONObject params) {
        return send(topPage(), action, params).getLastResult();
    }

    /** The data last sent to the page as event name (sendDataWarpToWeb), or null. */
    public static JSONObject lastEvent(H5Page page, String name) {
        return page.getBridge().lastEvent(name);
    }

    public static H5Page topPage() {
        H5Page page = H5Service.getInstance().getTopH5Page();
        if (page == null) throw new IllegalStateException("no H5 page open");
        return page;
    }
}
