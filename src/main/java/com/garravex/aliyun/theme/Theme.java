package com.garravex.aliyun.theme;

/**
 * 播放器主题（颜色方案）；暂无可选主题，界面按布局自身样式显示
 */
public enum Theme {
}
