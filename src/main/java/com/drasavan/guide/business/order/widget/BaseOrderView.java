/*
 * Base for the order-detail widgets: each subclass renders an OrderBean in setOrderData. It also
 * holds a shared helper that puts text on the system clipboard and confirms with a short toast.
 */
package com.drasavan.guide.business.order.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drasavan.guide.data.bean.OrderBean;

public abstract class BaseOrderView extends RelativeLayout {
    public BaseOrderView(Context context) {
        this(context, null);
    }

    public BaseOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setOrderData(OrderBean value);


    public static void copyAddressInfo(Context context, String content, String tip) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("addressInfo", content));
        // An empty or null tip falls back to the default "复制成功" message; the two-argument overload
        // always takes this path because it passes an empty tip.
        if (TextUtils.isEmpty(tip)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyAddressInfo(Context context, String content) {
        copyAddressInfo(context, content, "");
    }
}
