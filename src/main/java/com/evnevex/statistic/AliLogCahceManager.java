/*
 * Re-sends log records cached in the SLS SDK's database, but only from the app's main process and
 * on a network that the LOGClient's policy allows. uploadAliCacheLog runs both checks on the
 * caller's thread and then hands the work to one shared single-thread executor, so uploads queued
 * by repeated calls run one after another. Each upload walks all cached records and posts the ones
 * whose endpoint matches the client. A record is deleted from the database only in the success
 * callback, so a failed post stays cached for a later call.
 */
package com.evnevex.statistic;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogEntity;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostCachedLogRequest;
import com.aliyun.sls.android.sdk.result.PostCachedLogResult;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliLogCahceManager {
    /**
     * Shared by all calls; with a single worker thread, queued scans of the cache never run at the
     * same time.
     */
    private static ExecutorService aliLogExecutor = Executors.newSingleThreadExecutor();

    /**
     * Returns true only when a network is connected or connecting and the client's policy permits
     * it: WIFI_ONLY needs the active network type to be TYPE_WIFI, WWAN_OR_WIFI accepts any type,
     * and any other policy gives false. Any exception, such as a null system service, also counts
     * as not allowed.
     */
    private static boolean isConnectedNetWorkAndPostType(Context context, final LOGClient logClient) {
        Boolean result = true;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (!(info != null && info.isConnectedOrConnecting())) {  //无网络
                return false;
            }

            result = false;
            if (logClient.getPolicy() == ClientConfiguration.NetworkPolicy.WIFI_ONLY  //只允许在wifi下上传
                    && info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            } else if (logClient.getPolicy() == ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI) {  //允许所有网络下上传
                result = true;
            } else {  //其它
                result = false;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The process counts as main only if its pid is in the running-process list under a name equal
     * to the package name, so a process named "com.x:push" fails for package "com.x". A null list
     * or any exception gives false.
     */
    private static boolean isMainProcess(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            if (procList != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                    if (procInfo.pid == myPid && mainProcessName.equals(procInfo.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void upload(LOGClient logClient) {
        try {
            for (LogEntity aliLog : SLSDatabaseManager.getInstance().queryRecordFromDB()) {
                // Records cached for another endpoint are skipped and stay in the database.
                if (logClient.GetEndPoint().equals(aliLog.getEndPoint())) {
                    //同一个endPoint请求用一个client
                    try {
                        PostCachedLogRequest request = new PostCachedLogRequest(aliLog.getProject(), aliLog.getStore(), aliLog.getJsonString());
                        logClient.asyncPostCachedLog(request, new CompletedCallback<PostCachedLogRequest, PostCachedLogResult>() {
                            @Override
                            public void onFailure(PostCachedLogRequest aliLogRequest, LogException exception) {
                                SLog.e("上传阿里缓存Log失败！");
                            }

                            @Override
                            public void onSuccess(PostCachedLogRequest aliLogRequest, PostCachedLogResult postCachedLogResult) {
                                // Deletion waits until the server accepts the post; on failure the
                                // record is kept and resent by a later call.
                                SLSDatabaseManager.getInstance().deleteRecordFromDB(aliLog);
                                SLog.i("上传缓存Log成功，删除 db中 记录：" + aliLog.getJsonString());
                            }
                        });
                    } catch (LogException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            SLog.e(e.getMessage());
        }
    }

    /**
     * 上传缓存日志
     */
    public static void uploadAliCacheLog(final Context context, LOGClient logClient) {
        if (!isMainProcess(context)) {
            SLog.e("非主进程不能上传缓存Log!");
            return;
        }
        if (!isConnectedNetWorkAndPostType(context, logClient)) {
            SLog.e("没有网络，不能上传或设置了上传的网络类型不支持");
            return;
        }
        if (aliLogExecutor == null) {
            aliLogExecutor = Executors.newSingleThreadExecutor();
        }
        final LOGClient logClient1 = logClient;
        aliLogExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AliLogCahceManager.upload(logClient1);
            }
        });
    }
}
