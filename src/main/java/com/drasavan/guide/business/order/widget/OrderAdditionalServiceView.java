/*
 * Lists an order's additional services as stacked label rows, each with a service icon, and hides
 * itself when there are none. setOrderData rebuilds the rows from the order each time it is
 * called, giving the pickup-sign service type its own label.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drasavan.guide.R;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.Additional;
import com.drasavan.guide.data.bean.OrderBean;

public class OrderAdditionalServiceView extends BaseOrderView {
    public LinearLayout additionalServiceContainer;


    public OrderAdditionalServiceView(Context context) {
        this(context, null);
    }

    public OrderAdditionalServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View valueView = View.inflate(context, R.layout.order_additional_service_layout, this);
        additionalServiceContainer = valueView.findViewById(R.id.order_additional_service_container);
    }

    /**
     * Builds one row. The icon's bounds are set explicitly because setCompoundDrawables uses them
     * as given, and the padding of 16 is in pixels.
     */
    private TextView getItemTextView(String tag) {
        TextView itemView = new TextView(getContext());
        Drawable d = ContextCompat.getDrawable(ApplicationBase.getAppContext(), R.mipmap.details_service_label);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        itemView.setCompoundDrawables(d, null, null, null);
        itemView.setCompoundDrawablePadding(16);
        itemView.setText(tag);
        itemView.setTextColor(0xFF333333);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        return itemView;
    }

    @Override
    public void setOrderData(OrderBean order) {
        // No additional services means the whole widget is hidden, and the container is left
        // untouched.
        if (DataUtils.isEmptyList(order.additionalRspList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Old rows are removed first, so calling this again for the same or another order does not
        // duplicate them.
        additionalServiceContainer.removeAllViews();
        // A single params object is shared by every row; each row gets full width, wrapped height
        // and a 5dp bottom gap.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = UIUtils.dip2px(5.0F);
        for (Additional a : order.additionalRspList) {
            // Type 2 ignores the server-provided name and shows "举牌接机", with " · " and the
            // passenger name appended when that name is present. Every other type shows its
            // additionalTypeName.
            if (a.additionalType == 2) {
                TextView itemView;
                String tag = "举牌接机";
                if (TextUtils.isEmpty(order.servicePassagerName)) {
                    tag = "举牌接机";
                } else {
                    tag = "举牌接机" + " · " + order.servicePassagerName;
                }
                itemView = getItemTextView(tag);
                additionalServiceContainer.addView(itemView, lp);
            } else {
                additionalServiceContainer.addView(getItemTextView(a.additionalTypeName), lp);
            }
        }
        // Final visibility depends on whether any row was actually added to the container.
        if (additionalServiceContainer.getChildCount() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
