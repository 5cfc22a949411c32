// Stand-in for an unidentified SDK facade the older start and main call (not served): init, privacy callback, push id, destroy.
package h6;

import android.content.Context;

public final class b_2 {

    public interface f_2 {
        void onPrivacyAuthorized();

        void onPrivacyIgnore();

        void onPrivacyRefused();
    }

    public interface g_2 {
        void onResult(String response);
    }

    private static String appId;
    private static String pushId;

    public static void i(Context context, String id, String key) {
        appId = id;
    }

    /** The privacy answer: authorised once the SDK was initialised, else the request is ignored. */
    public static void n(Context context, f_2 callback) {
        if (appId != null) {
            callback.onPrivacyAuthorized();
        } else {
            callback.onPrivacyIgnore();
        }
    }

    /** Binds the push registration id; the callback gets it back once bound. */
    public static void m(Context context, String registrationId, g_2 callback) {
        pushId = registrationId;
        callback.onResult(pushId);
    }

    public static void b() {
        appId = null;
        pushId = null;
    }
}
