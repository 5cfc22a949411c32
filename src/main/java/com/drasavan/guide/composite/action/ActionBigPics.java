/*
 * Opens a full-screen image viewer for the show_big_pics key, handing LargerImageUtils the
 * payload's picture list and a start position. The position arrives as text and is converted to an
 * integer by CommonUtils.getCountInteger just before the viewer is shown.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.common.utils.CommonUtils;
import com.drasavan.guide.core.utils.LargerImageUtils;

import java.io.Serializable;
import java.util.List;

@BindEvent(HbcSchemaEventKeys.ACTION_SHOW_PICS)
public class ActionBigPics extends ActionBase<ActionBigPics.ActionBigPicsBean> {

    public ActionBigPics() {
    }

    @Override
    public void execute(Context context, ActionBean actionBean, ActionBigPicsBean data) {
        // A null payload, a null list or an empty list does nothing, so the viewer is never opened
        // with zero pictures.
        if (data != null && data.pics != null && data.pics.size() > 0)
            LargerImageUtils.showLargerImages(context, data.pics, CommonUtils.getCountInteger(data.index), false, true);
    }

    /**
     * Payload: pics lists the image addresses and index is the text form of the position to show
     * first.
     */
    public static class ActionBigPicsBean implements Serializable {
        private static final long serialVersionUID = -2158471237657741554L;
        public List<String> pics;
        public String index;

    }
}
