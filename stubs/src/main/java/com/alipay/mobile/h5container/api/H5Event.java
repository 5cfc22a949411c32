// Stand-in for the mPaaS H5 event (not served): one bridge call of a page, action and JSON params.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public class H5Event {
    private final String action;
    private final JSONObject param;

    public H5Event(String action, JSONObject param) {
        this.action = action;
        this.param = param != null ? param : new JSONObject();
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }
}
