package com.drasavan.guide.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;
import cn.jpush.android.service.JPushMessageReceiver;
import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.login.activity.InvitationListActivity;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.login.AccountScreens;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.core.utils.DbUtils;
import com.drasavan.guide.data.db.HbcDatabase;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.mobile.widget.storage.CCSharedPre;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The older start: access key, version check, then sign-in or the next page by the user's role. */
@RunWith(AndroidJUnit4.class)
public class OlderStartTest extends WithBackend {
  private Application app;

  @Before
  public void returningDevice() throws ReflectiveOperationException {
    app = ApplicationProvider.getApplicationContext();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // not a first run: no guide pages
    CCSharedPre.getIns().saveString("isFirst", "1");
    CCSharedPre.getIns().saveString("version", "1.7.0");
    UserLocal.setUser(null);
    Field db = HbcDatabase.class.getDeclaredField("INSTANCE");
    db.setAccessible(true);
    db.set(null, null); // a new process: the database is this install's own
  }

  /** Starts the older splash and waits (at most ~5 s) for the page it opens. */
  private Intent opened() throws InterruptedException {
    Robolectric.buildActivity(SplashActivity.class).setup();
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) return next;
      Thread.sleep(50);
    }
    throw new AssertionError("no page opened");
  }

  @Test
  public void signedOutOpensSignInAndAnInvitedUserTheInvitations() throws Exception {
    assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());

    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1002");
    user.setProviderId("P1002");
    user.setUserId("P1002");
    UserLocal.setUser(user);
    Intent next = opened();
    assertEquals(InvitationListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("splash页", next.getStringExtra("pageNameRefer"));
    assertTrue(UserLocal.isLogin());
  }

  /** The sign-in screen the start opens (nothing signed in), once the start has its resources database. */
  private LoginActivity signInAfterTheStart() throws Exception {
    int asked = backend.shell.dbVersionAsked();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened()).setup().get();
    AccountScreens.await(() -> backend.shell.dbVersionAsked() > asked); // asked once the shipped copy is in place
    return login;
  }

  /** A fresh install: the start copies the database the app ships, whose five countries the picker lists. */
  @Test
  public void aFreshInstallsPickerListsTheShippedCountries() throws Exception {
    LoginActivity login = signInAfterTheStart();
    AccountScreens.click(login, R.id.country_code_input);
    AccountScreens.pickInDialog(login, ChooseCountryDialog.class, R.id.choose_country_listview, 2);
    assertEquals("日本", AccountScreens.text(login, R.id.country_code_input));
    assertEquals("+81", AccountScreens.text(login, R.id.login_area_code));
    AccountScreens.click(login, R.id.country_code_input);
    AccountScreens.pickInDialog(login, ChooseCountryDialog.class, R.id.choose_country_listview, 4);
    assertEquals("中国", AccountScreens.text(login, R.id.country_code_input)); // the last of the five
  }

  /** A newer database on the server is downloaded and replaces the shipped one: its sixth country is listed. */
  @Test
  public void aNewerRemoteDatabaseIsDownloaded() throws Exception {
    backend.shell.dbVersion(158);
    try {
      LoginActivity login = signInAfterTheStart();
      AccountScreens.await(() -> CCSharedPre.getIns().getInt(DbUtils.RESOURCES_DB_VERSION, 0) == 158);
      AccountScreens.click(login, R.id.country_code_input);
      AccountScreens.pickInDialog(login, ChooseCountryDialog.class, R.id.choose_country_listview, 4);
      assertEquals("新加坡", AccountScreens.text(login, R.id.country_code_input));
      assertEquals("+65", AccountScreens.text(login, R.id.login_area_code));
    } finally {
      backend.shell.dbVersion(157);
    }
  }

  /** A signed-in studio member goes to the older main screen; its footer switches the tabs. */
  @Test
  public void aMemberReachesMainWhoseFooterSwitchesTabs() throws Exception {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setProviderId("P1001");
    user.setUserId("P1001");
    UserLocal.setUser(user);
    Intent next = opened();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    ViewPager pager = main.findViewById(R.id.pager);
    assertEquals(0, pager.getCurrentItem());
    main.findViewById(R.id.footer_shop_btn).performClick(); // P1001 is the studio's admin
    assertEquals(1, pager.getCurrentItem());
    main.findViewById(R.id.footer_mine_btn).performClick();
    assertEquals(3, pager.getCurrentItem());
    assertTrue(main.findViewById(R.id.footer_mine_btn).isSelected());
  }

  /** The main screens' start sends the device's codes and binds the JPush id; a new token of the push service re-registers the channel. */
  @Test
  public void aStartRegistersTheDeviceAndItsPushChannel() throws Exception {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    String before = UserLocal.getAccessKey(); // an earlier test's key, still valid on this class's backend
    Robolectric.buildActivity(SplashActivity.class).setup();
    awaitNonNull(() -> Objects.equals(before, UserLocal.getAccessKey()) ? null : true); // a key of this start's
    Robolectric.buildActivity(RootActivity.class).setup();
    Map<String, String> codes = awaitNonNull(() -> backend.shell.deviceCodes("a1b2c3d4"));
    Map<String, String> channel = awaitNonNull(() -> backend.pushDevice("a1b2c3d4"));
    assertEquals("4", channel.get("pushGateway"));
    assertEquals(codes.get("jpushId"), channel.get("pushToken"));

    app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
        .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, "jp-renewed-1"));
    awaitNonNull(() -> "jp-renewed-1".equals(backend.pushDevice("a1b2c3d4").get("pushToken")) ? true : null);
  }

  private static <T> T awaitNonNull(Supplier<T> value) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T v = value.get();
      if (v != null) return v;
      Thread.sleep(50);
    }
    throw new AssertionError("not registered");
  }
}
