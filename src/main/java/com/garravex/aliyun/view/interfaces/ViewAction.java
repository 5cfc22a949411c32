/*
 * The shared contract of the player's overlay views: reset, show, hide with a reason, and follow
 * the screen mode.
 */
package com.garravex.aliyun.view.interfaces;

import com.garravex.aliyun.widget.AliyunScreenMode;

/**
 * 播放器上层控件的显示、隐藏、重置和屏幕模式
 */
public interface ViewAction {

    /**
     * 隐藏类型：Normal 普通隐藏（可再显示），End 播放结束后的隐藏（reset 前不再显示）
     */
    enum HideType {
        Normal, End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode screenMode);
}
