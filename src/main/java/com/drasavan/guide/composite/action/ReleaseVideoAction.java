/*
 * For the releaseVideo key, opens VideoPublishActivity and records under "key_publish_tip_page" in
 * CCSharedPre whether the tip was marked read. It then finishes the launching screen if that
 * screen is a CommonWebActivity.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.business.my.VideoPublishActivity;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.shell.CommonWebActivity;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_RELEASE_VIDEO)
public class ReleaseVideoAction extends ActionBase<ReleaseVideoAction.VideoTipData> {

    public ReleaseVideoAction() {
    }

    @Override
    public void execute(Context context, ActionBean actionBean, VideoTipData data) {
        // There is no else branch here. MainActivity is added only when the status is 2, and the
        // publish screen is started on every call after it.
        if (ApplicationBase.getSwtichStatus() == 2) {
            context.startActivity(new Intent(context, MainActivity.class));
        }

        context.startActivity(new Intent(context, VideoPublishActivity.class));
        // isSelectedRead 1 stores true, and any other value, such as 0 or 2, stores false. A null
        // payload leaves the stored flag untouched.
        if (data != null) {
            if (data.isSelectedRead == 1) {
                CCSharedPre.getIns().saveBoolean("key_publish_tip_page", true);
            } else {
                CCSharedPre.getIns().saveBoolean("key_publish_tip_page", false);
            }
        }
        // The web screen is finished only after both startActivity calls. Any other kind of
        // context is left open.
        if (context instanceof CommonWebActivity) {
            ((CommonWebActivity) context).finish();
        }
    }

    /**
     * When the field is never set, the int is 0, which stores false.
     */
    public static class VideoTipData {
        public int isSelectedRead;
    }

}
