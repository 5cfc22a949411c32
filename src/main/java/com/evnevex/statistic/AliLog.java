/*
 * Builds one LOGClient from the builder's context and endpoint, and keeps the builder's project,
 * log store and source as defaults. track turns a property map into a single log of string values.
 * It wraps that log in a group JSON with the topic, source and logs fields, and posts it without
 * waiting. The outcome is only written to SLog; callers get nothing back. trackOfStoreName is
 * track with only the log store changed.
 */
package com.evnevex.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends events to Aliyun log service: one log group per event, topic the event id, every value as text.
 * Groups that cannot be sent are kept by the client and sent later (AliLogAgent.trackCacheLog).
 */
public class AliLog {

    private final LOGClient logClient;
    private final String project;
    private final String logStoreName;
    private final String source;

    private AliLog(AliLogBuilder builder) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setCachable(true);
        // Logs may be sent over mobile data as well as Wi-Fi.
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        logClient = new LOGClient(builder.context, builder.endPoint, conf);
        project = builder.project;
        logStoreName = builder.logStoreName;
        source = builder.source;
    }

    public LOGClient getLogClient() {
        return logClient;
    }

    /**
     * For example, with defaults project "p" and store "app", trackOfStoreName(id, map, "pay")
     * posts to project "p", store "pay", with the default source.
     */
    public void trackOfStoreName(String eventId, Map<String, Object> maps, String storeName) {
        track(eventId, maps, new AliLogTrackBuilder().logStoreName(storeName));
    }

    /**
     * Project, store and source of the track builder win over the configured ones where given.
     */
    public void track(String eventId, Map<String, Object> maps, AliLogTrackBuilder trackBuilder) {
        String toProject = project;
        String toStore = logStoreName;
        String from = source;
        // A null track builder keeps all three defaults.
        if (trackBuilder != null) {
            // An empty override string does not win; only a non-empty value replaces the default.
            if (!TextUtils.isEmpty(trackBuilder.project)) toProject = trackBuilder.project;
            if (!TextUtils.isEmpty(trackBuilder.logStoreName)) toStore = trackBuilder.logStoreName;
            if (!TextUtils.isEmpty(trackBuilder.source)) from = trackBuilder.source;
        }
        try {
            JSONObject log = new JSONObject();
            if (maps != null) {
                for (Map.Entry<String, Object> entry : maps.entrySet()) {
                    // Every value is turned into text with String.valueOf, so 3 becomes "3" and a
                    // null value becomes "null".
                    log.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            JSONObject group = new JSONObject();
            group.put("__topic__", eventId);
            // A missing source is sent as an empty string.
            group.put("__source__", from == null ? "" : from);
            group.put("__logs__", new JSONArray().put(log));
            // The post is asynchronous; this method returns before the service answers.
            logClient.asyncPostLog(new PostLogRequest(toProject, toStore, group.toString()),
                    new CompletedCallback<PostLogRequest, PostLogResult>() {
                        @Override
                        public void onSuccess(PostLogRequest request, PostLogResult result) {
                            SLog.d("AliLog sent " + eventId);
                        }

                        @Override
                        public void onFailure(PostLogRequest request, LogException exception) {
                            SLog.e("AliLog not sent " + eventId + ": " + exception.getMessage());
                        }
                    });
        } catch (JSONException | LogException e) {
            // If building the JSON or the request fails, the event is dropped, and only an error
            // line records it.
            SLog.e("AliLog track " + e.getMessage());
        }
    }

    /**
     * Where logs go: the service endpoint, the project and its default log store.
     */
    public static class AliLogBuilder {
        /**
         * The context is only read when build creates the client.
         */
        public Context context;
        private final String endPoint;
        private final String project;
        private final String logStoreName;
        /**
         * Optional; if it is never set, track sends an empty source unless a track builder gives
         * one.
         */
        private String source;

        public AliLogBuilder(Context context, String endPoint, String project, String logStoreName) {
            this.context = context;
            this.endPoint = endPoint;
            this.project = project;
            this.logStoreName = logStoreName;
        }

        public AliLogBuilder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * Each call makes a new AliLog, and with it a new LOGClient.
         */
        public AliLog build() {
            return new AliLog(this);
        }
    }

    /**
     * Overrides for one event: project, log store and source.
     */
    public static class AliLogTrackBuilder {
        /**
         * Each field is null until it is set; null or empty fields leave the configured value in
         * place.
         */
        private String project;
        private String logStoreName;
        private String source;

        public AliLogTrackBuilder project(String project) {
            this.project = project;
            return this;
        }

        public AliLogTrackBuilder logStoreName(String logStoreName) {
            this.logStoreName = logStoreName;
            return this;
        }

        public AliLogTrackBuilder source(String source) {
            this.source = source;
            return this;
        }
    }
}
