// Stand-in for the mPaaS H5 page (not served): a system WebView with a title bar, the page's bridge and the app's providers.
package com.alipay.mobile.h5container.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5AllowFileAccessProvider;
import com.alipay.mobile.nebula.provider.H5ErrorPageView;
import com.alipay.mobile.nebula.provider.H5ResProvider;
import com.alipay.mobile.nebula.provider.H5SchemeInterceptProvider;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.android.AndroidWebChromeClient;
import com.alipay.mobile.nebulacore.android.MPAndroidWebChromeClientProvider;

import java.io.InputStream;

public class H5Page implements APWebChromeClient {
    private final Activity activity;
    private final H5Session session;
    private final Bundle params;
    private final String url;
    private final H5WebView webView;
    private final H5TitleView titleBar;
    private final LinearLayout contentView;
    private final H5Bridge bridge;
    private boolean destroyed;

    /** Stand-in: made by H5Service.openPage; loads url at once. Title hidden by st/showTitleBar=NO. */
    public H5Page(Activity activity, H5Session session, Bundle params, String url) {
        this.activity = activity;
        this.session = session;
        this.params = params;
        this.url = url;
        this.bridge = new H5Bridge(this);
        H5Service service = H5Service.getInstance();
        H5ViewProvider viewProvider = service.getViewProvider();
        titleBar = viewProvider != null ? viewProvider.createTitleView(activity) : new DefaultTitleView(activity);
        if ("NO".equalsIgnoreCase(params.getString("st")) || "NO".equalsIgnoreCase(params.getString("showTitleBar"))) {
            titleBar.getContentView().setVisibility(View.GONE);
        }
        webView = new H5WebView(activity);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(titleBar.getContentView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        H5UaProvider ua = service.getUaProvider();
        if (ua != null) settings.setUserAgentString(ua.getUa(settings.getUserAgentString()));
        H5AllowFileAccessProvider fileAccess = (H5AllowFileAccessProvider) H5Utils.getProvider(H5AllowFileAccessProvider.class.getName());
        if (fileAccess != null) settings.setAllowFileAccess(fileAccess.allowFileAccess(url));
        webView.addJavascriptInterface(bridge.new JsInterface(), H5Bridge.JS_NAME);
        webView.setWebViewClient(new Client());
        MPAndroidWebChromeClientProvider chrome = (MPAndroidWebChromeClientProvider) H5Utils.getProvider(MPAndroidWebChromeClientProvider.class.getName());
        webView.setWebChromeClient(chrome != null ? chrome.generateAndroidWebChromeClient(webView, this)
                : new AndroidWebChromeClient(webView, this));
        webView.loadUrl(url);
    }

    public H5Bridge getBridge() {
        return bridge;
    }

    public H5TitleView getH5TitleBar() {
        return titleBar;
    }

    public View getContentView() {
        return contentView;
    }

    public Activity getActivity() {
        return activity;
    }

    public H5Session getSession() {
        return session;
    }

    /** The url the page was opened with. */
    public String getUrl() {
        return url;
    }

    /** Goes back in the page's history unless the back behaviour (bb/backBehavior) is pop; false when nothing to go back to. */
    public boolean back() {
        String behaviour = params.getString("bb", params.getString("backBehavior"));
        if (destroyed || "pop".equals(behaviour) || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        bridge.destroy();
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        webView.destroy();
    }

    @Override
    public void onReceivedTitle(APWebView view, String title) {
        titleBar.setTitle(title);
    }

    void evaluate(String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!destroyed) webView.evaluateJavascript(js, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> evaluate(js));
        }
    }

    private boolean overrideUrl(String target) {
        H5SchemeInterceptProvider scheme = (H5SchemeInterceptProvider) H5Utils.getProvider(H5SchemeInterceptProvider.class.getName());
        if (scheme != null && scheme.interceptScheme(target)) return true;
        String s = Uri.parse(target).getScheme();
        if (s == null || s.equals("http") || s.equals("https") || s.equals("file") || s.equals("about")
                || s.equals("data") || s.equals("javascript")) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            Log.w("H5Page", "no app for " + target);
        }
        return true;
    }

    private final class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return overrideUrl(request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String target = request.getUrl().toString();
            H5ResProvider res = (H5ResProvider) H5Utils.getProvider(H5ResProvider.class.getName());
            if (res == null || !res.contains(target)) return null;
            InputStream in = res.getResource(target);
            if (in == null) return null;
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(target));
            return new WebResourceResponse(type, null, in);
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            view.evaluateJavascript(H5Bridge.SCRIPT, null);
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            view.evaluateJavascript(H5Bridge.SCRIPT, null);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!request.isForMainFrame()) return;
            H5ErrorPageView errorPage = (H5ErrorPageView) H5Utils.getProvider(H5ErrorPageView.class.getName());
            if (errorPage != null && errorPage.enableShowErrorPage()) {
                String failed = request.getUrl().toString();
                errorPage.errorPageCallback(H5Page.this, webView, failed, error.getErrorCode(),
                        String.valueOf(error.getDescription()), failed);
            }
        }
    }

    static final class H5WebView extends WebView implements APWebView {
        H5WebView(Context context) {
            super(context);
        }
    }

    /** Title bar used when the app set no view provider: a back arrow and the page title. */
    private final class DefaultTitleView implements H5TitleView {
        private final LinearLayout view;
        private final TextView backView;
        private final TextView titleView;

        DefaultTitleView(Context context) {
            view = new LinearLayout(context);
            backView = new TextView(context);
            backView.setText("\u2039");
            backView.setTextSize(24);
            backView.setPadding(24, 0, 24, 0);
            backView.setOnClickListener(v -> activity.onBackPressed());
            titleView = new TextView(context);
            titleView.setTextSize(17);
            view.addView(backView);
            view.addView(titleView);
        }

        @Override
        public View getContentView() {
            return view;
        }

        @Override
        public void showBackButton(boolean show) {
            backView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(String title) {
            titleView.setText(title);
        }
    }
}
