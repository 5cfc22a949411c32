/*
 * Process-wide singleton holding the Context that all statistic senders share, the debug flag and
 * the single AliLog instance. Each init method stores its Context, so the last one called wins,
 * and starts its SDK while catching and logging any exception.
 */
package com.evnevex.statistic;

import android.content.Context;

/**
 * 统一统计接口
 */
public class HbcStatisticConfig {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HbcStatisticConfig instance;

    private Context mContext;
    private boolean isDebug;
    private AliLog aliLog = null;

    public static HbcStatisticConfig getInstance() {
        if (instance == null) {
            synchronized (HbcStatisticConfig.class) {
                if (instance == null) {
                    instance = new HbcStatisticConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化友盟 数据统计
     * @param appkey 友盟appKey
     * @param channel 友盟渠道
     */
    public void initUmeng(Context context, String appkey, String channel) {
        try {
            this.mContext = context;
            UMengAgent.init(context, appkey, channel);
        } catch (Exception e) {
            SLog.e("HbcStatisticConfig umengInit " + e.getMessage());
        }
    }

    /**
     * 初始化神策 数据统计
     * @param url 神策数据接收地址
     * @param isDebug 神策log状态
     */
    public void initSensors(Context context, String url, boolean isDebug) {
        try {
            this.mContext = context;
            SensorsAgent.init(context, url, isDebug);
        } catch (Exception e) {
            SLog.e("HbcStatisticConfig sensorsInit " + e.getMessage());
        }
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 初始化阿里云 数据统计
     */
    public void initAliLog(AliLog.AliLogBuilder aliLogBuilder) {
        try {
            // Only the first non-null builder takes effect, and later calls change neither the
            // AliLog nor the Context. If build throws, mContext is already set but aliLog stays
            // null, so a later call can try again.
            if (aliLog == null && aliLogBuilder != null) {
                mContext = aliLogBuilder.context;
                aliLog = aliLogBuilder.build();
            }
        } catch (Exception e) {
            SLog.e("HbcStatisticConfig aliLogInit " + e.getMessage());
        }
    }

    public AliLog getAliLog() {
        return aliLog;
    }

    public Context getContext() {
        return mContext;
    }
}
