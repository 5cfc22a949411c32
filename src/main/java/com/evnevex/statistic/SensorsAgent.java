/*
 * Thin static wrappers over SensorsDataAPI. init creates the shared instance with the server url
 * and switches SDK logging on or off. Every other method fetches the shared instance through
 * sharedInstance(context) and delegates one call to it, so they rely on the instance that init
 * configured.
 */
package com.evnevex.statistic;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 神策数据
 */
public class SensorsAgent {

    public static void init(Context context, String url, boolean debug) {
        SensorsDataAPI.sharedInstance(context, url);
        // The no-argument sharedInstance gives back the instance created on the line above.
        SensorsDataAPI.sharedInstance().enableLog(debug);
    }

    public static void track(Context context, String event) {
        SensorsDataAPI.sharedInstance(context).track(event);
    }

    public static void track(Context context, String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).track(event, properties);
    }

    /**
     * Starts a timer under the event name; trackTimerEnd with the same name sends the event, and
     * the SDK adds the elapsed time to it.
     */
    public static void trackTimerBegin(Context context, String event) {
        SensorsDataAPI.sharedInstance(context).trackTimerBegin(event);
    }

    public static void trackTimerEnd(Context context, String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).trackTimerEnd(event, properties);
    }


    /**
     * Auto-tracking is limited to the app start and app end event types; no other auto-track type
     * is enabled here.
     */
    public static void setSensorsAutoTrack(Context context) {
        List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        SensorsDataAPI.sharedInstance(context).enableAutoTrack(autoTrackEventTypeList);
    }

    /**
     * Registered super properties are attached by the SDK to every event tracked afterwards.
     */
    public static void registerSuperProperties(Context context,JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).registerSuperProperties(properties);
    }

    /**
     * 设置用户属性
     */
    public static void profileSet(Context context, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).profileSet(properties);
    }

    public static void login(Context context,String loginId) {
        SensorsDataAPI.sharedInstance(context).login(loginId);
    }

    public static void logout(Context context) {
        SensorsDataAPI.sharedInstance(context).logout();
    }

    public static String getAnonymousId(Context context) {
        return SensorsDataAPI.sharedInstance(context).getAnonymousId();
    }
    public static void showUpWebView(Context context,WebView webView, boolean enableVerify, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).showUpWebView(webView, enableVerify, properties);
    }
    public static void trackInstallation(Context context,String eventName,JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).trackInstallation(eventName,properties);
    }
}
