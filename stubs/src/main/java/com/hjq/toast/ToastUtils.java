// Stand-in for Toaster (com.hjq.toast, not served): shows the text as a platform Toast on the main thread.
package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    public static void show(CharSequence text) {
        Application app = ActivityThread.currentApplication();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int id) {
        show(ActivityThread.currentApplication().getText(id));
    }
}
