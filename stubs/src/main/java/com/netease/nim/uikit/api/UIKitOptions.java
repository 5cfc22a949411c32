// Stand-in for the NetEase NIM UI kit (not served at a usable version): the kit's options.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
    public boolean shouldHandleReceipt;
    public int messageLeftBackground;
    public int messageRightBackground;
    public boolean showNickName = true;
    public boolean showLocationBackground = true;
    public boolean showImageBackground = true;
    public boolean showTimeBackground = true;
    public int input_panel_picture_icon;
    public int input_pannel_location_icon;
    public int input_panel_picture_camera_icon;
    public int messageUnreadFontColor;
}
