/*
 * Handles the close_all_webView_and_open_new_webView key. It looks up the FunctionCallback
 * registered for the action's source and asks it to close its web pages, passing on a URL. When no
 * callback is registered for that source, nothing happens.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.text.TextUtils;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.composite.action.function.callback.FunctionCallback;
import com.drasavan.guide.composite.action.function.callback.FunctionObserver;

import java.io.Serializable;

@BindEvent(HbcSchemaEventKeys.ACTION_FINISHALLWEBVIEW)
public class FinishAllWebAction extends ActionBase<FinishAllWebAction.Data> {

    @Override
    public void execute(Context context, ActionBean actionBean, Data data) {
        FunctionCallback functionCallback = FunctionObserver.getInstance().getFunctionCallback(actionBean.source);
        if (null != functionCallback) {
            // A missing payload and a null or empty url both become an empty string, so
            // webFinishAll never receives null from here. For example, url null or "" passes "",
            // and url "x" passes "x".
            if (data == null) {
                functionCallback.webFinishAll("");
            }else {
                if (!TextUtils.isEmpty(data.url)) {
                    functionCallback.webFinishAll(data.url);
                }else {
                    functionCallback.webFinishAll("");
                }
            }
        }
    }


    /**
     * url is the optional address handed on to webFinishAll.
     */
    public static class Data implements Serializable {
        public String url;
    }
}
