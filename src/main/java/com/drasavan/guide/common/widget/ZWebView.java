/*
 * Wraps the platform WebView so that every instance configures itself the same way. Each view
 * registers itself with FunctionObserver under a sourceId, exposes a JavaObj bridge to page
 * scripts and installs its own WebViewClient and WebChromeClient. Script calls travel through
 * doAction to ActionUtils on the UI thread. Results such as titles, file pickers and close
 * requests go back through a single WebViewBackListener, which must be set with
 * setWebViewBackListener. File callbacks are limited to the app's download cache directory, and
 * text read from there is handed back to the page as a javascript: URL.
 */
package com.drasavan.guide.common.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.garravex.mobile.action.ActionUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.composite.action.function.callback.FunctionCallback;
import com.drasavan.guide.composite.action.function.callback.FunctionObserver;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.net.interceptor.HeaderInterceptor;
import com.drasavan.guide.core.utils.FileUtil;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.TestUtils;
import com.drasavan.guide.data.UserLocal;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 统一模拟WebView操作行为
 */

public class ZWebView extends WebView implements FunctionCallback {

    public static final String TAG = "ZWebView";
    public JavaObj javaObj;
    private IWebProgress webProgress;
    private String sourceId;

    /**
     * 设置 input file 的 value
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    public static final String DOMAIN = ".tripguide.example";
    /**
     * Creates a throwaway WebView only to clear history, form data and the shared cache, then
     * destroys it. After that it removes every cookie through the old synchronous call below
     * Lollipop or the asynchronous one from Lollipop on. Cookie acceptance stays on afterwards.
     */
    public static void removeCookies(){
        WebView webView = new WebView(ApplicationBase.getAppContext());
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.destroy();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(value -> HLog.i("all cookies has removed!"));
        }
    }

    /**
     * Bridge object that addJavascriptInterface exposes to page scripts under the name "javaObj".
     */
    public class JavaObj {

        /**
         * WebView calls bridge methods on its own background thread, not the UI thread. The post
         * moves the action onto the UI thread, and passing sourceId lets the action reach this
         * view back through FunctionObserver.
         */
        @JavascriptInterface
        public void doAction(final String jsonObj) {
            HLog.i("doAction:" + jsonObj);
            post(() -> ActionUtils.doActionOfJson(getContext(), jsonObj, sourceId));
        }
    }

    /**
     * Every constructor skips setup in the layout editor, where a real WebView backend is absent.
     */
    public ZWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        setDefaultSetting();
    }

    public ZWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        // Only this two-argument constructor writes the user cookies before setup, and it is the
        // one used when the view is inflated from XML. The other constructors rely on
        // setWebViewCookies having been called elsewhere.
        setWebViewCookies();
        setDefaultSetting();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) {
            return;
        }
        setDefaultSetting();
    }

    public ZWebView(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        setDefaultSetting();
    }

    private WebViewBackListener mListener;

    /**
     * Logs load errors and routes redirects back into this view. It also drops the view from its
     * parent when the system kills the renderer.
     */
    public class RendererTrackingWebViewClient extends WebViewClient {
        public WebView mWebView;

        public RendererTrackingWebViewClient(WebView webView) {
            super();
            mWebView = webView;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            HLog.e("WebURL = onReceivedError errorCode:" + errorCode);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            HLog.e("WebURL = onReceivedHttpError");
        }

        /**
         * Legacy overload: below API 26 it loads every link in this same view and consumes the
         * event. From API 26 on it returns false, so WebView loads the link itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only redirects are reloaded through loadUrl. Normal navigations return false and are
            // left to WebView.
            if (request.isRedirect()) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            HLog.e("WebURL = onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.webview_ssl_error);
            builder.setPositiveButton(R.string.webview_ssl_go, (dialog, which) -> handler.cancel());
            builder.setNegativeButton(R.string.webview_ssl_cancel, (dialog, which) -> handler.cancel());
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // didCrash() is false when the system killed the renderer to reclaim memory. In that
            // case the view is detached and destroyed, and true tells the system the app handled
            // it. The mWebView reference is cleared so the dead view cannot be used again.
            if (!detail.didCrash()) {
                Log.e(
                        "MY_APP_TAG",
                        "System killed the WebView rendering " +
                                "process to reclaim memory. Recreating..."
                );

                if (mWebView != null) {
                    ViewGroup webViewContainer = (ViewGroup) mWebView.getParent();
                    if (webViewContainer != null && (view instanceof ViewGroup)) {
                        webViewContainer.removeView(mWebView);
                        mWebView.destroy();
                        mWebView = null;
                    }
                }
                return true;
            }
            // The renderer crashed; report the event as unhandled.
            return false;
        }
    }

    /**
     * The sourceId is registered with FunctionObserver before anything else. destroy() removes it
     * with the same key, so it must not change afterwards.
     */
    private void setDefaultSetting() {
        sourceId = "webview_" + System.currentTimeMillis();
        FunctionObserver.getInstance().addtFunctionCallback(sourceId, this);

        setWebViewClient(new RendererTrackingWebViewClient(this));
        setWebChromeClient(webChromeClient);
        // A colour of 0 is fully transparent ARGB, so the parent's background shows through until
        // the page paints.
        setBackgroundColor(0); //设置webview背景颜色

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        javaObj = new JavaObj();
        WebSettings settings = getSettings();
        //设置字符编码
        settings.setDefaultTextEncodingName("UTF-8");
        //支持JS
        settings.setJavaScriptEnabled(true);
        // The app's own agent is appended to the platform default rather than replacing it, so
        // servers see both parts.
        String useragent = settings.getUserAgentString();
        useragent = useragent + " " + HeaderInterceptor.getUserAgent();
        settings.setUserAgentString(useragent);

        // Page scripts reach the bridge as window.javaObj.doAction(json).
        addJavascriptInterface(javaObj, "javaObj");

        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持文件访问
        settings.setAllowFileAccess(true);
        // 支持定位
        settings.setGeolocationEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        // Together these lay the page out at its viewport width and then zoom out so the whole
        // width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Writes each non-empty user value as its own cookie under DOMAIN, and skips empty or null
     * values. The nickname is URL-encoded in UTF-8 so spaces and non-ASCII characters survive; "Li
     * Lei" becomes "Li+Lei". The encoding exception is only printed and that cookie is skipped.
     */
    public static void setWebViewCookies() {
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String userId = UserLocal.getUserId();
        String guideName = UserLocal.getNickname();
        String userToken = UserLocal.getUserToken();
        String accessKey = UserLocal.getAccessKey();


        if (!TextUtils.isEmpty(userId)) {
            cookieManager.setCookie(DOMAIN, "guideId=" + userId);
        }
        if (!TextUtils.isEmpty(guideName)) {
            try {
                cookieManager.setCookie(DOMAIN, "guideName=" + URLEncoder.encode(guideName, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(userToken)) {
            cookieManager.setCookie(DOMAIN, "ut=" + userToken);
        }
        if (!TextUtils.isEmpty(accessKey)) {
            cookieManager.setCookie(DOMAIN, "ak=" + accessKey);
        }
        // In the test environment the access key is written a second time under another name, with
        // explicit Domain and Path attributes.
        if (TestUtils.isTestEnv() && (!TextUtils.isEmpty(accessKey))) {
            cookieManager.setCookie(DOMAIN, "HbcAppAk=" + accessKey + ";Domain=tripguide.example;Path=/");
        }


        // The cookies are persisted to storage, using CookieSyncManager below Lollipop and flush()
        // from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Routes page dialogs, geolocation prompts, progress, titles and file inputs to native UI or
     * to the listener.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("位置信息");
            // The last invoke argument, true, asks WebView to retain the answer for this origin,
            // so the prompt is not repeated.
            builder.setMessage(origin + "允许获取您的地理位置信息吗？").setCancelable(true)
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, true))
                    .setNegativeButton("不允许", (dialog, which) -> callback.invoke(origin, false, true));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        // 用原生对话框展示js的alert弹窗
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            // Only a live Activity can host the dialog. Otherwise the method returns false so
            // WebView falls back to its default handling.
            if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.app_name)).
                        setMessage(message).
                        setOnCancelListener(new CancelListener(result)).setPositiveButton("知道了",
                        new PositiveListener(result)).create().show();
                return true;
            } else {
                return false;
            }
        }

        // 用原生对话框展示js的confirm对话框
        @Override
        public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
            // A finishing Activity cannot show a dialog, so the confirm resolves as cancelled.
            // Returning true still tells WebView the result was handled.
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                result.cancel();
                return true;
            }
            new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.app_name)).
                    setMessage(message).
                    setOnCancelListener(new CancelListener(result)).setPositiveButton("确定",
                    new PositiveListener(result)).setNegativeButton(
                    "取消", new CancelListener(result)).create().show();
            return true;
        }

        /**
         *网页加载进度
         */
        public void onProgressChanged(WebView view, int newProgress) {
            if (webProgress != null) {
                webProgress.progress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 重写WebChromeClient的onReceivedTitle方法
         */
        public void onReceivedTitle(WebView view, final String title) {
            // Posted so the listener always runs on the UI thread, after the current callback
            // returns.
            post(() -> {
                if (mListener != null)
                    mListener.initTitle(title);
            });
        }

        /**
         * 以下两个方法把 input file 的选择交给监听者处理
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            // Hidden pre-Lollipop hook that takes a single Uri callback. It hands the same request
            // to the listener as onShowFileChooser does.
            if (mListener != null)
                mListener.upLoadPic(null, null, true, uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true obliges the listener to call filePathCallback.onReceiveValue later,
            // with null if the user cancels, or the input stays blocked. With no listener it
            // returns false and WebView cancels the request itself.
            if (mListener != null) {
                mListener.upLoadPic(null, null, true, filePathCallback);
            }
            return mListener != null;
        }
    };

    /**
     * Resolves a JS alert or confirm as cancelled. It serves both as the dialog's cancel listener
     * and as its negative button.
     */
    public class CancelListener implements DialogInterface.OnCancelListener,
            DialogInterface.OnClickListener {
        public JsResult result;

        public CancelListener(JsResult result) {
            this.result = result;
        }

        public void onCancel(DialogInterface dialog) {
            result.cancel();
        }

        public void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }

    /**
     * Resolves a JS alert or confirm as accepted when the positive button is pressed.
     */
    public class PositiveListener implements DialogInterface.OnClickListener {
        public JsResult result;

        public PositiveListener(JsResult result) {
            this.result = result;
        }

        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    /**
     * This single listener receives every callback from this class. Setting null turns them into
     * no-ops, because every call site checks for null.
     */
    public void setWebViewBackListener(WebViewBackListener webViewBackListener) {
        this.mListener = webViewBackListener;
    }

    public OnScrollChangeCallback onScrollChangeCallback;


    /**
     * Forwards every scroll change, in the same order of arguments, to the callback if one is set.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeCallback != null) {
            onScrollChangeCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }


    public void setOnScrollChangeCallback(OnScrollChangeCallback onScrollChangeCallback) {
        this.onScrollChangeCallback = onScrollChangeCallback;
    }

    /**
     * Unregisters from FunctionObserver first, so no late action reaches a destroyed view.
     */
    @Override
    public void destroy() {
        FunctionObserver.getInstance().removeFunctionCallback(sourceId);
        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void loadNotifyBackJs() {
    }

    /**
     * Steps back in the page history while there is any. Otherwise it asks the listener to close
     * the screen.
     */
    public void userGoBack() {
        if (canGoBack()) {
            goBack();
        } else {
            if (mListener != null) {
                mListener.webFinish();
            }
        }
    }

    /**
     * No-op adapter, so callers can override only the listener methods they need.
     */
    public static class WebViewBackListenerImpl implements WebViewBackListener {

        @Override
        public void initTitle(String title) {
        }

        @Override
        public void webFinish() {
        }

        @Override
        public void jsFinish() {

        }

        @Override
        public void translucentTitle() {
        }

        @Override
        public void upLoadPic(String count, String labelid, boolean camera, ValueCallback<?> valueCallback) {
        }

        @Override
        public void webFininshAll(String url) {

        }

        @Override
        public void searchCity(String value, String filterId) {

        }


        @Override
        public void setBack(String uri) {
        }

        @Override
        public void changeGuideRecommend(String data) {
        }

        @Override
        public void stateNavigationBar(String data) {

        }

        @Override
        public void gotoLogin(String haveSubmitedBook, String act, String countryCode, String phone) {

        }
    }

    /**
     * Receives page and bridge events from ZWebView. Every method is invoked only after a null
     * check on the listener.
     */
    public interface WebViewBackListener {
        void initTitle(String title);

        void webFinish();

        void jsFinish();

        void translucentTitle();

        void upLoadPic(String count, String labelid, boolean camera, ValueCallback<?> valueCallback);

        void webFininshAll(String url);

        void searchCity(String value, String unTop);

        void gotoLogin(String haveSubmitedBook, String act, String phone, String countryCode);

        void setBack(String url);

        void changeGuideRecommend(String data);

        void stateNavigationBar(String da);
    }

    public interface IWebProgress {
        void progress(int newProgress);
    }

    /**
     * The three FunctionCallback finish methods forward to the listener. webFinishAll maps to the
     * listener's webFininshAll.
     */
    @Override
    public void jsFinish() {
        if (mListener != null)
            mListener.jsFinish();
    }

    @Override
    public void webFinish() {
        if (mListener != null) {
            mListener.webFinish();
        }
    }

    @Override
    public void webFinishAll(String url) {
        if (mListener != null) {
            mListener.webFininshAll(url);
        }
    }

    @Override
    public void getStringContentFromFile(String fileName, String callBackMethod) {
        // The file is read only if it resolves inside the app's download cache directory. The text
        // is inserted unquoted as the argument of the named JS function, so "onData" with content
        // {"a":1} runs onData({"a":1}). Empty or missing content triggers no call.
        String downloadDir = FileUtil.getCacheDirectory(ApplicationBase.getAppContext(), Environment.DIRECTORY_DOWNLOADS).getPath();
        if (!isInsideDirectory(downloadDir, fileName)) {
            return;
        }
        String content = FileUtil.getStringFromFile(downloadDir, fileName);
        if (!TextUtils.isEmpty(content)) {
            String method = callBackMethod;
            method += "(" + content + ")";
            String s = "javascript:" + method;
            this.loadUrl(s);
        }

    }

    @Override
    public void saveStringToFile(String fileName, String contents) {
        // It writes only when the name stays inside the download cache directory, and otherwise
        // returns silently.
        String downloadDir = FileUtil.getCacheDirectory(ApplicationBase.getAppContext(), Environment.DIRECTORY_DOWNLOADS).getPath();
        if (!isInsideDirectory(downloadDir, fileName)) {
            return;
        }
        FileUtil.saveStringToLocal(downloadDir, fileName, contents);
    }

    /**
     * Both paths are made canonical, so ".." and symlinks are resolved before comparing. A
     * separator is added to the base so that a sibling directory such as "/cache/Downloads2" does
     * not pass for "/cache/Download". With dir "/cache/Download", "a.json" gives
     * "/cache/Download/a.json", which is true; "../x.txt" gives "/cache/x.txt", which is false. An
     * empty name resolves to the base itself, which is false, and so are null names and I/O
     * errors.
     */
    private static boolean isInsideDirectory(String dir, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void showWebDailogMethod(String title, String message, String btnAtxt, String btnBtxt, String btnAmethod, String btnBmethod) {
        showWebDailog(title, message, btnAtxt, btnBtxt, btnAmethod, btnBmethod);
    }

    /**
     * A button is added only when its text is non-empty. Tapping it calls the named JS function
     * with no arguments, so "ok" loads "javascript:ok()".
     */
    private void showWebDailog(String title, String message, String btnAtxt, String btnBtxt, String btnAmethod, String btnBmethod) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message);

        if (!TextUtils.isEmpty(btnAtxt)) {
            builder.setPositiveButton(btnAtxt, (dialog, which) -> {
                String methodB = "javascript:" + btnAmethod + "()";
                loadUrl(methodB);
            });
        }


        if (!TextUtils.isEmpty(btnBtxt)) {
            builder.setNegativeButton(btnBtxt, (dialog, which) -> {
                String methodB = "javascript:" + btnBmethod + "()";
                loadUrl(methodB);
            });
        }

        builder.create().show();
    }
}
