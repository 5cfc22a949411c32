/*
 * Static wrappers over the Umeng SDK. init sets it up as a phone device with a null push secret
 * and selects the normal scenario type; the other methods delegate event, session and logging
 * calls to MobclickAgent or UMConfigure.
 */
package com.evnevex.statistic;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 *
 * 友盟数据统计
 */
public class UMengAgent {

    public static void init(Context context, String appKey, String channel) {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

    /**
     * onResume and onPause mark the start and end of a page session for the SDK, so they are
     * called in matching pairs.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void setDebugMode(boolean enabled) {
        UMConfigure.setLogEnabled(enabled);
    }

}
