/*
 * Sends analytics through HbcStatistic, either to sensors() under the given event name or to
 * aliLog under the fixed LOG_PROJECT event. For AliLog, a map or JSONObject is passed through
 * AliLogUtils.getParams, turned into a string and stored as the single value under logKey.
 * netEvent gathers one HTTP request's details into JSON that netTrackEvent logs this way under
 * "netTrackEvent". Each sensors method drops the event when a required string is empty.
 */
package com.drasavan.guide.composite.utils;

import android.text.TextUtils;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.core.utils.AliLogUtils;
import com.cyverix.devkit.utils.HLog;
import com.evnevex.statistic.HbcStatistic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点相关工具类
 */

public final class StatisticUtils {
    /**
     * Every AliLog submission uses this as its event name; the real key travels inside the values
     * map.
     */
    public static final String LOG_PROJECT = "DLGAPP";
    /**
     * Store name passed to aliLog by eventOfAliLog.
     */
    public static final String LOG_MOBILE_STOREAGE = "prd-mobile";

    public static final String LOG_FRONT_STOREAGE = "prd-front";

    public static final String LOGIN_RESULT = "hbcGappLoginin";
    public static final String NEW_ORDER_LIST_VIEW = "hbcGappOrderShow";
    public static final String NEW_PICK_ORDER = "hbcGappPickOrder";
    public static final String VIEW_ORDER_DETAIL = "hbcGappDetailView";

    /**
     * sop到达埋点
     * */
    public static final String ORDER_SOP_ARRIVAL = "hbcGappSopArriveClick";
    /**
     * sop已接到导游埋点
     * */
    public static final String ORDER_SOP_RECEIVE_CUSTOM = "hbcGappSopGetcustomerClick";
    /**
     * sop服务开始埋点
     * */
    public static final String ORDER_SOP_START = "hbcGappSopStartClick";
    /**
     * sop服务完成东游埋点
     * */
    public static final String ORDER_SOP_SERVICE_COMPLETE = "hbcGappSopFinishClick";
    /**
     *  推push点击
     * */
    public static final String HBC_GAPP_PUSH_CLICK = "hbcGappPushClick";
    /**
     *  中台可视化
     * */
    public static final String HBC_GAPP_VMS = "hbcGappVMS";
    /**
     * 邀请注册
     * */
    public static final String HBC_GAPP_INVITED = "hbcGappInvited";
    /**
     *  工作台
     * */
    public static final String HBC_GAPP_WORK_TABLE = "hbcGappWorkTable";
    /**
     *  退出登录
     * */
    public static final String HBC_GAPP_LOGOUT = "hbcGappLogout";
    /**
     *  登录按钮点击
     * */
    public static final String HBC_GAPP_LOGIN_BAR_CLICK = "hbcGappLoginBarClick";
    /**
     *  首页登录
     * */
    public static final String HBC_GAPP_LOGIN_HOMEPAGE = "hbcGappLoginHomepage";



    /**
     * 神策事件上报
     *
     * @param eventName   事件名称
     * @param eventParams 事件参数
     */
    public static void addCustomEventToSen(String eventName, Map<String, Object> eventParams) {
        // An empty name drops the event; eventParams is passed on as given, even null.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        (new HbcStatistic()).event(eventName, eventParams).sensors();
    }

    /**
     * A null or empty map sends nothing, and any exception is caught and logged, so analytics
     * failures never reach the caller.
     */
    public static void eventOfAliLog(String logKey, Map<String, Object> logValues) {
        try {
            if (TextUtils.isEmpty(logKey)) {
                return;
            }
            if (logValues != null && logValues.size() > 0) {
                eventOfAliLog(logKey, new JSONObject(logValues));
            }
        } catch (Exception e) {
            HLog.e("异常埋点", e);
        }
    }

    public static void eventOfAliLog(String logKey, JSONObject logValue) {
        try {
            if (TextUtils.isEmpty(logKey)) {
                return;
            }
            // For example, logKey "netTrackEvent" with a JSON object sends the event "DLGAPP" with
            // the map {"netTrackEvent": string of the getParams result} to "prd-mobile".
            String result = AliLogUtils.getParams(logValue).toString();
            Map<String, Object> values = new HashMap<>();
            values.put(logKey, result);
            (new HbcStatistic()).event(LOG_PROJECT, values).aliLog(LOG_MOBILE_STOREAGE);
        } catch (Exception e) {
            HLog.e("异常埋点", e);
        }
    }

