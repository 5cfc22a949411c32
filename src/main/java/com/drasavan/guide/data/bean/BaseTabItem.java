/*
 * Wraps a title string as a CustomTabEntity; both icon getters return 0, Android's null resource
 * id.
 */
package com.drasavan.guide.data.bean;

import com.garravex.mobile.uikit.tab.CustomTabEntity;

/**
 * A tab with a title and no icons.
 */
public class BaseTabItem implements CustomTabEntity {
    public String tabTitle;

    public BaseTabItem(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
