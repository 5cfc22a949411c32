// Stand-in for the OpenRUM agent's WebView hooks (not served): the callers make the WebView calls, these do nothing.
package com.openrum.sdk.agent.engine.external;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class WebViewInstrumentation {
  private WebViewInstrumentation() {}

  public static void loadUrlInOverride(WebView view, String url) {}
  public static void setProgressChanged(WebView view, int newProgress) {}
  public static void webViewPageFinished(WebView view, String url) {}
  public static void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {}
  public static void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
  public static void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {}
  public static void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {}
}
