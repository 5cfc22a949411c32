/*
 * A view that accepts a player colour scheme through setTheme.
 */
package com.garravex.aliyun.theme;

/**
 * 可设置主题的界面
 */
public interface Themeable {
    void setTheme(Theme theme);
}