    /**
     * Both the network message and the server message come from data.getMessage() when data is
     * present, and both stay "" otherwise.
     */
    public static <M> void netEvent(String url, long sentRequestAtMillis, long requestCost, Map<String, List<String>> responseHaders, int httpCode, NetRoot<M> data) {
        try {
            String dataErrorMsg = "";
            int dataStatus = 0;
            String dataMessage = "";
            if (data != null) {
                dataStatus = data.getStatus();
                dataMessage = data.getMessage();
            }
            String traceid = "";
            // The header key must match "traceId" exactly. An empty value list makes get(0) throw,
            // which the catch below swallows, so no event is sent.
            if (responseHaders != null && responseHaders.containsKey("traceId") && responseHaders.get("traceId") != null) {
                traceid = responseHaders.get("traceId").get(0);
            }
            // The start time is converted to whole seconds by integer division, so 12345678 ms
            // becomes 12345; the HTTP code is sent as text, such as "200".
            netTrackEvent(url, "" + httpCode, data != null ? data.getMessage() : dataErrorMsg, sentRequestAtMillis / 1000, requestCost, dataStatus, dataMessage, traceid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟踪所有的网络请求
     */
    private static void netTrackEvent(String serverApi, String errorCode, String neterrorMsg, long startTimestamp, long requestCost, int serverCode, String serverMessage, String serverTraceid) {
        // The keys set here are the field names the log store receives for each request.
        try {
            JSONObject logValues = new JSONObject();
            logValues.put("hbcServerApi", serverApi);
            logValues.put("hbcHttpCode", errorCode);
            logValues.put("hbcNeterrorMsg", neterrorMsg);
            logValues.put("hbcStartTimestamp", startTimestamp);
            logValues.put("hbcRequestCost", requestCost);
            logValues.put("hbcServerCode", serverCode);
            logValues.put("hbcServerMessage", serverMessage);
            logValues.put("hbcServerTraceid", serverTraceid);
            eventOfAliLog("netTrackEvent", logValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onAppBackstage() {

        (new HbcStatistic()).event("hbcAppBackstage").sensors();
    }

    public static void onAppClick(String pageName, String pageTitle, String clickElement) {
        // If any of the three values is empty, no click event is sent.
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageTitle) || TextUtils.isEmpty(clickElement)) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("clickElement", clickElement);
        eventParams.put("pageName", pageName);
        eventParams.put("pageTitle", pageTitle);
        (new HbcStatistic()).event("hbcAppClick", eventParams).sensors();
    }

    public static void onAppExit() {
        (new HbcStatistic()).event("hbcAppExit").sensors();
    }

    /**
     * 用户浏览页面埋点
     */
    public static void onAppPage(IStatistic statistic) {
        // Delegates to the three-argument form, which also drops the event when the referrer is
        // empty.
        if (statistic == null) {
            return;
        }
        onAppPage(statistic.getPageName(), statistic.getPageTitle(),
                statistic.getPageRefer());
    }

    public static void onAppStart(boolean isFirstTime, boolean isPushOpen, String isFromBack) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("isFirstTime", new Boolean(isFirstTime));
        eventParams.put("isOpenPush", new Boolean(isPushOpen));
        // isFromBack is sent as a string, not a boolean; onAppStartSample passes "1" or "0".
        eventParams.put("isFromback", isFromBack);
        (new HbcStatistic()).event("hbcAppStart", eventParams).sensors();
    }

    public static void onAppStartSample(boolean isPushOpen) {
        // isFirstTime is true whenever the stored app_start_version differs from the literal here,
        // including when nothing is stored; this method never writes that key.
        boolean isFirstTime = !"1.7.0".equals(CCSharedPre.getIns().getString("app_start_version"));
        // A switch status of 2 maps to "1" and any other value to "0".
        onAppStart(isFirstTime, isPushOpen, ApplicationBase.getSwtichStatus() == 2 ? "1" : "0");
    }

    public static void onAppPage(String pageName, String pageTitle, String pageRefer) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageTitle) || TextUtils.isEmpty(pageRefer)) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("pageName", pageName);
        eventParams.put("pageTitle", pageTitle);
        eventParams.put("pageRefer", pageRefer);
        (new HbcStatistic()).event("hbcAppEnterpage", eventParams).sensors();
    }

    /**
     * Sends the same hbcAppEnterpage event without pageRefer, so pages that have no referrer are
     * still recorded.
     */
    public static void onAppPage(String pageName, String pageTitle) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageTitle)) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("pageName", pageName);
        eventParams.put("pageTitle", pageTitle);
        (new HbcStatistic()).event("hbcAppEnterpage", eventParams).sensors();
    }

}
