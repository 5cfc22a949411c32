/*
 * Hosts a JavaScript map page in a WebView and drives it from Java. Construction configures the
 * settings, registers a bridge object named javaObj and installs the chrome and page clients. Each
 * Java map call builds a script snippet, and executeJs posts it to the main looper to run on
 * window.hbcMap. The page reports back through doAction, where a state message whose mapState is
 * complete fires MapListener.onFinish. pageLoaded becomes true when a page finishes loading and is
 * never reset.
 */
package com.garravex.mobile.webmap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

public class CCWebMapView extends WebView {

    public static final String TAG = "HbcWebMapView";

    /**
     * Set only in onPageFinished and never cleared, so after the first finished load it stays true
     * across later loadPage calls.
     */
    private boolean pageLoaded = false;

    public CCWebMapView(Context context) {
        // Delegates so that both constructors run initSettings.
        this(context,null);
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public CCWebMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts can then call javaObj.doAction(...); this only works because JavaScript is
        // enabled above.
        addJavascriptInterface(new MapJsBridge(), "javaObj");
        setWebChromeClient(chromeClient);
        setWebViewClient(new MapWebViewClient());
        setBackgroundColor(Color.TRANSPARENT);
        String ua = getSettings().getUserAgentString();
        // Appends a marker to the default user agent, which lets the page detect that it runs
        // inside this view.
        getSettings().setUserAgentString(ua+" HbcC/7.8.0");

        // Remote debugging of web content is enabled only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Uses a hardware layer from KitKat up and a software layer below it; on Lollipop and up,
        // HTTP content is also allowed on HTTPS pages in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            setLayerType(LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }


    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // 用来阻止浏览器弹出js的弹窗
            result.confirm();
            // After confirm() settles the alert for the page script, returning true keeps WebView
            // from showing its own dialog.
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Every JS confirm() is answered as cancelled, so the page script always receives
            // false.
            result.cancel();
            return true;
        }
    };


    public class MapWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load each navigation itself instead of handing it
            // to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = true;
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            Context context = view.getContext();

            // Only an Activity context can host a dialog, so other contexts cancel at once. Both
            // buttons cancel too, so a certificate error always stops the load and the dialog only
            // informs the user.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity == null) {
                    handler.cancel();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("此网站的安全证书有问题，已停止访问");
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                handler.cancel();
            }
        }

        /**
         * Called only on API 26 and up. After destroyView this instance must not be used again,
         * and returning true keeps the app process alive.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // 判断渲染进程是否是被系统回收
            if (!detail.didCrash()) {
                // 内存不足被系统回收
                Log.e(TAG, "System killed the WebView rendering process to reclaim memory. Recreating...");

                // 销毁原来的 WebView
                destroyView();

                // 返回 true 告诉系统：我已经处理过异常了，请勿崩溃
                return true;
            } else {
                // 渲染进程真正崩溃
                Log.e(TAG, "The WebView rendering process crashed!");
                // Returning false leaves the crash unhandled, and the system then kills the app
                // process.
                return false;
            }
        }

    }


    private void clearMapJs() {
        executeJs("clear()");
    }

    private void setFitJs(int fit) {
        executeJs("setFit(" + fit + ")");
    }

    /**
     * Snippets are appended to "javascript:window.hbcMap.", so setZoom2(12) loads
     * "javascript:window.hbcMap.setZoom(12)". Posting lets callers on any thread, including the
     * bridge's background thread, queue scripts in call order.
     */
    private void executeJs(final String js) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    loadUrl("javascript:window.hbcMap." + js);
                }
            });

        } catch (Exception e) {
            Log.e("execute js error", e.getMessage());
        }
    }

    /**
     * lngLat is inserted verbatim, so it must already be valid argument text for the page
     * function.
     */
    private void setCenterJs(String lngLat) {
        executeJs("setCenter(" + lngLat + ")");
    }

    public void clear2() {
        clearMapJs();
    }

    public void destroyView() {
        try {

            // Asks the page map to tear down, then detaches children and releases the WebView.
            destroyMap();
            removeAllViews();
            destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPage(String url) {
        loadUrl(url);
    }


    public void setCenter2(String lngLat) {
        setCenterJs(lngLat);
    }

    public void create2(String options) {
        // options is pasted in as raw script text, so it must be a JavaScript expression such as a
        // JSON object literal.
        executeJs("create(" + options + ")");
    }

    public void destroyMap() {
        executeJs("destroy()");
    }

    public void setZoom2(int zoom) {
        this.executeJs("setZoom(" + zoom + ")");
    }

    public void show2() {
        this.executeJs("show()");
    }

    // 设置地图放大倍数及中心点
    public void setZoomAndCenter2(int zoom, double lon, double lat) {
        // For example, zoom 10, lon 116.4 and lat 39.9 give "setZoomAndCenter(10,[116.4,39.9])".
        // The doubles use Java's default string form, not locale formatting.
        String options = String.format("setZoomAndCenter(%1$s,[%2$s,%3$s])", zoom, lon + "", lat + "");
        executeJs(options);
    }

    /**
     * Read by doAction when the page reports completion; while it is null, completion reports are
     * dropped.
     */
    public MapListener mapListener;

    // 设置监听
    public void setMapListener(MapListener mapListener) {
        this.mapListener = mapListener;
    }

    // 地图加载完成的回调
    public interface MapListener {
        void onFinish();
    }

    // @JavascriptInterface 这个必须加上,不然 js 代码无法调用 java 方法
    public class MapJsBridge {

        @JavascriptInterface
        public void doAction(String param) {
            Log.e(TAG, "doAction: " + param);
            JSONObject json = null;
            try {
                json = new JSONObject(param);
                // optInt returns 0 for a missing key, so a message without t or f never matches
                // below.
                int t = json.optInt("t");
                int f = json.optInt("f");
                // A message such as {"t":3,"f":73,"d":{"mapState":"complete"}} fires onFinish,
                // while any other mapState is ignored.
                if (t == 3 && f == 73) {
                    JSONObject data = json.optJSONObject("d");
                    // If "d" is absent, data is null and this line throws; the catch below prints
                    // the trace and drops the message.
                    String mapState = data.optString("mapState");
                    if (TextUtils.equals("complete", mapState)) {
                        if (mapListener != null) {
                            // Runs on the bridge's background thread, so a listener that touches
                            // views must post to the main thread.
                            mapListener.onFinish();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
