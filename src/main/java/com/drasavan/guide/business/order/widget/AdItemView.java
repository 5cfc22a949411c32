/*
 * Shows one homepage ad as a row with a title and a navigation icon. The icon appears, and tapping
 * the title runs the entry's JSON action through ActionUtils, only when the entry has an action.
 * The constructor builds the row once, and update rebinds it on every call.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garravex.mobile.action.ActionUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.CCAdViewInterface;
import com.drasavan.guide.data.bean.HomepageAdBean;

public class AdItemView extends RelativeLayout implements CCAdViewInterface<HomepageAdBean> {
    public TextView textView;
    public TextView iconView;

    public AdItemView(Context context) {
        this(context, null);
    }

    public AdItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.cc_ad_item, this);
        setBackgroundColor(0x80283350);
    }

    @Override
    public void update(final HomepageAdBean value, int position) {
        textView = findViewById(R.id.cc_ad_item_text);
        iconView = findViewById(R.id.cc_ad_page_nav_icon);
        textView.setText(value.title);
        // When the action is empty or null, the listener is cleared so a row updated again for
        // another entry does not keep the earlier entry's click handler.
        if (TextUtils.isEmpty(value.action)) {
            iconView.setVisibility(GONE);
            textView.setOnClickListener(null);
        } else {
            iconView.setVisibility(VISIBLE);
            textView.setOnClickListener((view) -> ActionUtils.doActionOfJson(getContext(), value.action));
        }
    }

}
