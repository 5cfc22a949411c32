package com.garravex.mobile.uikit.tab;

/**
 * One tab of CCFixScreenCommonTabLayout: its title and icons (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
