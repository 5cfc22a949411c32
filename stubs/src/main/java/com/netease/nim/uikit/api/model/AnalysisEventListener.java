// Stand-in for the NetEase NIM UI kit (not served at a usable version): receives the kit's usage and error events.
package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

public interface AnalysisEventListener {
    void onPostEvent(int eventCode, String params);

    void onPostErrorEvent(HashMap<String, Object> params);

    void onPostImEvent(String event, HashMap<String, Object> params, IMMessage message);
}
