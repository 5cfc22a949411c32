package com.garravex.mobile.action;

import android.content.Context;

/**
 * Lets the app veto actions: onDispatchAction before a resolved handler runs, isExecute once its data is parsed.
 */
public interface ActionInterceptor {
    /**
     * @return true to skip the action
     */
    boolean onDispatchAction(Context context, ActionBean bean);

    /**
     * @return true to block the action
     */
    boolean isExecute(Context context, ActionBean bean, Object data);
}
