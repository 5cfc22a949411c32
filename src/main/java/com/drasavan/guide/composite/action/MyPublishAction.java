/*
 * Opens PublishContentListActivity for the experience_List key. The payload is ignored.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.business.my.PublishContentListActivity;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_EXPERIENCE_LIST)
public class MyPublishAction extends ActionBase<Object> {

    public MyPublishAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, Object data) {
        Intent intent = new Intent(context, PublishContentListActivity.class);
        // When ApplicationBase.getSwtichStatus() returns 2, MainActivity is started first and then
        // the list. Otherwise only the list is started. Both paths reuse the one Intent built
        // above.
        if (ApplicationBase.getSwtichStatus() == 2) {
            context.startActivity(new Intent(context, MainActivity.class));
            context.startActivity(intent);
        }else {
            context.startActivity(intent);
        }
    }
}
