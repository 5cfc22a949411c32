// Stand-in for the mPaaS provider type (not served): opens the picker for a page's file input.
package com.alipay.mobile.nebulacore.web;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;

public interface MPH5OpenFileChooserProvider {
    boolean needIntercept(Activity activity, ValueCallback<?> valueCallback, boolean isSupportMultiple, APFileChooserParams params);

    void openFileChooser(Activity activity, ValueCallback<Object> valueCallback, boolean isSupportMultiple, APFileChooserParams params);
}
