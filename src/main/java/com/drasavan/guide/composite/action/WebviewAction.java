/*
 * Opens CommonWebActivity for the webview key, passing the payload's url under the "url" extra.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.shell.CommonWebActivity;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_WEBVIEW)
public class WebviewAction extends ActionBase<WebviewAction.WebUrl> {

    public WebviewAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, WebUrl data) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url",data.url);
        // When ApplicationBase.getSwtichStatus() returns 2, MainActivity is started first and the
        // web screen second. Otherwise only the web screen starts. The payload must be present,
        // since url is read before the branch.
        if (ApplicationBase.getSwtichStatus() == 2) {
            context.startActivity(new Intent(context, MainActivity.class));
            context.startActivity(intent);
        }else {
            context.startActivity(intent);
        }
    }

    public static class WebUrl {
        public String url;
    }

}
