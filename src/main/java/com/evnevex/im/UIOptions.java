/*
 * Holds chat UI settings for the input panel and message list; the int fields default to 0 and
 * every display flag defaults to true.
 */
package com.evnevex.im;

/**
 * Ui配置
 */
public class UIOptions {

    //底部菜单相关
    public int input_pannel_location_icon;
    public int input_panel_picture_camera_icon;
    public int input_panel_picture_icon;

    //消息相关
    public int messageLeftBackground;
    public int messageRightBackground;
    public int messageUnreadFontColor;
    public boolean showNickName = true;
    public boolean showTimeBackground = true;
    public boolean showImageBackground = true;
    public boolean showLocationBackground = true;

}
