package com.drasavan.guide.data.bean;

/**
 * A tab with a title and no icons.
 */
public class BaseTabItem {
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
