/*
 * Counts media business failures and reports them through XMediaLog, taking one of two paths
 * chosen by the log config's uaswitch flag. The old path keeps one item per subName and stores it
 * as a pipe-separated string. It reports once the per-subName cloud config says the threshold is
 * hit, and a success after pending failures resets the count. The new path ignores success codes
 * and reports each failure at once with its extra fields. When the non-sensitive switch is on and
 * the subtype qualifies, it instead counts failures per subtype against global thresholds and
 * stores them as JSON. Both counting paths share one static map, one private preferences file and
 * one lazily cached editor.
 */
package com.alipay.xmedia.alipayadapter.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.xmedia.alipayadapter.config.AlipayAdapterCloudConfig;
import com.alipay.xmedia.common.biz.cloud.CommonConfigManager;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.report.XMediaLog;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

import java.util.HashMap;
import java.util.Map;

public class UnavailableReport {

    private static final String           TAG                =         "UnavailableReport";
    /**
     * Created lazily by the first counting call and kept for the whole process; the old path keys
     * it by subName and the non-sensitive path by subtype.
     */
    private static HashMap<String, LogUnAvailbleItem>             unAvailbleHashMap  = null;
    public  static final String      BIZ_MEDIA_PREF_NAME     =         "multimedia_unavailble_pref";
	private static final String 	 BIZ_MEDIA_SEPARATOR		=		"|";

    /**
     * Built once by whichever save or remove call runs first, then reused by every later write.
     */
    private static SharedPreferences.Editor mEditor = null;

    /**
     * Only the uaswitch value 1 selects the new path; any other value uses the old path, which
     * reads only subName and code and ignores the other arguments.
     */
    public static void UC_MM_BIZ_UNAVAILBLE(String subName, String code, String subtype, String result, String size, String time, String extend) {
        if (CommonConfigManager.getLogConf().uaswitch == 1) {
            UC_MM_BIZ_UNAVAILEBLE_NEW(subName, code, subtype, result, size, time, extend);
        } else {
            UC_MM_BIZ_UNAVAILEBLE_OLD(subName, code);
        }
    }

    private static synchronized void UC_MM_BIZ_UNAVAILEBLE_OLD(String subName, String code) {
        if (unAvailbleHashMap == null) {
            unAvailbleHashMap = new HashMap<String, LogUnAvailbleItem>();
        }

        // The code "0", in any case, counts as success; a null code makes equalsIgnoreCase return
        // false, so it counts as a failure.
        boolean isSucc = "0".equalsIgnoreCase(code);

        LogUnAvailbleItem item = unAvailbleHashMap.get(subName);
        if (item == null) {
            // On a cache miss the persisted entry is tried next, so counts survive a process
            // restart; a brand-new item is made only when nothing is stored.
            item = getFromSp(subName);
            if (item == null) {
                // 只有在fail时才记录首次时间
                item = new LogUnAvailbleItem(subName, code);
                if (!isSucc) {
                    item.mFirstTime = System.currentTimeMillis();
                }
            }
            unAvailbleHashMap.put(subName, item);
        }

        if (isSucc) {
            // 如果有fail，reset
            if (item.mCount > 0) {
                item.reset();
                saveToSp(subName, item);
            }
        } else {
            item.mCode = code;
            ++item.mCount;
            // An item first seen on a success has no first time, so the first failure after it
            // sets one here.
            if (item.mFirstTime == 0) {
                item.mFirstTime = System.currentTimeMillis();
            }
            // 获取最新的config
            item.parseConfig(AlipayAdapterCloudConfig.getUnAvailbleConfig(subName));
            // The item is reset before reporting, and the save below then stores that reset state,
            // so counting starts again after each report.
            if (item.checkUnAvailble()){
                item.reset();
                reportUnAvailbleBiz(subName, code, null);
            }
            saveToSp(subName, item);
        }
    }

