package com.drasavan.guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.im.HIM;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The device (location permission, GPS position) and a signed-in user with a group chat, for the map tests. */
public final class DeviceAndChat {
  public static final double LAT = 35.6812, LNG = 139.7671; // Tokyo Station
  public static final String GROUP = "G1";

  private static ActivityController<MainActivity> main;

  private DeviceAndChat() {
  }

  public static Application app() {
    return ApplicationProvider.getApplicationContext();
  }

  public static void grantLocation() {
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  public static void denyLocation() {
    shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  /** The GPS reports this position (last known, and to the listeners). */
  public static void position(double lat, double lng) {
    Location l = new Location(LocationManager.GPS_PROVIDER);
    l.setLatitude(lat);
    l.setLongitude(lng);
    l.setTime(System.currentTimeMillis());
    shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(l);
  }

  /** The main screen of user P1001, signed in to chat, in group G1 with P1005. */
  public static MainActivity signedInMain() {
    V2TIMTestHooks.reset();
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setProviderId("P1001");
    user.setUserId("P1001");
    UserLocal.setUser(user);
    // the main screen's DataBus observers are app-wide: one main screen at a time
    if (main != null) main.destroy();
    main = Robolectric.buildActivity(MainActivity.class).setup();
    // the main screen signs in to chat (the account from the backend, then the chat service; slow on a cold start)
    await(() -> "g_P1001".equals(V2TIMManager.getInstance().getLoginUser()), 300);
    V2TIMTestHooks.addUser("g_P1005", "刘师傅", "");
    V2TIMTestHooks.addGroup(GROUP, "Work", "行程群", "g_P1001", "g_P1005");
    return main.get();
  }

  /** The group's chat page, opened through HIM as the app opens a chat. */
  public static TUIGroupChatActivity openGroupChat(Activity from) {
    HIM.INSTANCE.openChat(from, true, GROUP);
    return Robolectric.buildActivity(TUIGroupChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
  }

  /** Idles the main looper until done holds (answers come from other threads), at most ~5 s. */
  public static void await(BooleanSupplier done) {
    await(done, 100);
  }

  private static void await(BooleanSupplier done, int tries) {
    for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(done.getAsBoolean());
  }
}
