/*
 * Opens OrderDetailActivity for the order_detail key. The order number goes under "order_no" and
 * the referrer under "order_refer".
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.business.order.OrderDetailActivity;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_ORDER_DETAIL)
public class OrderDetailAction extends ActionBase<OrderDetailAction.OrderDetailBean> {

    public OrderDetailAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, OrderDetailBean data) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_no", data.order_no);
        // This referrer is the upper-case "PUSH" under "order_refer", unlike the
        // "pageRefer"/"push" pair the other actions send. Whatever reads the extra must use this
        // exact spelling.
        intent.putExtra("order_refer", "PUSH");
        // When ApplicationBase.getSwtichStatus() returns 2, MainActivity is started before the
        // detail screen. Otherwise only the detail screen is started.
        if (ApplicationBase.getSwtichStatus() == 2) {
            context.startActivity(new Intent(context, MainActivity.class));
            context.startActivity(intent);
        }else {
            context.startActivity(intent);
        }
    }

    public static class OrderDetailBean {
        public String order_no;
    }
}
