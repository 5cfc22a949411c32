/*
 * Runs the account settings screens as a signed-in user against the test backend. The phone change
 * first loads the places database so the country picker has rows. It then requests an SMS code for
 * the new number, confirms the sent-code dialog and tries a wrong password before the right one.
 * Success signs the user out, and signing in with the new number shows that the server kept it.
 * The deletion test shows one seeded account blocked by a studio condition and another deleted,
 * after which the login screen answers as it does for an unknown number.
 */
package com.drasavan.guide.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.login.activity.ChangePhoneActivity;
import com.drasavan.guide.business.login.activity.DeleteAccountActivity;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.data.UserLocal;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Change of phone number (code to the new number, password) and deleting the account (its condition). */
@RunWith(AndroidJUnit4.class)
public class AccountSettingsTest extends AccountScreens {

  @Test
  public void changesThePhoneNumber() {
    placesInDatabase();
    signInAs("13800000003", "guide123");
    ChangePhoneActivity a = open(ChangePhoneActivity.class);
    click(a, R.id.change_phone_areacode);
    pickInDialog(a, ChooseCountryDialog.class, R.id.choose_country_listview, 4);
    type(a, R.id.change_phone_mobile, "13922223333");
    click(a, R.id.change_phone_getcode);
    // Both conditions are needed: the backend must have issued the code, and the screen must show
    // its dialog before confirm presses that dialog's button.
    await(() -> backend.lastCaptcha("13922223333") != null && dialogText() != null);
    confirm();
    type(a, R.id.change_phone_code, backend.lastCaptcha("13922223333"));
    type(a, R.id.change_phone_password, "wrongpw1");
    // The same screen is reused with only the password retyped, so the error dialog is seen before
    // the good submit.
    click(a, R.id.mime_setpas_ok);
    await(() -> "登录密码错误".equals(dialogText()));

    type(a, R.id.change_phone_password, "guide123");
    click(a, R.id.mime_setpas_ok);
    await(() -> a.getString(R.string.change_phone_success_change).equals(dialogText()));
    // Confirming the success dialog clears the session and starts the login screen, which the next
    // two lines check.
    confirm();
    assertFalse(UserLocal.isLogin());
    assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    signInAs("13922223333", "guide123");
  }

  @Test
  public void deletesAnAccountButNotAStudioManagersWithMembers() {
    signInAs("13800000000", "guide123");
    DeleteAccountActivity a = open(DeleteAccountActivity.class);
    // The condition text begins with the blocking rule followed by two line breaks, and the wait
    // covers the server reply that fills it.
    await(() -> text(a, R.id.delete_account_condition).startsWith("工作室负责人须先移除工作室的其他成员\n\n"));
    click(a, R.id.cancel_delete_account);
    // This confirms the prompt the cancel button opens. For this account the refusal comes back as
    // a dialog and the user stays signed in.
    confirm();
    await(() -> "工作室负责人须先移除工作室的其他成员".equals(dialogText()));
    assertTrue(UserLocal.isLogin());

    signInAs("13800000002", "guide123");
    DeleteAccountActivity b = open(DeleteAccountActivity.class);
    click(b, R.id.cancel_delete_account);
    confirm();
    await(() -> !UserLocal.isLogin());
    assertTrue(b.isFinishing());
    LoginActivity login = open(LoginActivity.class);
    type(login, R.id.email, "13800000002");
    type(login, R.id.password, "guide123");
    click(login, R.id.sign_in_button);
    await(() -> "若忘记密码您可以通过验证码方式登录；若未注册请点击“立即注册”".equals(dialogText())); // the no-account answer
  }
}
