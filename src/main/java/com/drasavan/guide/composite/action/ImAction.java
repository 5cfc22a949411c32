/*
 * Opens an instant-messaging chat through NIMChatActivity.start, using the payload's target_id and
 * target_type.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_IM_CHAT)
public class ImAction extends ActionBase<ImAction.ImData> {

    public ImAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, ImData data) {
        // When ApplicationBase.getSwtichStatus() returns 2, MainActivity is started first and the
        // chat second. Any other value starts only the chat. Both branches pass the same two
        // fields.
        if (ApplicationBase.getSwtichStatus() == 2) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            NIMChatActivity.start(context, data.target_id, data.target_type);
        }else {
            NIMChatActivity.start(context, data.target_id, data.target_type);
        }
    }

    /**
     * target_id and target_type are forwarded unchanged. The payload must be present, since both
     * fields are read directly.
     */
    public static class ImData {
        public String target_id;
        public int target_type;
    }
}
