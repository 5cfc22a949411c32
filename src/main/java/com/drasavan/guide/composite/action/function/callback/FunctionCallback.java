package com.drasavan.guide.composite.action.function.callback;

/**
 * Each method takes the py key under which this callback is registered in FunctionObserver.
 */
public interface FunctionCallback {
    void showWebDailogMethod(String callbackName, String title, String content, String cancelText, String confirmText, String py);

    void getStringContentFromFile(String fileName, String py);

    void saveStringToFile(String content, String py);

    void webFinish();

    void jsFinish();

    void webFinishAll(String py);
}
