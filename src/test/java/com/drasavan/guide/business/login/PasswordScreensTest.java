/*
 * Covers resetting a forgotten password by SMS code and changing the password while signed in, and
 * each flow is proven by a later sign-in with the new password. The reset flow loads the places
 * database first so the country picker has rows. It also checks that a code request without a
 * chosen area code is refused. The change flow submits three times on one screen and fixes one
 * field each time: first mismatched new passwords, then a wrong old password, then valid input. It
 * finally checks that the old password no longer signs in.
 */
package com.drasavan.guide.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.login.activity.ChangePwdActivity;
import com.drasavan.guide.business.login.activity.ForgetPasswordActivity;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.data.UserLocal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Forgotten password (SMS code, country picker) and the signed-in change of password. */
@RunWith(AndroidJUnit4.class)
public class PasswordScreensTest extends AccountScreens {

  @Test
  public void forgottenPasswordIsResetByCode() {
    placesInDatabase();
    ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
    click(a, R.id.forget_code_btn);
    assertEquals(a.getString(R.string.select_areacode), toast());
    click(a, R.id.country_code);
    // Position 4 of the picker is the entry that shows as +86 China, as the next assertion checks.
    pickInDialog(a, ChooseCountryDialog.class, R.id.choose_country_listview, 4);
    assertEquals("+86  中国", text(a, R.id.country_code));
    type(a, R.id.forget_phone, "13800000001");
    click(a, R.id.forget_code_btn);
    await(() -> backend.lastCaptcha("13800000001") != null);
    type(a, R.id.forget_code, backend.lastCaptcha("13800000001"));
    type(a, R.id.forget_password, "newpass1");
    click(a, R.id.forget_submit);
    // Any alert counts as done here, because the sign-in with the new password below is what
    // proves the reset.
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

    signInAs("13800000001", "newpass1");
    assertEquals("P1002", UserLocal.getUserId());
  }

  @Test
  public void changesThePasswordOnlyWithTheOldOneAndTwoEqualNewOnes() {
    signInAs("13800000002", "guide123");
    ChangePwdActivity a = open(ChangePwdActivity.class);
    type(a, R.id.mime_setpas_oldpas, "guide123");
    type(a, R.id.mime_setpas_newpas, "changed1");
    // The two new passwords differ by one character, so the not-equals toast is expected.
    type(a, R.id.mime_setpas_renewpas, "changed2");
    click(a, R.id.mime_setpas_ok);
    await(() -> a.getString(R.string.change_password_not_equals).equals(toast()));

    type(a, R.id.mime_setpas_oldpas, "wrongold1");
    // Only the repeat field is corrected, so the wrong old password is the only fault left.
    type(a, R.id.mime_setpas_renewpas, "changed1");
    click(a, R.id.mime_setpas_ok);
    await(() -> "原密码错误".equals(toast()));

    type(a, R.id.mime_setpas_oldpas, "guide123");
    click(a, R.id.mime_setpas_ok);
    await(() -> "密码修改成功".equals(dialogText()));
    // The success dialog's positive button closes the screen.
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(a.isFinishing());

    // Clearing the stored user makes the login screen start signed out, so the old password can be
    // tried there.
    UserLocal.setUserBean(null);
    LoginActivity login = open(LoginActivity.class);
    type(login, R.id.email, "13800000002");
    type(login, R.id.password, "guide123");
    click(login, R.id.sign_in_button);
    await(() -> "密码错误".equals(dialogText()));
    assertFalse(UserLocal.isLogin());
    signInAs("13800000002", "changed1");
  }
}
