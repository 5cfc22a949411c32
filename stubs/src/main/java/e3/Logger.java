// Stand-in for the Aliyun VOD upload client's log (not served): lines go to logcat.
package e3;

import android.util.Log;

public class Logger {
    private static final String TAG = "VODUpload";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
