/*
 * Hosts a WebView inside a fragment, loading whatever URL is posted to it and routing links. Web
 * addresses stay in the view, tel links open the dialer, and other schemes go to an external
 * activity. A fresh WebView is built in onViewCreated, handed to an optional creation listener,
 * added to the layout and given the current params; later posts arrive through the LiveData
 * observer set up in onCreate. Destroying the view tears down the WebView and clears all three
 * listeners, so they must be set again for a new view. Load and reload requests that arrive while
 * not resumed are held in lastEventType and replayed in onResume.
 */
package com.drasavan.guide.common.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.drasavan.guide.common.utils.CommonUtils;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.common.widget.PieChromeClient;
import com.drasavan.guide.base.web.ScrollWebView;
import com.drasavan.guide.base.web.WebViewWrapper;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.databinding.HbcWebviewBinding;

import java.io.Serializable;

public class FgWebView extends BaseFragment {

    /**
     * Deferred page actions; 0 in lastEventType means nothing is pending.
     */
    private static final int EVENT_TYPE_LOAD = 1;
    private static final int EVENT_TYPE_RELOAD = 2;

    private ParamsOption params;// 用作加载网页的参数
    /**
     * Observed with this fragment as owner, so posted params are delivered on the main thread and
     * only while the fragment is at least started.
     */
    private MutableLiveData<ParamsOption> paramsLiveData = new MutableLiveData<>();
    private HbcWebviewBinding binding;
    private String currentUrl;
    private OnShouldOverrideUrlLoadingListener onShouldOverrideUrlLoadingListener;
    private int lastEventType = 0;

    /**
     * Each call builds a separate WebView that shares webViewClient, with a chrome client that
     * shows JavaScript alert and confirm prompts as app dialogs.
     */
    private ScrollWebView getNewWebview() {
        ScrollWebView webView = new WebViewWrapper(ApplicationBase.getAppContext());
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new PieChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                DialogUtil.getInstance(getActivity()).showCustomDialog(message,
                        (dialog, which) -> result.confirm());
                // Returning true tells WebView the alert is handled; the page waits until the
                // dialog button confirms the result.
                return true;

            }

