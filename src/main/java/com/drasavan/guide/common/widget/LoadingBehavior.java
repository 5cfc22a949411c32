package com.drasavan.guide.common.widget;

/**
 * A screen that can show and hide a loading indicator while a request runs.
 */
public interface LoadingBehavior {
    void showLoading();

    void closeLoading();
}
