package com.drasavan.guide.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.test.core.app.ApplicationProvider;
import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.CountryBean;
import com.drasavan.guide.util.GsonUtil;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the sign-in tests do as a user: open the screen, type, click, read; answers come on the main looper. */
abstract class SignInScreens extends WithBackend {

  @Before
  public void signedOut() {
    // UserLocal keeps what it read in memory across tests; the access key is the last server's (the app fetches one)
    UserLocal.INSTANCE.setAccessKey(null);
    UserLocal.setUser(null);
    UserLocal.setAgreement(null);
    UserLocal.INSTANCE.setCountryData(null);
  }

  static CountryBean china() {
    CountryBean c = new CountryBean();
    c.setCountryId(68);
    c.setCountryName("中国");
    c.setAreaCode("86");
    c.setCityId(1);
    c.setCityName("北京");
    return c;
  }

  /** Signed in: a user with a token (the access key alone makes an empty user). */
  static boolean signedIn() {
    return UserLocal.getUser() != null && UserLocal.getUser().getUt() != null;
  }

  static LoginActivity openLogin(CountryBean country) {
    Intent i = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)
        .putExtra(LoginActivity.Companion.getCOUNTRY_BEAN(), GsonUtil.getInstance().toJson(country));
    LoginActivity a = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
    idle();
    return a;
  }

  static <T extends Activity> T open(Class<T> type, Intent intent) {
    T a = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return a;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (HTTP answers arrive on it), for at most 5 s. */
  static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + lastToast());
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static void type(View root, int id, String text) {
    ((EditText) root.findViewById(id)).setText(text);
    idle();
  }

  static void click(View root, int id) {
    View v = root.findViewById(id);
    assertNotNull(v);
    v.performClick();
    idle();
  }

  static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  static View root(Activity a) {
    return a.getWindow().getDecorView();
  }

  /** HToast shows its text in the toast's own view. */
  static String lastToast() {
    Toast t = ShadowToast.getLatestToast();
    return t == null ? null : String.valueOf(((TextView) t.getView()).getText());
  }

  /** Phone step: types the number, agrees, asks for the code and waits for the code step. */
  static void askForCode(LoginActivity a, String mobile) {
    type(root(a), R.id.phoneInputEt, mobile);
    click(root(a), R.id.phone_agree_ch_layout);
    click(root(a), R.id.getVerify);
    await(() -> a.findViewById(R.id.verifyCodeView) != null);
  }

  /** Password step: switches to it, types number and password, agrees and signs in. */
  static void signInByPassword(LoginActivity a, String mobile, String password) {
    click(root(a), R.id.passwordTv);
    type(root(a), R.id.phoneInputEt, mobile);
    type(root(a), R.id.passwordInputEt, password);
    click(root(a), R.id.phone_agree_ch_layout);
    click(root(a), R.id.loginTv);
  }

  static Intent awaitStarted(Activity a) {
    await(() -> shadowOf(a).peekNextStartedActivity() != null);
    return shadowOf(a).getNextStartedActivity();
  }
}
