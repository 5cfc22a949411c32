/*
 * For the back key, looks up the FunctionCallback registered under the action's source and calls
 * its jsFinish.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.text.TextUtils;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.composite.action.function.callback.FunctionCallback;
import com.drasavan.guide.composite.action.function.callback.FunctionObserver;

@BindEvent(HbcSchemaEventKeys.ACTION_BACK)
public class WebBackAction extends ActionBase<Object> {

    @Override
    public void execute(Context context, ActionBean actionBean, Object data) {
        String schema = actionBean.source;
        // An empty or null source skips the lookup, and a source with no registered callback also
        // does nothing. This differs from WebFinshAction only in calling jsFinish instead of
        // webFinish.
        if (!TextUtils.isEmpty(schema)) {
            FunctionCallback functionCallback = FunctionObserver.getInstance().getFunctionCallback(schema);
            if (null != functionCallback) {
                functionCallback.jsFinish();
            }
        }
    }
}