    private static void UC_MM_BIZ_UNAVAILEBLE_NEW(String subName, String code, String subtype, String result, String size, String time, String extend) {
        // Unlike the old path, a success is dropped here without touching any stored count.
        if (TextUtils.isEmpty(subName) || "0".equalsIgnoreCase(code)) {
            return;
        }
        if (checkNonSensitiveSwitch() && LogUnAvailbleItem.isNonSensitive(subtype)) {
            reportNonSensitiveUnAvailbleBiz(subName, code, subtype, result, size, time, extend);
        } else {
            LogUnAvailbleItem item = new LogUnAvailbleItem(subName, code);
            addExtraToItem(subtype, result, size, time, extend, item);
            // Without the non-sensitive route, every failure is reported at once with its extras
            // and nothing is counted or stored.
            reportUnAvailbleBiz(item.mSubName, item.mCode, item.getExtra());
        }
    }

    private static synchronized void reportNonSensitiveUnAvailbleBiz(String subName, String code, String subtype, String result, String size, String time, String extend) {
        if (TextUtils.isEmpty(subName) || TextUtils.isEmpty(subtype) || "0".equalsIgnoreCase(code)) {
            return;
        }
        if (unAvailbleHashMap==null){
            unAvailbleHashMap =new HashMap<String, LogUnAvailbleItem>();
        }
        try {
            synchronized (unAvailbleHashMap) {
                // Items are looked up by subtype, so failures from different subNames that share a
                // subtype add to one item. That item keeps the subName it was created or loaded
                // with, but takes the code and extras of the latest call.
                LogUnAvailbleItem item = unAvailbleHashMap.get(subtype);
                if (item == null) {
                    item = getUnAvailbleItemFromSp(subtype);
                    if (item == null) {
                        item = new LogUnAvailbleItem(subName, code);
                    }
                    item.mCode = code;
                    addExtraToItem(subtype, result, size, time, extend, item);
                    unAvailbleHashMap.put(subtype, item);
                } else {
                    item.mCode = code;
                    addExtraToItem(subtype, result, size, time, extend, item);
                }

                ++item.mCount;
                if (item.mFirstTime == 0) {
                    item.mFirstTime = System.currentTimeMillis();
                }

                // Thresholds come from the global log config on every call, not from the
                // per-subName cloud config the old path uses.
                item.mMinTime = CommonConfigManager.getLogConf().reportPeriod;
                item.mMinCount = CommonConfigManager.getLogConf().maxErrorCount;
                // Reaching the threshold reports the item and then removes it from memory and from
                // preferences, so the next failure starts a new count at 1. Otherwise the updated
                // count is saved as JSON.
                if (item.checkUnAvailble()) {
                    reportUnAvailbleBiz(item.mSubName, item.mCode, item.getExtra());
                    unAvailbleHashMap.remove(subtype);
                    removeUnAvailbleItemFromSp(subtype);
                } else {
                    saveUnAvailbleItemToSp(subtype, item);
                }
            }
        } catch (Exception e){
            Logger.E(TAG, e,"reportNonSensitiveUnAvailbleBiz exp!");
        }
    }

    private static boolean checkNonSensitiveSwitch() {
        return CommonConfigManager.getLogConf().uaNewSwitch == 1;
    }

    private static void addExtraToItem(String subtype, String result, String size, String time, String extend, LogUnAvailbleItem item) {
        if(item != null){
            item.putToExtra("subtype",subtype);
            item.putToExtra("result", result);
            item.putToExtra("size", size);
            item.putToExtra("time", time);
            item.putToExtra("extend", extend);
        }
    }

    /**
     * Every report, from either path, goes out under the "BIZ_MEDIA" category.
     */
    private static void reportUnAvailbleBiz(String subName, String code, Map<String, String> extra) {
        XMediaLog.reportUnavailable("BIZ_MEDIA", subName, code, extra);
    }

