/*
 * Drives SplashActivity under Robolectric from a first start, with the local backend of
 * WithBackend running. Before each test the agreement and user kept by UserLocal are cleared. Each
 * test builds the splash with setup(), finds its policy dialogs through shown() and taps their
 * buttons through click(). It then checks which activity the splash started through its shadow,
 * and what UserLocal or CCSharedPre hold afterwards.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.base.PrivatePolicyDialog;
import com.drasavan.guide.base.SecondPolicyDialog;
import com.drasavan.guide.base.utils.CCSharedPre;
import com.drasavan.guide.core.application.MyApplication;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.LoginActivity;
import com.drasavan.guide.ui.login.response.LoginBean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The program's start: the Application, then the splash with its privacy policy. */
@RunWith(AndroidJUnit4.class)
public class SplashActivityTest extends WithBackend {

  @Before
  public void firstStart() {
    // UserLocal keeps what it read in memory across tests: start each as a first start
    UserLocal.setAgreement(null);
    UserLocal.setUser(null);
  }

  /**
   * The main looper is idled first because fragment transactions the activity commits run as
   * posted main-thread work. It returns the first fragment of the type in manager order, or null
   * when none is shown, which the signed-in test uses to prove that no policy dialog came up.
   */
  private static <T extends Fragment> T shown(SplashActivity a, Class<T> type) {
    shadowOf(Looper.getMainLooper()).idle();
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    return null;
  }

  /**
   * requireView throws IllegalStateException if the dialog has no view yet; the idle afterwards
   * lets the dismissal and any next dialog or started activity happen before the caller asserts.
   */
  private static void click(DialogFragment d, int id) {
    d.requireView().findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startShowsThePolicyAndAgreeingOpensSignIn() {
    assertTrue(ApplicationProvider.getApplicationContext() instanceof MyApplication);
    SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
    PrivatePolicyDialog policy = shown(a, PrivatePolicyDialog.class);
    assertNotNull(policy);
    UserLocal.setUser(null); // an earlier test's background work may have written its user back since firstStart
    click(policy, R.id.private_policy_bottom_argee);
    assertNotNull(UserLocal.getAgreement());
    // getNextStartedActivity removes the intent it returns, so each started activity can be
    // checked only once.
    assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertTrue(a.isFinishing());
  }

  @Test
  public void decliningOnceAsksAgainAndDecliningTwiceQuits() {
    SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // One decline must not quit: it must replace the first dialog with SecondPolicyDialog and
    // start nothing.
    click(shown(a, PrivatePolicyDialog.class), R.id.private_policy_bottom_not_argee);
    SecondPolicyDialog second = shown(a, SecondPolicyDialog.class);
    assertNotNull(second);
    assertNull(shadowOf(a).getNextStartedActivity());
    click(second, R.id.private_policy_bottom_not_argee);
    assertTrue(a.isFinishing());
    assertNull(shadowOf(a).getNextStartedActivity());
    // Declining both dialogs finishes the splash and leaves the agreement unset, so the next start
    // asks again.
    assertNull(UserLocal.getAgreement());
  }

  @Test
  public void agreedSignedInUserGoesToMainAndTheLinkIsKept() {
    // Any non-null ConfigureBean counts as agreed, and a user with a ut counts as signed in, so no
    // policy dialog is shown.
    UserLocal.setAgreement(new com.drasavan.guide.ui.login.response.ConfigureBean());
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    UserLocal.setUser(user);
    // The link's skipParam extra is expected to be stored unchanged in CCSharedPre under the same
    // key, so it is still there after the splash has handed over to MainActivity.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hbcg://app.drasavan.com")).putExtra("skipParam", "{\"type\":\"native\"}");
    SplashActivity a = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
    assertNull(shown(a, PrivatePolicyDialog.class));
    assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("{\"type\":\"native\"}", CCSharedPre.INSTANCE.getString("skipParam"));
  }

  @Test
  public void aSignOutBeforeMainDoesNotSignOutTheNextUser() {
    shadowOf(Looper.getMainLooper()).idle(); // firstStart's sign-out has reached the pages, no main screen up
    UserLocal.setAgreement(new com.drasavan.guide.ui.login.response.ConfigureBean());
    UserLocal.setUser(MainActivityTest.user("ut-seed-1001", "P1001", "13800000000"));
    SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The intent the splash started is taken from its shadow and used to build MainActivity, so
    // the main screen gets exactly what the splash sent.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(a).getNextStartedActivity()).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // The user set after firstStart's sign-out must still be there once the main screen has run
    // its posted work.
    assertNotNull(UserLocal.getUser());
    // The main screen is taken through pause, stop and destroy so that its lifecycle ends inside
    // this test.
    main.pause().stop().destroy();
  }
}
