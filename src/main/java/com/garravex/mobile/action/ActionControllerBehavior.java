/*
 * Operations a dispatcher offers: running an event bean or a JSON event, and setting the
 * interceptor and the listener for events that have no mapped handler.
 */
package com.garravex.mobile.action;

import android.content.Context;

public interface ActionControllerBehavior {
    void doAction(Context context, ActionBean bean);

    /**
     * 解析 json 为事件并执行
     */
    void doActionOfJson(Context context, String json, String source, Object extraData);

    /**
     * @return the eventInterceptor
     */
    ActionInterceptor getInterceptor();

    void setActionInterceptor(ActionInterceptor eventInterceptor);

    void setOnNonsupportListener(OnNonsupportListener onNonsupportListener);
}