            @Override
            public boolean onJsConfirm(WebView view,
                                       String url, String message, final JsResult result) {
                // With no live activity the prompt is cancelled at once, which the page sees as a
                // false confirm(), rather than leaving the script waiting.
                if (getActivity() == null || getActivity().isFinishing()) {
                    result.cancel();
                    return true;
                }

                DialogUtil.getInstance(getActivity())
                        .showCustomDialog(message,
                                (dialog, which) -> result.confirm(),
                                (dialog, which) -> result.cancel());
                return true;

            }
        });

        return webView;
    }

    private ScrollWebView mWebView;

    private void initView() {

        // The creation listener runs before the view is attached and loaded, so it can configure
        // the WebView before the first page.
        mWebView = getNewWebview();
        if (onWebviewCreatedListener != null) {
            onWebviewCreatedListener.onWebviewCreated(mWebView);
        }

        binding.hbcWebviewContainerLayout.addView(mWebView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Loads only if params were already set; when they are still null nothing loads here and
        // the LiveData observer loads them once delivered.
        loadUrl(params);
    }

    public MutableLiveData<ParamsOption> getParamsLiveData() {
        return paramsLiveData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paramsLiveData.observe(this, params -> {
            // A null post is ignored and keeps the previous params.
            if (params == null) return;

            this.params = params;

            loadUrl(params);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HbcWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the WebView is torn down while the binding still exists.
        onDestroyWebView();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (params != null) {
            params = null;
        }
        if (paramsLiveData != null) {
            paramsLiveData.removeObservers(this);
            paramsLiveData = null;
        }
        super.onDestroy();
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Empty titles and titles beginning with "http" are not passed on, so a page whose
            // title is just an address does not replace the caller's title.
            if (view != null && !TextUtils.isEmpty(view.getTitle())
                    && !view.getTitle().startsWith("http")
                    && onChangeTitleListener != null) {
                onChangeTitleListener.onChangeTitle(view.getTitle());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // The decision to proceed or cancel is left to CommonUtils, given the hosting
            // Activity.
            CommonUtils.onReceivedSslError((Activity) getContext(), handler, error);

        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // On API 26 and above, a renderer that was killed rather than crashed, for example to
            // free memory, tears down this WebView and returns true so the app keeps running; the
            // page stays empty until a new view is created. Any other case returns false, and
            // WebView then ends the app process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !detail.didCrash()) {//low-memory
                onDestroyWebView();
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL is left to WebView's default handling.
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            // A listener returning true claims the URL, and none of the routing below runs.
            if (onShouldOverrideUrlLoadingListener != null) {
                boolean isOverride = onShouldOverrideUrlLoadingListener.onShouldOverrideUrlLoading(view, url);
                if (isOverride) return true;
            }

            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    if (url.contains("tel://")) {
                        url = url.substring(url.lastIndexOf("/") + 1);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + url));
                        startActivity(intent);
                        return true;
                    } else {
                        // Any other non-web scheme is handed to whichever activity handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } else {
                    // Web links go through loadUrl, so currentUrl follows the page the user
                    // navigated to.
                    loadUrl(url);
                    return true;
                }
            } catch (Exception e) {
                // A failure, such as no activity for the scheme, is swallowed and still reported
                // as handled, so WebView does not try to load that URL itself.
                return true;
            }
        }
    };

    private void loadUrl(String url) {
        loadUrl(new ParamsOption(url));
    }

    private void loadUrl(ParamsOption params) {
        // Does nothing before initView has created the WebView or after it was destroyed.
        if (params == null || mWebView == null) return;
        currentUrl = params.url;
        mWebView.loadUrl(currentUrl);
    }

    private void onDestroyWebView() {
        if (binding.hbcWebviewContainerLayout != null) {
            binding.hbcWebviewContainerLayout.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            // With the field null, loadUrl, updatePage, setJavascriptInterface and onResume skip
            // their WebView work until a new WebView is built.
            mWebView = null;
        }
        if (onChangeTitleListener != null) {
            onChangeTitleListener = null;
        }
        if (onShouldOverrideUrlLoadingListener != null) {
            onShouldOverrideUrlLoadingListener = null;
        }
        if (onWebviewCreatedListener != null) {
            onWebviewCreatedListener = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    public void setJavascriptInterface(Object object, String jsName) {
        if (mWebView == null) return;
        // Removing first replaces any object already registered under the same name; calls made
        // before the WebView exists are dropped.
        mWebView.removeJavascriptInterface(jsName);
        mWebView.addJavascriptInterface(object, jsName);
    }

    public void setJavascriptInterface(Object object) {
        // Pages reach the object as the global javaObj.
        setJavascriptInterface(object, "javaObj");
    }

    private boolean isAssociatedUser = true;

    public ScrollWebView getmWebView() {
        return mWebView;
    }

    public void setIsAssociatedUser(boolean isAssociatedUser) {
        this.isAssociatedUser = isAssociatedUser;
    }

    private void onEvent(int type) {
        // Acts at once when resumed; otherwise remembers the event, and a pending load is never
        // downgraded: reload then load leaves LOAD, and load then reload also leaves LOAD.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            updatePage(type);
            return;
        }
        lastEventType = lastEventType == EVENT_TYPE_LOAD ? EVENT_TYPE_LOAD : type;
    }

    private void updatePage(int type) {
        if (type == EVENT_TYPE_LOAD) {
            loadUrl(params);
        } else if (type == EVENT_TYPE_RELOAD) {
            // Reload needs both a WebView and params, so it does nothing before the first URL is
            // posted.
            if (mWebView != null && params != null) {
                mWebView.reload();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The deferred event is replayed only when a WebView exists; with lastEventType 0,
        // updatePage matches neither branch and nothing happens.
        if (mWebView != null) {
            mWebView.onResume();
            updatePage(lastEventType);
            lastEventType = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * The host must forward key events here; returns true when Back stepped back in the WebView
     * history, and false to let the host handle it.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();

                return true;
            }
        }
        return false;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * Serializable, so an instance can be stored in a Bundle.
     */
    public static class ParamsOption implements Serializable {
        public String url;

        public ParamsOption(String url) {
            this.url = url;
        }
    }

    private OnChangeTitleListener onChangeTitleListener;

    public interface OnChangeTitleListener {
        void onChangeTitle(String title);
    }

    public void setOnChangeTitleListener(OnChangeTitleListener onChangeTitleListener) {
        this.onChangeTitleListener = onChangeTitleListener;
    }

    public interface OnShouldOverrideUrlLoadingListener {
        boolean onShouldOverrideUrlLoading(WebView view, String url);
    }

    public void setOnShouldOverrideUrlLoadingListener(OnShouldOverrideUrlLoadingListener onShouldOverrideUrlLoadingListener) {
        this.onShouldOverrideUrlLoadingListener = onShouldOverrideUrlLoadingListener;
    }

    private OnWebviewCreatedListener onWebviewCreatedListener;

    public interface OnWebviewCreatedListener {
        void onWebviewCreated(WebView webView);
    }

    public void setOnWebviewCreatedListener(OnWebviewCreatedListener onWebviewCreatedListener) {
        this.onWebviewCreatedListener = onWebviewCreatedListener;
        // If the WebView already exists the listener is called at once; otherwise initView calls
        // it when the WebView is built.
        if (mWebView != null) {
            onWebviewCreatedListener.onWebviewCreated(mWebView);
        }
    }

    /**
     * postValue delivers on the main thread, and if several posts arrive before delivery only the
     * last one is loaded.
     */
    public void postParams(ParamsOption params) {
        getParamsLiveData().postValue(params);
    }

    public void postUrl(String url) {
        getParamsLiveData().postValue(new ParamsOption(url));
    }
}
