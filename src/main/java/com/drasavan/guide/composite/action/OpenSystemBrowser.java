/*
 * For the start_system_browser key, hands the payload's url to whichever app handles the VIEW
 * intent, such as the system browser.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;

import java.io.Serializable;

@BindEvent(HbcSchemaEventKeys.ACTION_START_SYSTEM_BROWSER)
public class OpenSystemBrowser extends ActionBase<OpenSystemBrowser.Data> {

    public OpenSystemBrowser() {
    }

    @Override
    public void execute(Context context, ActionBean actionBean, Data data) {
        // Any exception is caught and only printed, so the action fails quietly. This covers a
        // null payload or url, and no app being able to view the address.
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(data.url));
            // FLAG_ACTIVITY_NEW_TASK lets the view start even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Data implements Serializable {
        public String url;
    }
}
