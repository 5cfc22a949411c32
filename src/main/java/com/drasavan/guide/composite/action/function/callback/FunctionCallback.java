/*
 * Contract for host actions: a two-button dialog naming a method per button, reading file text
 * into a named callback, saving text, and finishing pages. FunctionObserver keeps one
 * implementation per source key.
 */
package com.drasavan.guide.composite.action.function.callback;

public interface FunctionCallback {
    void showWebDailogMethod(String title, String message, String btnAtxt, String btnBtxt, String btnAmethod, String btnBmethod);

    void getStringContentFromFile(String fileName, String callBackMethod);

    void saveStringToFile(String fileName, String contents);

    void webFinish();

    void jsFinish();

    void webFinishAll(String url);
}
