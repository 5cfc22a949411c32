package com.drasavan.guide.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.login.activity.InvitationListActivity;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.mobile.widget.storage.CCSharedPre;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The older start: access key, version check, then sign-in or the next page by the user's role. */
@RunWith(AndroidJUnit4.class)
public class OlderStartTest extends WithBackend {
  private Application app;

  @Before
  public void returningDevice() {
    app = ApplicationProvider.getApplicationContext();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // not a first run: no guide pages
    CCSharedPre.getIns().saveString("isFirst", "1");
    CCSharedPre.getIns().saveString("version", "1.7.0");
    UserLocal.setUser(null);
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

  /** One test: the router keeps the first Application of the JVM (ARouter.init runs once). */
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
}
