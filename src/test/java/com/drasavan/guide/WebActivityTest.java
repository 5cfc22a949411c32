/*
 * Opens WebActivity under Robolectric with a Bundle, stored under WebActivityKt.KEY_DATA, that
 * holds the url and the showTitleBar flag. The web view is read from the FgWebView placed in
 * R.id.web_parent, and Robolectric's shadow of it gives the last loaded url and the WebViewClient.
 * hbc() stands in for the page script: it finds the object registered as "hbc" and calls its
 * methods by reflection. The tests cover the title bar, openApp starting H5Activity with a page
 * and query, sendMiniData reaching the top container page, finish, and a rejected SSL error.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.base.web.FgWebView;
import com.drasavan.guide.mpaas.HBCNebulaHelper;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The in-app web page: its url and title bar, and the page's `hbc` object. */
@RunWith(AndroidJUnit4.class)
public class WebActivityTest {

  /**
   * With Robolectric's paused main looper, idle() runs only the tasks already due and does not
   * move the clock on, so delayed work stays queued.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * setup() takes the activity through create, start and resume, and the idle lets the fragment
   * holding the web view be committed before callers look it up.
   */
  private static WebActivity open(String url, boolean showTitleBar) {
    Bundle data = new Bundle();
    data.putString("url", url);
    data.putBoolean("showTitleBar", showTitleBar);
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebActivity.class).putExtra(WebActivityKt.KEY_DATA, data);
    WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    idle();
    return a;
  }

  private static WebView webView(WebActivity a) {
    // The cast throws ClassCastException if R.id.web_parent holds another kind of fragment, and
    // findFragmentById returns null if it holds none.
    FgWebView fragment = (FgWebView) a.getSupportFragmentManager().findFragmentById(R.id.web_parent);
    return fragment.getmWebView();
  }

  /** A call of the page script: hbc.name(arg). */
  private static void hbc(WebActivity a, String name, String arg) throws Exception {
    // Robolectric's shadow returns the object the app passed to addJavascriptInterface under this
    // name; with no such object the next line fails with a NullPointerException.
    Object js = shadowOf(webView(a)).getJavascriptInterface("hbc");
    // A null arg picks the no-argument overload, as finish needs. setAccessible is there because a
    // public method of a non-public class cannot be invoked reflectively without it.
    Method m = arg != null ? js.getClass().getMethod(name, String.class) : js.getClass().getMethod(name);
    m.setAccessible(true);
    if (arg != null) m.invoke(js, arg);
    else m.invoke(js);
    idle();
  }

  @Test
  public void pageLoadsWithItsTitleBarAndTheScriptDrivesIt() throws Exception {
    WebActivity a = open("http://127.0.0.1:18080/help.html", true);
    // The shadow records the url given to loadUrl without fetching it, so nothing has to answer at
    // this address.
    assertEquals("http://127.0.0.1:18080/help.html", shadowOf(webView(a)).getLastLoadedUrl());
    Toolbar bar = a.findViewById(R.id.toolbar);
    assertEquals(View.VISIBLE, bar.getVisibility());
    hbc(a, "setTitle", "Trip help");
    assertEquals("Trip help", bar.getTitle().toString());

    // openApp starts the mini app page with the params as its query
    hbc(a, "openApp", "{\"path\":\"pages/order\",\"params\":{\"id\":\"9\"}}");
    // openApp starts H5Activity from the Application context, so the intent is read from the
    // Application's shadow and not from the activity's.
    Intent mini = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    assertEquals(H5Activity.class.getName(), mini.getComponent().getClassName());
    Bundle params = mini.getBundleExtra(H5Activity.EXTRA_PARAMS);
    assertEquals("pages/order", params.getString("page"));
    // Every param becomes key=value followed by '&', trailing one included: {"id":"9"} gives
    // "id=9&".
    assertEquals("id=9&", params.getString("query"));

    // sendMiniData hands the data to the open container page
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1:18080/mini.html");
    Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup();
    hbc(a, "sendMiniData", "{\"orderId\":\"9\"}");
    // The data object is expected to arrive as the last sendMiniData event of the top container
    // page, with its fields kept: orderId "9".
    assertEquals("9", H5TestBridge.lastEvent(H5TestBridge.topPage(), "sendMiniData").getString("orderId"));

    // finish takes no argument, so a null arg selects the no-argument method.
    hbc(a, "finish", null);
    assertTrue(a.isFinishing());
  }

  @Test
  public void openAppWithoutParamsStartsThePageWithAnEmptyQuery() throws Exception {
    WebActivity a = open("http://127.0.0.1:18080/help.html", true);
    hbc(a, "openApp", "{\"path\":\"pages/order\"}");
    Intent mini = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    assertEquals(H5Activity.class.getName(), mini.getComponent().getClassName());
    Bundle params = mini.getBundleExtra(H5Activity.EXTRA_PARAMS);
    assertEquals("pages/order", params.getString("page"));
    // With no params the query is the empty string, not null or missing.
    assertEquals("", params.getString("query"));
  }

  @Test
  public void titleBarHiddenUnlessAsked() {
    WebActivity a = open("http://127.0.0.1:18080/help.html", false);
    // GONE, not INVISIBLE: the hidden bar takes up no room.
    assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
  }

  @Test
  public void aPageWithABadCertificateIsNotOpened() {
    WebActivity a = open("https://guide.example/help.html", true);
    boolean[] proceeded = {false};
    // The handler records only whether proceed was called; cancel does nothing, so the test sees
    // just the choice of proceeding or not.
    SslErrorHandler handler = new SslErrorHandler() {
      @Override
      public void proceed() {
        proceeded[0] = true;
      }

      @Override
      public void cancel() {
      }
    };
    // The client's onReceivedSslError is called directly, as the WebView would call it for an
    // untrusted certificate. The certificate is null and the url matches the opened page.
    shadowOf(webView(a)).getWebViewClient().onReceivedSslError(webView(a), handler,
        new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://guide.example/help.html"));
    idle();
    // The latest dialog is cast to the androidx AlertDialog, which fails if the SSL error shows
    // some other dialog.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Even the positive button must not let the page load past the certificate error: proceed is
    // never called.
    assertFalse(proceeded[0]);
  }
}
