/*
 * Static entry points that forward tracking events to the AliLog held by the HbcStatisticConfig
 * singleton and trigger the upload of cached logs through AliLogCahceManager. Each method reads
 * the AliLog from the config on every call, so initAliLog has to run first; until then a call only
 * logs a message and returns without sending anything.
 */
package com.evnevex.statistic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 *
 * 阿里日志
 */
public final class AliLogAgent {

    public static void track(@NonNull String eventId, @Nullable Map<String, Object> maps) {
        AliLog aliLog = HbcStatisticConfig.getInstance().getAliLog();
        if (aliLog == null) {
            SLog.d("未初始化AliLog");
            return;
        }
        aliLog.track(eventId, maps, null);
    }

    public static void trackCacheLog() {
        Context context = HbcStatisticConfig.getInstance().getContext();
        if (context == null) {
            SLog.e("AliLog context 不能为空！");
            return;
        }
        AliLog aliLog = HbcStatisticConfig.getInstance().getAliLog();
        if (aliLog == null) {
            SLog.e("未初始化AliLog");
            return;
        }
        // Uploading cached logs needs the underlying LOGClient; when the AliLog has none, the
        // method returns without even a log message.
        if(aliLog.getLogClient() == null){
            return;
        }
        AliLogCahceManager.uploadAliCacheLog(context,aliLog.getLogClient());
    }

    public static void track(@NonNull String eventId, @Nullable Map<String, Object> maps, @Nullable String storeName) {
        AliLog aliLog = HbcStatisticConfig.getInstance().getAliLog();
        if (aliLog == null) {
            SLog.d("未初始化AliLog");
            return;
        }
        aliLog.trackOfStoreName(eventId, maps, storeName);
    }

    public static void track(@NonNull String eventId, @Nullable Map<String, Object> maps, @NonNull String projectName, @NonNull String storeName, @Nullable String source) {
        AliLog aliLog = HbcStatisticConfig.getInstance().getAliLog();
        if (aliLog == null) {
            SLog.d("未初始化AliLog");
            return;
        }
        // Store name, project and source go into a builder created for this call, whereas the
        // two-argument track passes null for it.
        AliLog.AliLogTrackBuilder builder = new AliLog.AliLogTrackBuilder().logStoreName(storeName).project(projectName).source(source);
        aliLog.track(eventId, maps, builder);
    }
}
