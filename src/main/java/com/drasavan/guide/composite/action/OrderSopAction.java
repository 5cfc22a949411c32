/*
 * Opens OrderSopActivity for the order_sop key, carrying the order number and a "push" referrer as
 * extras.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.business.order.OrderSopActivity;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_ORDER_SOP)
public class OrderSopAction extends ActionBase<OrderSopAction.OrderSopBean> {

    public OrderSopAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, OrderSopBean data) {
        Intent orderSopIntent = new Intent(context, OrderSopActivity.class);
        // The order number goes under "key_order_no", not the "order_no" key that
        // OrderDetailAction uses. The payload must be present.
        orderSopIntent.putExtra("key_order_no", data.order_no);
        orderSopIntent.putExtra("pageRefer", "push");
        // When ApplicationBase.getSwtichStatus() returns 2, MainActivity is started first and then
        // the SOP screen. Any other value starts only the SOP screen with the same Intent.
        if (ApplicationBase.getSwtichStatus() == 2) {
            context.startActivity(new Intent(context, MainActivity.class));
            context.startActivity(orderSopIntent);
        }else {
            context.startActivity(orderSopIntent);
        }
    }

    public static class OrderSopBean {
        public String order_no;
    }
}
