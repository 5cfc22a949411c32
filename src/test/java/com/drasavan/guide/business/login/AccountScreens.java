package com.drasavan.guide.business.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.test.core.app.ApplicationProvider;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.data.UserLocal;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older account screens as a user drives them: open by intent, type, click, read; answers come on the main looper. */
abstract class AccountScreens extends WithBackend {

  @Before
  public void signedOutInChina() {
    UserLocal.INSTANCE.setAccessKey(null);
    UserLocal.setUserBean(null);
    UserLocal.setAreaCode("86");
    UserLocal.setCountryName("中国");
    UserLocal.setPhone(null);
    ShadowToast.reset();
    ShadowAlertDialog.reset();
  }

  static <T extends Activity> T open(Class<T> type) {
    T a = Robolectric.buildActivity(type, new Intent(ApplicationProvider.getApplicationContext(), type)).setup().get();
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
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast: " + toast() + "; dialog: " + dialogText());
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
    idle();
  }

  static void click(Activity a, int id) {
    View v = a.findViewById(id);
    assertNotNull(v);
    v.performClick();
    idle();
  }

  static String text(Activity a, int id) {
    return String.valueOf(((TextView) a.findViewById(id)).getText());
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The message of the latest alert dialog, or null. */
  static String dialogText() {
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    if (d == null) return null;
    CharSequence m = shadowOf(d).getMessage();
    return m == null ? null : m.toString();
  }

  /** Signs in as a seeded account (the token the server issues). */
  static void signInAs(String mobile, String password) {
    LoginActivity a = open(LoginActivity.class);
    type(a, com.drasavan.guide.R.id.email, mobile);
    type(a, com.drasavan.guide.R.id.password, password);
    click(a, com.drasavan.guide.R.id.sign_in_button);
    await(() -> UserLocal.isLogin());
  }
}