    private static void saveToSp(String subName, LogUnAvailbleItem item) {
        if (TextUtils.isEmpty(subName) || item == null) {
            return;
        }
        Context context = AppUtils.getApplicationContext();
        if (mEditor == null) {
            if(context instanceof Context){
                mEditor = XMLParseInstrumentation.getSharedPreferences(context, BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).edit();
            } else {
                mEditor = context.getSharedPreferences(BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).edit();
            }
        }
        // Stored as firstTime|code|count; for example, first time 1000, code E1 and count 3 give
        // "1000|E1|3", which getFromSp splits back in that order.
        StringBuilder sb = new StringBuilder();
        sb.append(item.mFirstTime);
        sb.append(BIZ_MEDIA_SEPARATOR);
        sb.append(item.mCode);
        sb.append(BIZ_MEDIA_SEPARATOR);
        sb.append(item.mCount);
        mEditor.putString(subName, sb.toString());
        // commit writes to disk synchronously on the calling thread before returning.
        mEditor.commit();
    }

    private static void saveUnAvailbleItemToSp(String subName, LogUnAvailbleItem item) {
        if (TextUtils.isEmpty(subName) || item == null) {
            return;
        }
        Context context = AppUtils.getApplicationContext();
        if (mEditor == null) {
            if(context instanceof Context){
                mEditor = XMLParseInstrumentation.getSharedPreferences(context, BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).edit();
            } else {
                mEditor = context.getSharedPreferences(BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).edit();
            }
        }
        // The JSON form differs from the pipe format, and only getUnAvailbleItemFromSp reads it
        // back.
        mEditor.putString(subName, item.convertToJson());
        mEditor.commit();
    }

    private static void removeUnAvailbleItemFromSp(String subName) {
        if (TextUtils.isEmpty(subName)) {
            return;
        }
        if (mEditor == null) {
            Context context = AppUtils.getApplicationContext();
            if(context instanceof Context){
                mEditor = XMLParseInstrumentation.getSharedPreferences(context, BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).edit();
            } else {
                mEditor = context.getSharedPreferences(BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).edit();
            }
        }
        mEditor.remove(subName);
        mEditor.commit();
    }

    private static LogUnAvailbleItem getFromSp(String subName) {
        if (TextUtils.isEmpty(subName)) {
            return null;
        }

        LogUnAvailbleItem item = null;

        try {
            Context context = AppUtils.getApplicationContext();
            String value = null;
            if(context instanceof Context){
                value = XMLParseInstrumentation.getSharedPreferences(context, BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).getString(subName, "");
            } else {
                value = context.getSharedPreferences(BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).getString(subName, "");
            }
            if (!TextUtils.isEmpty(value)) {
                // The separator is escaped because split takes a regex, where a bare "|" means
                // alternation. Any exception while reading or parsing is swallowed, and whatever
                // was built by then is returned, which may be null or an item whose count was
                // never set.
                String[] values = value.split("\\" + BIZ_MEDIA_SEPARATOR);
                item = new LogUnAvailbleItem(subName, values[1]);
                item.mCount = Integer.valueOf(values[2]);
                item.mFirstTime = Long.valueOf(values[0]);
            }
        } catch (Exception e) {
        }

        return item;
    }

    private static LogUnAvailbleItem getUnAvailbleItemFromSp(String subName) {
        if (TextUtils.isEmpty(subName)) {
            return null;
        }
        LogUnAvailbleItem item = null;
        try {
            Context context = AppUtils.getApplicationContext();
            String value = null;
            if(context instanceof Context){
                value = XMLParseInstrumentation.getSharedPreferences(context, BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).getString(subName, "");
            } else {
                value = context.getSharedPreferences(BIZ_MEDIA_PREF_NAME, Context.MODE_PRIVATE).getString(subName, "");
            }
            if (!TextUtils.isEmpty(value)) {
                // If the stored value fails to parse, the caught exception leaves item null and
                // the caller creates a new one.
                item = LogUnAvailbleItem.convertToItem(value);
            }
        } catch (Exception e) {
        }
        return item;
    }
}
