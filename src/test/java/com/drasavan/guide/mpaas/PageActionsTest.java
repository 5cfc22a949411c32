/*
 * Drives page actions through H5TestBridge.call against a page opened by HBCNebulaHelper and
 * asserts their side effects. These are intents for mini apps, restart, debug and settings
 * screens, values stored in UserLocal, cache deletion, and rows inserted into the calendar
 * provider. The helpers share one sequence: start a URL, idle the main looper so the start intent
 * is recorded, then build H5Activity from that intent. Background work is awaited with eventually,
 * which polls by idling and sleeping.
 */
package com.drasavan.guide.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.DevActivity;
import com.drasavan.guide.SplashActivity;
import com.drasavan.guide.data.UserLocal;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

/** Page actions that open mini apps and system pages, keep the app's state, and write the calendar. */
@RunWith(AndroidJUnit4.class)
public class PageActionsTest {

  private static void idle() {
    // Runs the tasks queued on the main looper, so intents and callbacks posted by a bridge action
    // take effect before the next assertion.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Intent nextStarted() {
    idle();
    // Returns and consumes the next recorded start intent, or null when none was started; idling
    // first lets posted starts be recorded.
    return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
  }

  private static H5Activity openPage() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    return openStarted();
  }

  private static H5Activity openStarted() {
    // setup drives create, start and resume, so the page is live before the test calls actions on
    // it.
    H5Activity page = Robolectric.buildActivity(H5Activity.class, nextStarted()).setup().get();
    idle();
    return page;
  }

  private static JSONObject params(Object... kv) {
    JSONObject p = new JSONObject();
    // Reads the arguments as alternating key and value; an odd count throws
    // ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps the later value.
    for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
    return p;
  }

  /** Idles until the condition holds (work on the IO dispatcher; bounded). */
  private static boolean eventually(java.util.function.BooleanSupplier done) throws InterruptedException {
    // At most 100 rounds of idle plus a 50 ms sleep, about 5 seconds; the final check returns the
    // result instead of throwing, so the caller asserts it.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      idle();
      Thread.sleep(50);
    }
    return done.getAsBoolean();
  }

  @Test
  public void miniAppsOpenWithThePagesParams() {
    openPage();
    // The action turns the nested query object into a query string; the asserted prefix shows the
    // page's id=9 comes first, followed by an appended version parameter.
    H5TestBridge.call("open_mini_app", params("appId", "10000005", "page", "pages/order", "query", params("id", "9")));
    Intent mini = nextStarted();
    assertEquals("10000005", mini.getStringExtra(H5Activity.EXTRA_APP_ID));
    Bundle startParams = mini.getBundleExtra(H5Activity.EXTRA_PARAMS);
    assertEquals("pages/order", startParams.getString("page"));
    assertTrue(startParams.getString("query").startsWith("id=9&CClxAppVersion=10.0.11"));

    H5TestBridge.call("open_h5_app", params("appId", "10000013", "param", params("from", "order")));
    // The param object's entries become bundle extras, and the action adds startMultApp itself.
    Bundle h5 = nextStarted().getBundleExtra(H5Activity.EXTRA_PARAMS);
    assertEquals("order", h5.getString("from"));
    assertEquals("YES", h5.getString("startMultApp"));

    // the page's hbcJsApi call carries the name to the cn router: the app id is needed
    assertEquals("-1", H5TestBridge.call("hbcJsApi", params("event", "open_mini_app", "params", params())).getString("code"));
  }

  @Test
  public void offlinePackagesUpdateAndTheAppRestarts() throws Exception {
    openPage();
    JSONArray apps = new JSONArray();
    apps.add("10000005");
    // Code 1 comes back at once, while the offline package list in UserLocal is written later, so
    // that list is polled.
    assertEquals("1", H5TestBridge.call("force_update_mini_all", params("app", apps)).getString("code"));
    assertTrue(eventually(() -> Arrays.asList("10000005").equals(UserLocal.INSTANCE.getMiniList())));

    UserLocal.INSTANCE.setHasNewVersion("1");
    // Restarting sets the new-version flag to 0 and starts SplashActivity from the application
    // context.
    H5TestBridge.call("force_restart_mini_app", null);
    assertEquals("0", UserLocal.INSTANCE.getHasNewVersion());
    assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());

    H5Activity page = openPage();
    // start_debug starts DevActivity from the page itself, so the intent is read from the page's
    // shadow rather than the application's.
    H5TestBridge.call("start_debug", null);
    assertEquals(DevActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void pageDataTitleHeightAndClose() {
    HBCNebulaHelper.INSTANCE.startUrl("http://127.0.0.1/page.html"); // with its title bar
    H5Activity page = openStarted();
    // sendH5Data delivers the inner data to the top page as an event named by eventKey.
    H5TestBridge.call("sendH5Data", params("data", params("eventKey", "ORDER_CHANGED", "data", params("orderId", "9"))));
    assertEquals("9", H5TestBridge.lastEvent(H5TestBridge.topPage(), "ORDER_CHANGED").getString("orderId"));

    View bar = H5TestBridge.topPage().getH5TitleBar().getContentView();
    // The bar must have been laid out, else the px-to-dp comparison below would pass trivially at
    // zero.
    assertTrue(bar.getHeight() > 0);
    JSONObject height = H5TestBridge.call("get_navigation_bar_height", null);
    assertEquals("1", height.getString("code"));
    // The result is the title bar height converted from px to dp with the page's density.
    assertEquals(DensityUtil.px2dip(page, bar.getHeight()), height.getIntValue("result"));

    assertTrue(H5TestBridge.call("open_map_navigation", null).getBooleanValue("success"));
    H5TestBridge.call("close_mini_app", null);
    assertTrue(page.isFinishing());
  }

  @Test
  public void loginInfoSettingsAndCache() throws Exception {
    H5Activity page = openPage();
    assertEquals("1", H5TestBridge.call("login_info_event", params("userId", "u7", "ut", "t7")).getString("code"));
    assertEquals("u7", UserLocal.getUserId());
    // Without userId the login info is refused with -1.
    assertEquals("-1", H5TestBridge.call("login_info_event", params("ut", "t8")).getString("code"));

    assertEquals("1", H5TestBridge.call("setting_notification", null).getString("code"));
    Intent settings = shadowOf(page).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    // The settings intent targets this app's details screen through a package: URI.
    assertEquals("package:" + page.getPackageName(), settings.getDataString());

    File cached = new File(page.getCacheDir(), "old.img");
    assertTrue(cached.createNewFile());
    // Deletion finishes later, so the file's removal is polled rather than asserted at once.
    assertEquals("1", H5TestBridge.call("cclx_clean_cache", null).getString("code"));
    assertTrue(eventually(() -> !cached.exists()));
  }

  @Test
  public void calendarEventWithItsReminder() {
    H5Activity page = openPage();
    JSONObject event = params("title", "Pick up at airport", "startTime", 1800000000000L, "remindMinutes", 30);
    // Before the calendar permissions are granted, the action fails with -1.
    assertEquals("-1", H5TestBridge.call("cclx_calendar_event", event).getString("code"));

    shadowOf((Application) ApplicationProvider.getApplicationContext())
        .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    ShadowContentResolver calendar = shadowOf(page.getContentResolver());
    RoboCursor calendars = new RoboCursor();
    calendars.setColumnNames(List.of(CalendarContract.Calendars._ID));
    calendars.setResults(new Object[][] {{3L}});
    // The calendars query returns one row with id 3, which the event insert must use as its
    // calendar.
    calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

    JSONObject added = H5TestBridge.call("cclx_calendar_event", event);
    assertEquals("1", added.getString("code"));
    List<ShadowContentResolver.InsertStatement> inserts = calendar.getInsertStatements().stream() // the statistics SDK writes too
        .filter(insert -> "com.android.calendar".equals(insert.getUri().getAuthority())).collect(java.util.stream.Collectors.toList());
    // The first calendar insert is the event and the second its reminder; the reminder's event id
    // must equal the result the action returned.
    ContentValues saved = inserts.get(0).getContentValues();
    assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
    assertEquals(3L, (long) saved.getAsLong(CalendarContract.Events.CALENDAR_ID));
    assertEquals("Pick up at airport", saved.getAsString(CalendarContract.Events.TITLE));
    ContentValues reminder = inserts.get(1).getContentValues();
    assertEquals(added.getLongValue("result"), (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
    assertEquals(30, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
  }
}
