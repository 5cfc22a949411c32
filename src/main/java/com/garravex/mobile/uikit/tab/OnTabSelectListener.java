package com.garravex.mobile.uikit.tab;

/**
 * Told when the user taps a tab: another tab (onTabSelect) or the current one again (onTabReselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
