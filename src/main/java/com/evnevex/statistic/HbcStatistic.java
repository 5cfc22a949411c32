/*
 * Fluent builder that collects an event key and a parameter map, then sends the same event to
 * Umeng, Sensors and AliLog. event and param fill key and params; umeng, sensors and aliLog each
 * read them and return this, so the calls chain as in all(). Each sender does nothing when the
 * config has no Context or the key is empty, and catches and logs exceptions, so a failing backend
 * does not stop the chain. Key and params are not cleared after sending, so a reused instance
 * resends them or keeps adding to them.
 */
package com.evnevex.statistic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同时像 sensors、umeng、aliLog 进行数据统计
 */
public class HbcStatistic {
    /**
     * Replaced wholesale by event(EventBase), so it holds whatever getParamsMap returns, null
     * included; event(String, Map) and param recreate it when it is null.
     */
    public Map<String, Object> params = new HashMap<>();
    public String key;

    public HbcStatistic aliLog() {
        if (HbcStatisticConfig.getInstance().getContext() == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        try {
            AliLogAgent.track(key, params);
        } catch (Exception e) {
            SLog.e("error HbcStatistic aliLog() message = " + e.getMessage());
        }
        return this;
    }

    public HbcStatistic aliLog(@NonNull String storeName) {
        if (HbcStatisticConfig.getInstance().getContext() == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        try {
            AliLogAgent.track(key, params, storeName);
        } catch (Exception e) {
            SLog.e("error HbcStatistic aliLog() message = " + e.getMessage());
        }
        return this;
    }

    public HbcStatistic aliLog(@NonNull String project, @NonNull String storeName, @Nullable String source) {
        if (HbcStatisticConfig.getInstance().getContext() == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        try {
            AliLogAgent.track(key, params, project, storeName, source);
        } catch (Exception e) {
            SLog.e("error HbcStatistic aliLog() message = " + e.getMessage());
        }
        return this;
    }

    public void all() {
        // Order is Umeng, then Sensors, then the default-store AliLog track; project- or
        // store-specific AliLog calls have to be chained separately.
        umeng().sensors().aliLog();
    }

    public HbcStatistic event(EventBase eventBase) {
        if (eventBase == null) {
            SLog.e("error HbcStatistic event() eventBase == null");
            return this;
        }
        key = eventBase.getEventId();
        params = eventBase.getParamsMap();
        return this;
    }

    public HbcStatistic event(String event) {
        return event(event, null);
    }

    /**
     * Merges into the existing params instead of replacing them: after param("a", 1), event("x",
     * {b=2}) leaves {a=1, b=2}.
     */
    public HbcStatistic event(String event, Map<String, Object> map) {
        key = event;
        if (map != null) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.putAll(map);
        }
        return this;
    }

    public HbcStatistic param(String name, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(name, value);
        return this;
    }

    public HbcStatistic sensors() {
        Context context = HbcStatisticConfig.getInstance().getContext();
        if (context == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        try {
            // With null params each backend gets the event with no properties, not with an empty
            // map.
            if (params == null) {
                SensorsAgent.track(context, key);
            } else {
                JSONObject jsonObject = new JSONObject(params);
                SensorsAgent.track(context, key, jsonObject);
            }
        } catch (Exception e) {
            SLog.e("error HbcStatistic sensors() message = " + e.getMessage());
        }

        return this;
    }

    public HbcStatistic umeng() {
        Context context = HbcStatisticConfig.getInstance().getContext();
        if (context == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        try {
            if (params == null) {
                UMengAgent.onEvent(context, key);
            } else {
                Map<String, String> map = new HashMap<>();
                // Umeng takes string values, so each value goes through String.valueOf; for
                // example 3 becomes "3" and a null value becomes "null".
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                UMengAgent.onEvent(context, key, map);
            }
        } catch (Exception e) {
            SLog.e("error HbcStatistic umeng() message = " + e.getMessage());
        }
        return this;
    }

}
