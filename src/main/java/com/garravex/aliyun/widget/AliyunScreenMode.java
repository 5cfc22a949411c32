package com.garravex.aliyun.widget;

/**
 * 屏幕模式
 *
 */
public enum AliyunScreenMode {
    /**
     * Declaration order gives Small ordinal 0 and Full ordinal 1.
     */
    Small, Full
    // Small :小屏, Full :全屏
}
