/*
 * Uploads a device location on a worker thread, with a rate limit kept in SharedPreferences. Both
 * uploadLocation overloads drop a null location, take the NORMAL executor from TaskScheduleService
 * and hand off to uploadLocationEvent. That method either only refreshes the stored
 * "lbs_upload_action_time" or calls doUpload. doUpload checks a server switch and the time elapsed
 * since that key, reports through MPLBSReportService, then writes the key back.
 * uploadLocationStartUp applies its own interval to a separate key kept through LBSUtil.
 */
package com.alipay.mobilelbs.biz.mpaas;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobilelbs.biz.util.LBSSwitchConfig;
import com.alipay.mobilelbs.biz.util.LBSUtil;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * mpaas 上报上报逻辑
 *
 */
public class MPLBSUploadAction {
    private static final String TAG = "LBSUploadAction";

    /**
     * 上报locaion
     * @param location
     * @param userId
     */
    public static void uploadLocation(final LBSLocation location, final String userId) {
        if (null == location) {
            LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, location=null");
            return;
        }
        // Fixed at false, so every call of this overload reaches doUpload and never updateTime. It
        // is final so the Runnable can capture it.
        final boolean hasReportLocation = false;
        TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor pool = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        if (pool == null) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // needCallback is false here, and the userId given by the caller is used as is.
                uploadLocationEvent(location, hasReportLocation, userId, false);
            }
        });
    }

    /**
     * 上报locaion
     * @param location
     * @param hasReportLocation 是否已上报过位置
     */
    public static void uploadLocation(final LBSLocation location, final boolean hasReportLocation) {
        if (null == location) {
            LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, location=null");
            return;
        }
        TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor pool = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        if (pool == null) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // userId() is evaluated inside run, so the id is read from the log context on the
                // worker thread when the task runs, not when uploadLocation was called.
                // needCallback is true here.
                uploadLocationEvent(location, hasReportLocation, userId(), true);
            }
        });
    }

    /***
     * 获取当前 userId
     * @return
     */
    private static String userId() {
        return LoggerFactory.getLogContext().getUserId();
    }

    /**
     * Synchronized on the class, so pool tasks do their read-compare-write of the stored time one
     * at a time, and two tasks cannot both pass the interval check before either writes. A true
     * hasReportLocationBizType only refreshes the timestamp, which holds back the next doUpload.
     */
    private static synchronized void uploadLocationEvent(LBSLocation location, boolean hasReportLocationBizType, String userId, boolean needCallback) {
        LoggerFactory.getTraceLogger().info(TAG, "uploadLocation, hasReportLocationBizType=" + hasReportLocationBizType + ",isCompensation=" + location.isWifiCompensation());
        if (hasReportLocationBizType) {//已上报过位置,更新上报时间
            updateTime();
        } else {//还未上报位置,需要上报位置
            doUpload(location, userId, needCallback);
        }
    }

    private static void updateTime() {
        LoggerFactory.getTraceLogger().info(TAG, "updateTime");
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        // For a non-null context the instanceof test holds, so the preferences come through
        // XMLParseInstrumentation.getSharedPreferences. The file name and key must match those
        // read in doUpload, or the refreshed time would not limit uploads.
        SharedPreferences sp = !(context instanceof Context) ? context.getSharedPreferences("lbs_upload_action_sp", Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, "lbs_upload_action_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        long nowTime = System.currentTimeMillis();
        edit.putLong("lbs_upload_action_time", nowTime);
        edit.commit();
    }

    /**
     * 上报逻辑
     *
     * @param location
     * @param userId
     * @param needCallback
     */
    private static void doUpload(LBSLocation location, String userId, boolean needCallback) {
        try {
            Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
            //服务端下发的开关判断
            if (LBSSwitchConfig.isCONFIG_KEY_UPLOAD_LOCATION_SWITCH()) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload switch is close");
                return;
            }
            SharedPreferences sp = !(context instanceof Context) ? context.getSharedPreferences("lbs_upload_action_sp", Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(context, "lbs_upload_action_sp", Context.MODE_PRIVATE);
            //判断时间间隔
            long lastUploadTime = sp.getLong("lbs_upload_action_time", 0);
            long nowTime = System.currentTimeMillis();
            // A missing key reads as 0, so interval equals the current epoch millis and the first
            // upload passes. Example: stored 1,000,000 and now 1,300,000 give 300,000; with a
            // configured 600,000 the upload is skipped. If the clock moved back, interval is
            // negative, and for a non-negative setting the upload is skipped.
            long interval = nowTime - lastUploadTime;
            if (interval < LBSSwitchConfig.getConfigUploadLocationTime()) {
                LoggerFactory.getTraceLogger().info(TAG, "doUpload interval time less");
                return;
            }
            //上报位置
            MPLBSReportService.report(location, userId, "android-strategy-report", needCallback);
            // The time is stored only after report returns. If report throws, the catch skips this
            // write, so the next call may upload again.
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("lbs_upload_action_time", System.currentTimeMillis());
            edit.commit();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "doUpload," + e.getMessage());
        }
    }

    /**
     * 启动时上报位置,受上报时间间隔限制
     */
    public static void uploadLocationStartUp(){
        try {
            if(!MPLBSReportService.needAutoUploadLocation()){
                LoggerFactory.getTraceLogger().info(TAG, "checkIn startup disabled");
                return;
            }
            // Kept under its own key, so startup uploads and doUpload uploads are rate limited
            // independently. A missing key gives 0, so the first startup passes.
            long lastUploadTime = LBSUtil.getLongWithSp("lbs_start_up_upload_action_sp_time", 0);
            long nowTime = System.currentTimeMillis();
            long interval = nowTime - lastUploadTime;
            long needInteval = LBSSwitchConfig.getConfigStartUpUploadTime();
            if (interval < needInteval) {
                LoggerFactory.getTraceLogger().info(TAG, "uploadLocationStartUp interval time less");
                return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "uploadLocationStartUp start");
            MPLBSReportService.reportLocation("report_name_start_up");
            // Written only after reportLocation returns normally. Any Throwable before this keeps
            // the old time, so the next startup tries again.
            LBSUtil.putLongWithSp("lbs_start_up_upload_action_sp_time", System.currentTimeMillis());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
