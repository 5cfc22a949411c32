// Stand-in for TUICore (Tencent chat UI kit core, not served): the app context, starting kit pages by name, and the
// kit's events (e.g. the push plugin's offline push) to the listeners registered for them.
package com.tencent.qcloud.tuicore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TUICore {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private static final Map<String, List<ITUINotification>> EVENTS = new ConcurrentHashMap<>();

    private TUICore() {
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        EVENTS.computeIfAbsent(key + "/" + subKey, k -> new CopyOnWriteArrayList<>()).add(notification);
    }

    /** Tells the listeners registered for key and subKey. */
    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> listeners = EVENTS.get(key + "/" + subKey);
        if (listeners != null) for (ITUINotification l : listeners) l.onNotifyEvent(key, subKey, param);
    }

    /** Set at process start by ServiceInitializer (a provider in the manifest). */
    public static Context getAppContext() {
        return appContext;
    }

    static void init(Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Starts the activity declared in the manifest whose class is named activityName (simple or full name),
     * as a new task from the app context, with param as extras.
     */
    public static void startActivity(String activityName, Bundle param) {
        Context context = appContext;
        if (context == null || activityName == null) {
            Log.e("TUICore", "startActivity " + activityName + ": no app context");
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo a : info.activities) {
                    if (a.name.equals(activityName) || a.name.endsWith("." + activityName)) {
                        Intent intent = new Intent().setClassName(context, a.name);
                        if (param != null) intent.putExtras(param);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TUICore", "startActivity " + activityName, e);
            return;
        }
        Log.e("TUICore", "startActivity " + activityName + ": not declared");
    }
}
