/*
 * Tests the H5 container the app starts with, through HBCNebulaHelper and H5TestBridge, against
 * the test backend. openPage starts a local page URL, and openStarted builds the H5Activity the
 * application's last start asked for. Bridge calls then go to the top page, and their JSON answers
 * are checked. Most answers put "1" or "-1" under code, while some answer with success or error
 * fields instead. The main looper is idled after starts, so queued work runs before the checks.
 */
package com.drasavan.guide.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.cyverix.devkit.utils.HDataBus;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.WebActivity;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.Constants;
import com.drasavan.guide.ui.login.LoginActivity;
import com.garravex.mobile.uuid.CCUid;
import com.google.firebase.FirebaseApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The H5 container started with the app: pages open, and a page's bridge calls reach the app's plugin. */
@RunWith(AndroidJUnit4.class)
public class H5ContainerTest extends WithBackend {

  /**
   * Runs every task queued on the main looper.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Starts made through the helper are recorded on the application rather than on an activity, so
   * the application's shadow is read after idling.
   */
  private static Intent nextStarted() {
    idle();
    return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
  }

  /** Shows the container page the last start asked for. */
  private static H5Activity openStarted() {
    Intent intent = nextStarted();
    // Fails unless the start targets the container activity.
    assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
    H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    // Idling after setup lets the page's queued start-up work run before any bridge call.
    idle();
    return page;
  }

