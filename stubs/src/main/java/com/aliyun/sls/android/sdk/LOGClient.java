// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): posts log groups to the configured endpoint, keeps unsent ones.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostCachedLogRequest;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostCachedLogResult;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts JSON to <endpoint>/logstores/<store>/shards/lb (https://<project>.<endpoint> for a bare host name) on a
 * background thread; a new group that cannot be sent is kept in SLSDatabaseManager when the configuration says so.
 */
public class LOGClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String endPoint;
    private final ClientConfiguration conf;

    public LOGClient(Context context, String endPoint, ClientConfiguration conf) {
        this.endPoint = endPoint;
        this.conf = conf;
    }

    public String GetEndPoint() {
        return endPoint;
    }

    public ClientConfiguration.NetworkPolicy getPolicy() {
        return conf.getConnectType();
    }

    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        EXECUTOR.execute(() -> {
            try {
                post(request.mProject, request.mLogStoreName, request.mJsonString);
                callback.onSuccess(request, new PostLogResult());
            } catch (IOException e) {
                if (conf.getCachable()) {
                    SLSDatabaseManager.getInstance().insertRecordIntoDB(
                            new LogEntity(endPoint, request.mProject, request.mLogStoreName, request.mJsonString));
                }
                callback.onFailure(request, new LogException("post failed", e));
            }
        });
    }

    public void asyncPostCachedLog(PostCachedLogRequest request, CompletedCallback<PostCachedLogRequest, PostCachedLogResult> callback) throws LogException {
        EXECUTOR.execute(() -> {
            try {
                post(request.mProject, request.mLogStoreName, request.mJsonString);
                callback.onSuccess(request, new PostCachedLogResult());
            } catch (IOException e) {
                callback.onFailure(request, new LogException("post failed", e));
            }
        });
    }

    /**
     * The JSON is posted unsigned; the SLS SDK signs each post with the credentials given to the
     * client.
     */
    private void post(String project, String store, String json) throws IOException {
        String base = endPoint.startsWith("http") ? endPoint : "https://" + project + "." + endPoint;
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/logstores/" + store + "/shards/lb").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-project", project);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
