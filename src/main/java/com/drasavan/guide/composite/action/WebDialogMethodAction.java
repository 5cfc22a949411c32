/*
 * For the show_alert key, forwards a title, a message, two button labels and two button method
 * names to showWebDailogMethod. The call goes to the FunctionCallback registered for the action's
 * source.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.composite.action.function.callback.FunctionCallback;
import com.drasavan.guide.composite.action.function.callback.FunctionObserver;

import java.io.Serializable;

@BindEvent(value = HbcSchemaEventKeys.ACTION_SHOWALERT)
public class WebDialogMethodAction extends ActionBase<WebDialogMethodAction.WebDialogData> {

    public WebDialogMethodAction() {

    }

    /**
     * btnAMethod pairs with btnATxt and btnBMethod with btnBTxt. All six fields are passed without
     * checks, so any null field reaches the callback as null.
     */
    public static class WebDialogData implements Serializable {
        public String title;
        public String message;
        public String btnATxt;
        public String btnBTxt;
        public String btnAMethod;
        public String btnBMethod;
    }


    @Override
    public void execute(Context context, ActionBean actionBean, WebDialogData data) {
        FunctionCallback functionCallback = FunctionObserver.getInstance().getFunctionCallback(actionBean.source);
        // Unlike WebBackAction, the source is not checked for emptiness before the lookup. The
        // payload must be present whenever a callback is found.
        if (functionCallback != null) {
            functionCallback.showWebDailogMethod(data.title, data.message, data.btnATxt, data.btnBTxt, data.btnAMethod, data.btnBMethod);
        }
    }
}
