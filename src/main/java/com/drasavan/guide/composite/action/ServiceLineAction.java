/*
 * For the customer_btn_didClick key, calls the one-argument CallUs.callPhone with only the
 * context, ignoring the payload. Unlike CallPhoneAction, no contact value is passed.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.core.utils.CallUs;

@BindEvent(HbcSchemaEventKeys.ACTION_CUSTOMERBTNDIDCLICK)
public class ServiceLineAction extends ActionBase<Object> {

    public ServiceLineAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, Object data) {
        CallUs.getInstance().callPhone(context);
    }

}
