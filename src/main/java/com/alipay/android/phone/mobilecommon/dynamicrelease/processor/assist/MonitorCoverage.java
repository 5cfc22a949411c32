/*
 * Writes a coverage log when values it last saved in the "DynamicReleaseTools" SharedPreferences
 * have changed. writeLog compares today's date, the strategy user tag and the LogContext hotpatch
 * version and description, which HandleResult.handleHotpatchResult sets, against the stored
 * copies, and saves the new ones. When any differed, or the caller asked for an immediate log, it
 * builds a parameter map from upgrade settings, hotpatch values and applied resource items read
 * from the database, then hands it to DynamicReleaseBehaveLogger.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.storage.DynamicReleaseDatabaseHelper;
import com.alipay.android.phone.mobilecommon.dynamicrelease.strategy.StrategyFactory;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MonitorCoverage {
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the synchronized writeLog. The
     * day-level pattern in the default time zone makes the date check fire once per calendar day.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd",
            Locale.US);

    /**
     * Preference keys holding the values from the last coverage check, stored in the same file as
     * HandleResult's hotpatch key.
     */
    private static final String KEY_MONITOR_COVERAGE = "monitor_coverage";
    private static final String KEY_USER_TAG = "user_tag";
    private static final String KEY_HOTPATCH_VERSION = "mc_hotpatch_version";
    private static final String KEY_HOTPATCH_DESC = "mc_hotpatch_desc";

    private MonitorCoverage() {
        // only static method calls
    }

    /**
     * 每天第一次, user_tag变化, 或者热修复包变化时记录1次覆盖率日志
     *
     * @param context           上下文
     * @param immediately       是否立即记录
     */
    public static synchronized void writeLog(final Context context, boolean immediately) {
        TraceLogger.i("DynamicRelease", "monitorCoverage(immediately=" + immediately + ")");
        final String newDate = DATE_FORMAT.format(new Date());

        String newUserTag = StrategyFactory.getInstance(context).getUserTag();
        // Same file name HandleResult opens with MODE_PRIVATE; here MODE_MULTI_PROCESS is
        // requested.
        SharedPreferences sharedPreferences = XMLParseInstrumentation.getSharedPreferences(context, "DynamicReleaseTools",
                    Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        boolean needWrite = false;
        // An immediate call skips every comparison and stores only the date, so the user tag is
        // not saved on this path; hotpatch values are saved further down.
        if (immediately) {
            editor.putString(KEY_MONITOR_COVERAGE, newDate);
            needWrite = true;
        } else {
            // The empty default makes the first call on a fresh install always log.
            String oldDate = sharedPreferences.getString(KEY_MONITOR_COVERAGE, "");
            if (!StringUtil.equals(newDate, oldDate)) { // 日期变化: 一天记录一次
                editor.putString(KEY_MONITOR_COVERAGE, newDate);
                needWrite = true;
            }
            String oldUserTag = sharedPreferences.getString(KEY_USER_TAG, null);
            // A null user tag never triggers a log and never overwrites the stored one.
            if (newUserTag != null && !newUserTag.equals(oldUserTag)) { // user_tag变化: 记录一次
                editor.putString(KEY_USER_TAG, newUserTag);
                needWrite = true;
            }

            String oldHotpatchVersion = sharedPreferences.getString(KEY_HOTPATCH_VERSION, "");
            String newHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            // A null version is ignored; the "" default means any non-null version counts as a
            // change on the first run.
            if (newHotpatchVersion != null && !newHotpatchVersion.equals(oldHotpatchVersion)) {
                editor.putString(KEY_HOTPATCH_VERSION, newHotpatchVersion);
                needWrite = true;
            }

            String oldHotpatchDesc = sharedPreferences.getString(KEY_HOTPATCH_DESC, "");
            String newHotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
            if (newHotpatchDesc != null && !newHotpatchDesc.equals(oldHotpatchDesc)) {
                editor.putString(KEY_HOTPATCH_DESC, newHotpatchDesc);
                needWrite = true;
            }
        }
        // commit() writes synchronously, so stored values are in place before the log is built;
        // with nothing put it changes nothing.
        editor.commit();

        if (needWrite) {
            Map<String, String> params = new HashMap<>();
            params.put("Coverage", "Start");
            params.put("user_tag", newUserTag);
            params.put("client_upgrade_type", sharedPreferences.getString("client_upgrade_type", null));
            params.put("client_upgrade_version", sharedPreferences.getString("client_upgrade_version", null));
            params.put("client_upgrade_abi_bit", sharedPreferences.getString("client_upgrade_abi_bit", null));
            params.put("wifi_interval", Long.toString(sharedPreferences.getLong("wifi_interval", 0)));

            // UC核心组件的coverage
            obtainUCCoreCoverage(params);

            String hotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
            // A "0" description, as HandleResult sets on rollback, is kept out of the parameters
            // but still stored, so it does not trigger another log.
            if (!TextUtils.isEmpty(hotpatchDesc) && !TextUtils.equals("0", hotpatchDesc)) {
                params.put(DynamicResourceBizType.HOTPATCH.name() + "_DESC", hotpatchDesc);
            }
            if (!TextUtils.isEmpty(hotpatchDesc)) {
                sharedPreferences.edit().putString(KEY_HOTPATCH_DESC, hotpatchDesc).apply();
            }

            String hotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            if (!TextUtils.isEmpty(hotpatchVersion) && !TextUtils.equals("0", hotpatchVersion)) {
                params.put(DynamicResourceBizType.HOTPATCH.name(), hotpatchVersion);
            }
            if (!TextUtils.isEmpty(hotpatchVersion)) {
                sharedPreferences.edit().putString(KEY_HOTPATCH_VERSION, hotpatchVersion).apply();
            }

            // 记录已应用的动态化资源, 尝试2次
            trylocked: for (int lockedAttempt = 0; lockedAttempt < 2; ++lockedAttempt) {
                try {
                    Map<String, String> applyResItems = DynamicReleaseDatabaseHelper.getInstance(context)
                            .queryAppliedDynamicResourceItem();
                    if (applyResItems != null && !applyResItems.isEmpty()) {
                        // Applied items are merged last, so a key equal to an earlier parameter
                        // name replaces that value.
                        params.putAll(applyResItems);
                    }
                    break trylocked;
                } catch (Throwable ex) {
                    LoggerFactory.getTraceLogger().warn("DynamicRelease", ex);
                }
            }

            DynamicReleaseBehaveLogger.writeCoverageLog(params, true, "global", null);
        }
    }


    /**
     * UC核心组件的coverage
     */
    private static void obtainUCCoreCoverage(Map<String, String> params) {
}
}
