/*
 * Handles the call_phone key by passing the payload's contact_way, with the calling context, to
 * CallUs.callPhone.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.core.utils.CallUs;

import java.io.Serializable;

@BindEvent(HbcSchemaEventKeys.ACTION_CALLPHONE)
public class CallPhoneAction extends ActionBase<CallPhoneAction.PhoneData> {

    public CallPhoneAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, PhoneData data) {
        // The payload must be present, since contact_way is read from it directly.
        CallUs.getInstance().callPhone(context, data.contact_way);
    }

    /**
     * contact_way is forwarded to CallUs exactly as received.
     */
    public static class PhoneData implements Serializable {
        public String contact_way;
    }
}
