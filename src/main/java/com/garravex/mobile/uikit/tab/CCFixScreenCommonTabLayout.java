/*
 * Lays out one equal-width text tab per entry in a horizontal row, forced to the full screen width
 * unless the parent gives an exact width, and draws a 2 dp underline under the current tab.
 * setTabData rebuilds the tabs and keeps the current index in range. A tap goes through
 * onTabClick, which changes the selection and then calls the listener, while setCurrentTab changes
 * the selection with no callback. updateTabs restyles every title and redraws.
 */
package com.garravex.mobile.uikit.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs sharing the screen width equally; the current one is bold, coloured and underlined.
 * A tap selects a tab and tells the listener.
 */
public class CCFixScreenCommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp in pixels, for example 6 at density 3.
     */
    private final int indicatorHeight;
    private int currentTab;
    private OnTabSelectListener listener;

    public CCFixScreenCommonTabLayout(Context context) {
        this(context, null);
    }

    public CCFixScreenCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this call the underline would never be
        // drawn.
        setWillNotDraw(false);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.parseColor("#FFC100"));
    }

    public void setTabData(List<? extends CustomTabEntity> data) {
        tabs.clear();
        titleViews.clear();
        removeAllViews();
        if (data != null) {
            tabs.addAll(data);
        }
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(0, padding, 0, padding);
            title.setText(tabs.get(i).getTabTitle());
            final int position = i;
            title.setOnClickListener(v -> onTabClick(position));
            titleViews.add(title);
            // Width 0 with weight 1 gives every tab the same share of the row.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Keeps the index in range: 4 with three tabs becomes 2, and any index with no tabs
        // becomes 0.
        currentTab = Math.max(0, Math.min(currentTab, tabs.size() - 1));
        updateTabs();
    }

    private void onTabClick(int position) {
        // Tapping the current tab again only reports a reselect, and the selection and styles stay
        // as they are.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        // Out-of-range indices are ignored and leave the current tab unchanged.
        if (currentTab < 0 || currentTab >= tabs.size()) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TextView getTitleView(int position) {
        return titleViews.get(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            TextView title = titleViews.get(i);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // An icon id of 0 leaves the title without a drawable above it.
            int icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        // Redraws the layout so the underline moves to the new current tab.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the tabs fill the screen width unless the parent fixes it
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : getResources().getDisplayMetrics().widthPixels;
        // An AT_MOST or UNSPECIFIED width, as inside a horizontal scroll, becomes the screen
        // width. For example, 1080 px split among three tabs gives 360 px each.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards the empty case, where currentTab is 0 but there are no titles.
        if (currentTab < titleViews.size()) {
            View tab = titleViews.get(currentTab);
            // The underline spans the current title's left and right edges along the very bottom
            // of the layout.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
