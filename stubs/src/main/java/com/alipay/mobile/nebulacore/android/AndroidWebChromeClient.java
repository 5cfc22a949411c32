// Stand-in for the mPaaS page chrome client (not served): titles to the page, file inputs to the app's chooser provider.
package com.alipay.mobile.nebulacore.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider;

public class AndroidWebChromeClient extends WebChromeClient {
    private final APWebView webView;
    private final APWebChromeClient client;

    public AndroidWebChromeClient(APWebView webView, APWebChromeClient client) {
        this.webView = webView;
        this.client = client;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (client != null) client.onReceivedTitle(webView, title);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        MPH5OpenFileChooserProvider chooser =
                (MPH5OpenFileChooserProvider) H5Utils.getProvider(MPH5OpenFileChooserProvider.class.getName());
        Activity activity = view.getContext() instanceof Activity ? (Activity) view.getContext() : null;
        APFileChooserParams p = new APFileChooserParams(params);
        boolean multiple = params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        if (chooser == null || !chooser.needIntercept(activity, callback, multiple, p)) return false;
        chooser.openFileChooser(activity, (ValueCallback) callback, multiple, p);
        return true;
    }
}
