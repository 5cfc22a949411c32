/*
 * Static shortcuts that forward to the ActionController singleton.
 */
package com.garravex.mobile.action;

import android.content.Context;

public final class ActionUtils {

    public static void doAction(Context context, ActionBean bean) {
        ActionController.getInstance().doAction(context, bean);
    }

    public static void doActionOfJson(Context context, String json, String source,
                                      Object extraData) {
        ActionController.getInstance().doActionOfJson(context, json, source, extraData);
    }

    /**
     * Stored on the singleton, so it applies to every later dispatch in the process.
     */
    public static void setActionInterceptor(ActionInterceptor eventInterceptor) {
        ActionController.getInstance().setActionInterceptor(eventInterceptor);
    }

    public static void setOnNonsupportListener(OnNonsupportListener onNonsupportListener) {
        ActionController.getInstance().setOnNonsupportListener(onNonsupportListener);
    }

    /**
     * Passing null for extraData leaves any extraData from the JSON in place.
     */
    public static void doActionOfJson(Context context, String json, String source) {
        doActionOfJson(context, json, source, null);
    }

    /**
     * Null source and extraData mean the parsed JSON keeps its own values for both.
     */
    public static void doActionOfJson(Context context, String json) {
        doActionOfJson(context, json, null, null);
    }

}
