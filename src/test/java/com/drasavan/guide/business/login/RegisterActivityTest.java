/*
 * Drives registration against the test backend: picking a country and city, requesting an SMS
 * code, setting a password and submitting. openWithCity loads the places database, opens the
 * two-level picker and chooses country row 4 and then city row 0, which fills the country and area
 * code fields. The success test ends with a studio id and a sign-in with the new number. The
 * refusal test reuses a seeded number and expects the already-registered message. The agreement
 * test follows the started web page and sends it a close action.
 */
package com.drasavan.guide.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.base.WebAgent;
import com.drasavan.guide.business.city.ChooseCityDialog;
import com.drasavan.guide.business.login.activity.RegisterActivity;
import com.drasavan.guide.common.widget.ZWebView;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.shell.CommonWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Registering: country and city, SMS code, password; the studio join that follows; a number already registered; the agreement page. */
@RunWith(AndroidJUnit4.class)
public class RegisterActivityTest extends AccountScreens {

  private static RegisterActivity openWithCity() {
    placesInDatabase();
    RegisterActivity a = open(RegisterActivity.class);
    click(a, R.id.country_code_input);
    // Both picks go to the same dialog. Choosing a country fills the city list, and pickInDialog
    // waits for that list before clicking its first row.
    pickInDialog(a, ChooseCityDialog.class, R.id.country_listview, 4);
    pickInDialog(a, ChooseCityDialog.class, R.id.city_listview, 0);
    assertEquals("中国-北京", text(a, R.id.country_code_input));
    assertEquals("+86", text(a, R.id.login_area_code));
    return a;
  }

  @Test
  public void registersAndJoinsAStudioOfItsOwn() {
    RegisterActivity a = open(RegisterActivity.class);
    // The screen is opened without a city, so asking for a code is refused with a toast.
    click(a, R.id.verification_code_get_tv);
    assertEquals("请选择国家和居住城市", toast());

    // A fresh screen replaces the first one, which is left open.
    a = openWithCity();
    type(a, R.id.phone_et, "13911112222");
    click(a, R.id.verification_code_get_tv);
    await(() -> backend.lastCaptcha("13911112222") != null);
    type(a, R.id.verification_code_input_et, backend.lastCaptcha("13911112222"));
    type(a, R.id.set_password_et, "regpass1");
    click(a, R.id.register_tv);
    // The studio join follows registration, so a studio id appears only once both have finished.
    await(() -> UserLocal.getStudioId() != null);
    assertTrue(a.isFinishing());
    assertTrue(UserLocal.isLogin());

    // Clearing the stored user and signing in again shows that the password was saved on the
    // server.
    UserLocal.setUserBean(null);
    signInAs("13911112222", "regpass1");
  }

  @Test
  public void aRegisteredNumberIsRefused() {
    RegisterActivity a = openWithCity();
    type(a, R.id.phone_et, "13800000000");
    click(a, R.id.verification_code_get_tv);
    await(() -> backend.lastCaptcha("13800000000") != null);
    type(a, R.id.verification_code_input_et, backend.lastCaptcha("13800000000"));
    type(a, R.id.set_password_et, "regpass1");
    click(a, R.id.register_tv);
    // The message may come as a toast or as a dialog, so either one is accepted.
    await(() -> "该手机号已注册，请直接登录".equals(toast()) || "该手机号已注册，请直接登录".equals(dialogText()));
    assertFalse(UserLocal.isLogin());
    assertFalse(a.isFinishing());
  }

  @Test
  public void agreementPageRunsTheActionsItSends() {
    Application app = ApplicationProvider.getApplicationContext();
    click(open(RegisterActivity.class), R.id.agreement_tv);
    // The agreement link starts the web activity from the Application, so the wait peeks there
    // without taking the intent, which the next line consumes.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);

    CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    assertEquals("https://pages.guide.example/p/q/d7145572", shadowOf((ZWebView) web.findViewById(R.id.hbcwebview)).getLastLoadedUrl());
    // The close event is passed as JSON, in the form the page's script would pass it, and the
    // agent finishes the web activity.
    new WebAgent(web).doAction("{\"event\":\"close\"}"); // as the page's script calls it
    await(web::isFinishing);
  }
}
