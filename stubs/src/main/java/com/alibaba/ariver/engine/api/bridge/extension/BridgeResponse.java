// Stand-in for the mini-app engine's bridge responses (not served): get() gives a fresh JSON to fill.
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public final class BridgeResponse {
    public static final BridgeResponse SUCCESS = new BridgeResponse(true);

    private final boolean success;

    private BridgeResponse(boolean success) {
        this.success = success;
    }

    public JSONObject get() {
        JSONObject json = new JSONObject();
        json.put("success", success);
        return json;
    }
}
