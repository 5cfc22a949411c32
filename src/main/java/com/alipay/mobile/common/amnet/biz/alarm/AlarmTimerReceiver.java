/*
 * Handles the amnet alarm-timer broadcast: for the matching action it sends a keep-alive nop
 * through the transport, parses the alarm id, start stamp and interval from string extras, and
 * records one entry with its latency in seconds. Entries collect in a static ten-slot array
 * guarded by the class lock. After each alarm they are mirrored into multi-process
 * SharedPreferences, and the first record in a process reloads them. When the tenth entry lands,
 * the batch is joined and logged as a monitor record if a grayscale switch admits the device, then
 * memory and storage are cleared.
 */
package com.alipay.mobile.common.amnet.biz.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.mobile.common.amnet.biz.AmnetOperationManager;
import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorInfoUtil;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorLoggerModel;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.config.TransportConfigureManager;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.NetBeanFactory;
import com.alipay.mobile.common.transport.utils.NetworkAsyncTaskExecutor;
import com.alipay.mobile.common.transportext.Transport;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public class AlarmTimerReceiver extends BroadcastReceiver {
    /**
     * Number of filled slots in alarmTimers; it is static, so every receiver instance in the
     * process shares it.
     */
    private static int alarmCount = 0;
    /**
     * Cleared on the first recorded alarm, so preferences are read at most once per process.
     */
    private static boolean needReadPreferences = true;
    private static final int LIMIT_REPORT_NUM = 10;
    private static AlarmTimerInfo[] alarmTimers = null;
    /**
     * Set in processIntent before any preference access; readPreferences and writePreferences
     * return early while it is null.
     */
    private Context context = null;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Work runs on the IO executor, so the synchronous preference commit happens off the
        // thread that called onReceive.
        NetworkAsyncTaskExecutor.executeIO(new Runnable() {
            @Override
            public void run() {
                processIntent(context, intent);
            }
        });
    }

    private void processIntent(Context context, Intent intent) {
        // Taken before any checks or parsing, so the latency measures only the delay in delivery.
        final long receiveAlarmCurrentTime = System.currentTimeMillis();
        LogCatUtil.debug("alarmManager", "AlarmTimerReceiver onReceive.");

        if (context == null || intent == null) {
            LogCatUtil.warn("alarmManager", "onReceive null.");
            return;
        }

        this.context = context;
        String action = intent.getAction();
        if (action == null) {
            LogCatUtil.warn("alarmManager", "action is null.");
            return;
        }
        LogCatUtil.debug("alarmManager", "action=" + action);
        // Only this package-prefixed action is handled; any other action is ignored.
        if (action.equals(context.getPackageName() + ".push.action.AMNET_ALARMTIMER")) {
            int alarmId;
            long startStampSec;
            long callLatency;
            long interval;
            try {
                // While the operation manager is not activated, nothing happens at all, not even
                // the nop.
                if (!NetBeanFactory.getBean(AmnetOperationManager.class).isActivated()) {
                    return;
                }

                //baseNet keep alive
                Transport transport = Transport.instance();
                // The nop is sent before the extras are parsed, so a malformed extra still leaves
                // the keep-alive done.
                transport.transportNop();

                // A missing extra or a non-numeric string throws, and the catch below then drops
                // the alarm without recording it.
                alarmId = Integer.parseInt(intent.getExtras().getString("alarmId"));
                long startStamp = Long.parseLong(intent.getExtras().getString("startStamp"));
                // Millisecond values are converted to seconds by truncation: a start of 1000000
                // received at 1004500 gives a latency of 4.
                callLatency = (receiveAlarmCurrentTime - startStamp) / 1000;
                startStampSec = startStamp / 1000;
                interval = Long.parseLong(intent.getExtras().getString("interval")) / 1000;
            } catch (Exception e) {
                LogCatUtil.warn("alarmManager", e.toString());
                return;
            }
            recordAlarm(alarmId, startStampSec, callLatency, interval);
        }
    }

    /**
     * this is for collecting alarmTimers&report
     */
    private synchronized void recordAlarm(int alarmId, long startStamp, long callLatency, long interval) {
        // Alarms may arrive on different receiver instances, so the static state is guarded by the
        // class lock as well as the instance lock.
        synchronized (AlarmTimerReceiver.class) {
            recordAlarmLocked(alarmId, startStamp, callLatency, interval);
        }
    }

    private void recordAlarmLocked(int alarmId, long startStamp, long callLatency, long interval) {
        // A count left at the limit after the last report is reset here, so the slot index below
        // starts at 0 again.
        if (alarmCount >= LIMIT_REPORT_NUM) {
            alarmCount = 0;
        }

        if (needReadPreferences) {
            needReadPreferences = false;
            readPreferences();
        }

        //add alarm info and save
        if (alarmTimers == null) {
            // Allocated lazily, and again after each report sets the array to null.
            alarmTimers = new AlarmTimerInfo[LIMIT_REPORT_NUM];
        }
        alarmTimers[alarmCount] = new AlarmTimerInfo(alarmId, startStamp, callLatency, interval);
        LogCatUtil.debug("alarmManager", "alarm receive mCount=" + alarmCount + ". " + alarmTimers[alarmCount].toString());

        alarmCount++;
        // Filling slot 9 makes the count 10: the batch is reported, and then the stored data is
        // cleared whether or not reporting succeeded.
        if (LIMIT_REPORT_NUM <= alarmCount) {
            reportAlarms();
            alarmTimers = null;
            writePreferences(0, "");
        } else {
            // Only the newest entry is written, under a 1-based key; for example, the third alarm
            // goes to alarm_data_num_3 and alarm_count becomes 3.
            writePreferences(alarmCount, AlarmTimerInfo.serialization(alarmTimers[alarmCount - 1]));
        }
    }

    /**
     * Logs only when the switch value and the device id are both non-empty and the device passes
     * MiscUtils.grayscaleUtdid; any Throwable is caught and logged.
     */
    private static void reportAlarms() {
        try {
            String alarmLogSwitch = TransportConfigureManager.getInstance().getStringValue(
                    TransportConfigureItem.ALARM_LOG_UPLOAD);
            if (TextUtils.isEmpty(alarmLogSwitch)) {
                LogCatUtil.warn("alarmManager", "report error. the switch string is empty.");
                return;
            }

            String utdid = DeviceInfoUtil.getDeviceId();
            if (TextUtils.isEmpty(utdid)) {
                LogCatUtil.warn("alarmManager", "report error. the utdid string is empty.");
                return;
            }

            if (!MiscUtils.grayscaleUtdid(utdid, alarmLogSwitch)) {
                LogCatUtil.warn("alarmManager", "The alarmLogSwitch is close.");
                return;
            }

            if (alarmTimers == null || alarmCount <= 0) {
                return;
            }

            String alarmLog = "";
            AlarmTimerInfo alarmTimerInfo = null;
            // Serialized entries are joined with "-". Null slots are skipped, and the separator
            // depends on the index, not on whether a later entry exists.
            for (int i = 0; i < alarmCount; i++) {
                alarmTimerInfo = alarmTimers[i];
                if (alarmTimerInfo != null) {
                    alarmLog += (AlarmTimerInfo.serialization(alarmTimerInfo));
                    if(i < (alarmCount - 1)){
                        alarmLog += "-";
                    }
                }
            }
            if (alarmLog.isEmpty()) {
                return;
            }
            MonitorLoggerModel monitorLoggerModel = new MonitorLoggerModel();
            monitorLoggerModel.setBizType("MMTP");
            monitorLoggerModel.setSubType("MMTP");
            monitorLoggerModel.setParam1("1.0");
            monitorLoggerModel.setParam2("0_0");
            monitorLoggerModel.setParam3("mmtp_alarm");
            // The joined batch travels in the ext param "data" of an MMTP monitor record.
            monitorLoggerModel.getExtPramas().put("data", alarmLog);
            MonitorInfoUtil.record(monitorLoggerModel);

            LogCatUtil.debug("alarmManager", "Dumping perfLog:" + monitorLoggerModel.toString());
        } catch (Throwable t) {
            LogCatUtil.warn("alarmManager", "report error. " + t.toString());
        }
    }

    private void readPreferences() {
        SharedPreferences prefs = null;
        if (this.context == null) {
            return;
        }
        LogCatUtil.debug("alarmManager", "read preferences.");
        // The file name and mode match writePreferences, so the entries that method wrote are the
        // ones read back here.
        prefs = XMLParseInstrumentation.getSharedPreferences(context, "amnet_alarmTimer_data", Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
        if (!prefs.contains("alarm_count")) {
            return;
        }
        int tempCount = -1;
        tempCount = prefs.getInt("alarm_count", -1);
        // A missing or non-positive count leaves the in-memory state as it was.
        if (tempCount <= 0) {
            return;
        }

        alarmCount = 0;
        alarmTimers = new AlarmTimerInfo[LIMIT_REPORT_NUM];
        String tempData = null;
        AlarmTimerInfo alarmTimerInfo = null;
        // Keys are read from 1 to the stored count. Entries that fail to deserialize are skipped
        // and later ones move down, so alarmCount can end below tempCount.
        for (int i = 1; i <= tempCount; i++) {
            tempData = prefs.getString("alarm_data_num_" + i, null);
            alarmTimerInfo = AlarmTimerInfo.deserialization(tempData);
            if (alarmTimerInfo == null) {
                continue;
            }
            alarmTimers[alarmCount] = alarmTimerInfo;
            alarmCount++;
        }
        return;
    }

    private void writePreferences(int currentCount, String alarmTimerJson) {
        SharedPreferences prefs = null;
        // A count of 0 means clear everything and is accepted with any string; a non-zero count
        // needs a non-null entry.
        if (this.context == null || currentCount < 0 || (alarmTimerJson == null && currentCount != 0)) {
            return;
        }

        LogCatUtil.debug("alarmManager", "write preferences.");
        prefs = XMLParseInstrumentation.getSharedPreferences(context, "amnet_alarmTimer_data", Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor prefsEd = prefs.edit();
        if (currentCount == 0) {
            prefsEd.clear();
        } else {
            prefsEd.remove("alarm_count");
            // Stores the static alarmCount, not currentCount; recordAlarmLocked passes the same
            // value for both.
            prefsEd.putInt("alarm_count", alarmCount);
            prefsEd.putString("alarm_data_num_" + currentCount, alarmTimerJson);
        }
        // commit writes synchronously, which is why callers run on the IO executor.
        prefsEd.commit();
    }
}
