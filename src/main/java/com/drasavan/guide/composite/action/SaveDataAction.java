/*
 * For the set_data key, asks the FunctionCallback registered for the action's source to save value
 * under key.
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

@BindEvent(HbcSchemaEventKeys.ACTION_H5SETDATA)
public class SaveDataAction extends ActionBase<SaveDataAction.Data> {

    public SaveDataAction() {
    }

    public static class Data implements Serializable {
        public String key;
        public String value;
    }

    @Override
    public void execute(Context context, ActionBean actionBean, Data data) {
        FunctionCallback functionCallback = FunctionObserver.getInstance().getFunctionCallback(actionBean.source);
        // Nothing is saved when no callback is registered or when key or value is empty. For
        // example, key "a" with value "" is dropped, so an empty string cannot be stored this way.
        // The payload must be present.
        if (null != functionCallback && !TextUtils.isEmpty(data.key)&& !TextUtils.isEmpty(data.value)) {
            functionCallback.saveStringToFile(data.key, data.value);
        }
    }

}