  private static H5Activity openPage() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1:18080/page.html");
    return openStarted();
  }

  /**
   * Pairs the arguments as key, value, key, value into a JSONObject. Keys must be strings, and an
   * odd count throws ArrayIndexOutOfBoundsException on the last key.
   */
  private static JSONObject params(Object... kv) {
    JSONObject p = new JSONObject();
    for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
    return p;
  }

  @Test
  public void containerStartsWithTheAppAndOpensMiniAppsAndPages() {
    // a mini app by its id: the plugin registered at start answers the page
    HBCNebulaHelper.INSTANCE.startApp("10000005");
    // Opening the started container makes the mini app the top session that is checked next.
    openStarted();
    assertEquals("10000005", H5Service.getInstance().getTopSession().getAppId());
    // The version answer carries code "1" and nests appVersion inside its result object.
    JSONObject version = H5TestBridge.call("get_app_version", null);
    assertEquals("1", version.getString("code"));
    assertEquals("10.0.11", version.getJSONObject("result").getString("appVersion"));

    // a page's notification reaches the app's data bus without its prefix
    H5TestBridge.call("postNotification", params("name", "LOGIN_SUCCESS", "data", params("userId", "7")));
    // Idling delivers the page's notification to the data bus.
    idle();
    // The name arrives without a prefix, and its data is read back as a Bundle.
    assertEquals("7", ((Bundle) HDataBus.INSTANCE.withAny("LOGIN_SUCCESS", true).getValue()).getString("userId"));

    // a url, its title bar hidden by the url's own parameter
    HBCNebulaHelper.INSTANCE.startUrl("http://127.0.0.1:18080/a.html?showTitleBar=0");
    // Only the started intent is checked here, without building the page.
    Intent url = nextStarted();
    assertEquals("http://127.0.0.1:18080/a.html?showTitleBar=0", url.getStringExtra(H5Activity.EXTRA_URL));
    // The URL's showTitleBar=0 arrives in the container params as "NO".
    assertEquals("NO", url.getBundleExtra(H5Activity.EXTRA_PARAMS).getString("showTitleBar"));

    // a tab's page embedded in the main screen's activity
    H5Activity host = openPage();
    // A one-element array lets the lambda store the view it is handed.
    View[] embedded = new View[1];
    // The callback returns kotlin.Unit because it is a Kotlin function type called from Java.
    HBCNebulaHelper.INSTANCE.getH5ViewAsync(host, "10000013", v -> {
      embedded[0] = v;
      return kotlin.Unit.INSTANCE;
    });
    // Idling lets the asynchronous creation finish so the callback fires.
    idle();
    assertNotNull(embedded[0]);
    // The embedded app becomes the top session.
    assertEquals("10000013", H5Service.getInstance().getTopSession().getAppId());
  }

  @Test
  public void storageKeepsWhatThePageSets() {
    openPage();
    JSONObject set = H5TestBridge.call("set_hbc_storage", params("key", "draft", "value", "abc"));
    // A successful set answers with result "1".
    assertEquals("1", set.getString("result"));
    assertEquals("abc", H5TestBridge.call("get_hbc_storage", params("key", "draft")).getString("result"));
    // A key never set answers with an empty result.
    assertEquals("", H5TestBridge.call("get_hbc_storage", params("key", "never_set")).getString("result"));
  }

  @Test
  public void titleBarAndBackButtonFollowThePage() {
    openPage();
    // The title bar's content view is captured once, and its visibility is followed through the
    // next calls.
    View bar = H5TestBridge.topPage().getH5TitleBar().getContentView();
    assertEquals("1", H5TestBridge.call("hide_title_bar", null).getString("code"));
    assertEquals(View.GONE, bar.getVisibility());
    assertEquals("1", H5TestBridge.call("show_title_bar", null).getString("code"));
    assertEquals(View.VISIBLE, bar.getVisibility());
    // This call answers with a success field rather than a code.
    assertTrue(H5TestBridge.call("hide_native_back", null).getBooleanValue("success"));
  }

  @Test
  public void deviceFactsGoBackToThePage() throws Exception {
    // the channel the build writes into the manifest's meta-data
    Application app = ApplicationProvider.getApplicationContext();
    Bundle meta = new Bundle();
    meta.putString("CHANNEL", "google");
    // The meta-data is placed on the package info before the page opens, and the channel call
    // reads "google" from it.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    openPage();
    // The build number comes back as an integer.
    assertEquals(200087, H5TestBridge.call("get_app_version", null).getJSONObject("result").getIntValue("buildNo"));
    assertEquals("google", H5TestBridge.call("get_app_channel", null).getString("channel"));
    // The register id equals the uid from CCUid.
    assertEquals(CCUid.getInstance().getUid(), H5TestBridge.call("get_register_id", null).getString("result"));
  }

  @Test
  public void webPagesOpenInTheBrowserOrInTheApp() {
    H5Activity page = openPage();
    // open_web_view starts an ACTION_VIEW intent for the URL, leaving the page to an outside
    // browser.
    assertEquals("1", H5TestBridge.call("open_web_view", params("url", "https://example.org/a")).getString("code"));
    Intent browser = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://example.org/a", browser.getDataString());

    // open_hbc_webview opens WebActivity in the app, with its options in the key_data bundle.
    H5TestBridge.call("open_hbc_webview", params("url", "https://example.org/b", "showTitleBar", true));
    Intent web = shadowOf(page).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("https://example.org/b", web.getBundleExtra("key_data").getString("url"));
    assertTrue(web.getBundleExtra("key_data").getBoolean("showTitleBar"));
  }

  @Test
  public void pageLeavesForTabsHomeOrCloses() {
    H5Activity page = openPage();
    // switch_tab starts MainActivity with the tab index as an int extra.
    assertTrue(H5TestBridge.call("switch_tab", params("tab", 2)).getBooleanValue("success"));
    Intent tab = shadowOf(page).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
    assertEquals(2, tab.getIntExtra("tab", -1));

    // back_to_home starts MainActivity at tab 0 and finishes the current page.
    H5TestBridge.call("back_to_home", null);
    Intent home = shadowOf(page).getNextStartedActivity();
    assertEquals(0, home.getIntExtra("tab", -1));
    assertTrue(page.isFinishing());

    // The first page has finished, so a new one is opened for finish_current_page.
    H5Activity other = openPage();
    H5TestBridge.call("finish_current_page", null);
    assertTrue(other.isFinishing());
  }

  @Test
  public void loginOpensOnceAndLogoutAnswers() {
    H5Activity page = openPage();
    // SHOW_LOGIN_PAGE is set to 0 first. The first login call then opens LoginActivity, and a
    // second call answers "-1".
    Constants.INSTANCE.setSHOW_LOGIN_PAGE(0);
    assertEquals("1", H5TestBridge.call("app_login", null).getString("code"));
    assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    assertEquals("-1", H5TestBridge.call("app_login", null).getString("code"));
    assertEquals("1", H5TestBridge.call("app_logout", null).getString("code"));
  }

  @Test
  public void callPhoneDialsTheNumber() {
    H5Activity page = openPage();
    // The number is passed under phone and dialed as a tel URI.
    H5TestBridge.call("call_phone", params("phone", "10086"));
    Intent dial = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:10086", dial.getDataString());
  }

  @Test
  public void statisticsEventsNeedNameAndData() {
    // Firebase starts from the project's google-services settings, as its init provider does on a device
    FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
    openPage();
    // Each event call needs both an event name and a data object, and missing either one answers
    // "-1".
    assertEquals("1", H5TestBridge.call("um_event", params("event", "open", "data", params("k", "v"))).getString("code"));
    assertEquals("-1", H5TestBridge.call("um_event", params("event", "open")).getString("code"));
    assertEquals("1", H5TestBridge.call("firebase_event", params("event", "open", "data", params("k", "v"))).getString("code"));
    assertEquals("-1", H5TestBridge.call("firebase_event", params("data", params("k", "v"))).getString("code"));
  }

  @Test
  public void permissionGrantedOrDenied() {
    H5Activity page = openPage();
    Application app = ApplicationProvider.getApplicationContext();
    // CAMERA is granted beforehand, so the request answers "1" straight away.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    JSONArray camera = new JSONArray();
    camera.add("camera");
    assertEquals("1", H5TestBridge.call("request_permission", params("list", camera)).getString("code"));

    // the user denies: the page is told which
    JSONArray microphone = new JSONArray();
    microphone.add("microphone");
    com.alipay.mobile.h5container.api.H5BridgeContext call =
        H5TestBridge.send(H5TestBridge.topPage(), "request_permission", params("list", microphone));
    // send returns the bridge context at once, and idling lets the permission request be made.
    idle();
    ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
    // The name microphone maps to RECORD_AUDIO.
    assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
    // The denial is fed back to the activity with the request code that was recorded.
    page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    idle();
    // The last result on that context answers "-1" and names the denied permission.
    assertEquals("-1", call.getLastResult().getString("code"));
    assertTrue(call.getLastResult().getString("msg").contains(Manifest.permission.RECORD_AUDIO));

    // A call with no params answers "-1".
    assertEquals("-1", H5TestBridge.call("request_permission", null).getString("code"));
  }

  @Test
  public void namesTheRouterTakesAndUnknownOnes() {
    openPage();
    // print_h5_log answers "1", with a message naming the call.
    JSONObject log = H5TestBridge.call("print_h5_log", params("line", "x"));
    assertEquals("1", log.getString("code"));
    assertTrue(log.getString("message").contains("print_h5_log"));
    assertEquals("1", H5TestBridge.call("check_notification", null).getString("code"));

    JSONObject unknown = H5TestBridge.call("no_such_action", null);
    // An unknown name answers with error 1 rather than a code.
    assertEquals(1, unknown.getIntValue("error"));
  }
}
