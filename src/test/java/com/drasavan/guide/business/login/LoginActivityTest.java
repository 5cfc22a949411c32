/*
 * Tests password and SMS-code sign-in, the screen's refusals, and the pure password rule, all
 * against the test backend. Each sign-in waits for UserLocal to report a login, because the answer
 * arrives on the main looper, and then checks the seeded user id. Between the two successful
 * sign-ins the stored user is cleared, so the second screen starts signed out. The refusal test
 * works through an empty phone number, a wrong code, a password that is too short and a wrong
 * password, in that order.
 */
package com.drasavan.guide.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.core.utils.StringUtils;
import com.drasavan.guide.data.UserLocal;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The older sign-in screen: by password and by SMS code, and what it refuses. */
@RunWith(AndroidJUnit4.class)
public class LoginActivityTest extends AccountScreens {

  @Test
  public void signsInByPasswordAndByCode() {
    LoginActivity a = open(LoginActivity.class);
    assertEquals(View.VISIBLE, a.findViewById(R.id.login_form_ll).getVisibility());
    // These defaults come from the area code and country that the base class sets before each
    // test.
    assertEquals("中国", text(a, R.id.country_code_input));
    assertEquals("+86", text(a, R.id.login_area_code));
    type(a, R.id.email, "13800000000");
    type(a, R.id.password, "guide123");
    click(a, R.id.sign_in_button);
    await(UserLocal::isLogin);
    assertEquals("P1001", UserLocal.getUserId());
    assertTrue(a.isFinishing());

    UserLocal.setUserBean(null);
    LoginActivity b = open(LoginActivity.class);
    // account_login switches the form to SMS code and hides the password field. The same id
    // switches back later.
    click(b, R.id.account_login);
    assertEquals(View.VISIBLE, b.findViewById(R.id.code_rl).getVisibility());
    assertEquals(View.GONE, b.findViewById(R.id.password).getVisibility());
    click(b, R.id.login_code_get_tv);
    // The button text turning into a sent label marks the end of the code request, after which the
    // backend holds the code.
    await(() -> text(b, R.id.login_code_get_tv).startsWith("已发送"));
    type(b, R.id.login_code_input_et, backend.lastCaptcha("13800000000"));
    click(b, R.id.sign_in_button);
    await(UserLocal::isLogin);
    assertEquals("P1001", UserLocal.getUserId());
  }

  @Test
  public void refusesAWrongCodeAWrongPasswordAndEmptyFields() {
    LoginActivity a = open(LoginActivity.class);
    // With the fields empty, the button starts disabled.
    assertFalse(a.findViewById(R.id.sign_in_button).isEnabled());
    click(a, R.id.account_login);
    click(a, R.id.login_code_get_tv);
    assertEquals("请输入手机号", toast());

    type(a, R.id.email, "13800000000");
    click(a, R.id.login_code_get_tv);
    await(() -> backend.lastCaptcha("13800000000") != null);
    // This picks a code certain to differ from the issued one: 111111 if the server sent 000000,
    // and 000000 otherwise.
    type(a, R.id.login_code_input_et, "000000".equals(backend.lastCaptcha("13800000000")) ? "111111" : "000000");
    click(a, R.id.sign_in_button);
    await(() -> "验证码错误".equals(dialogText()));
    assertNull(UserLocal.getUserToken());

    click(a, R.id.account_login);
    type(a, R.id.password, "12345");
    click(a, R.id.sign_in_button);
    // Five characters fail the local length rule, so the toast is checked right after the click
    // without waiting for the server.
    assertEquals("密码为6—32个数字或字母的字符", toast());
    type(a, R.id.password, "wrong123");
    click(a, R.id.sign_in_button);
    await(() -> "密码错误".equals(dialogText()));
    assertNull(UserLocal.getUserToken());
  }

  @Test
  public void passwordRules() {
    assertTrue(StringUtils.isPassword("guide1"));
    // Twenty characters pass and twenty-one fail. Together with the six-character case above and
    // the five-character case below, this pins both ends of the accepted length. The case with a
    // space is refused as well.
    assertTrue(StringUtils.isPassword("guide123456789012345"));
    assertFalse(StringUtils.isPassword("guide1234567890123456"));
    assertFalse(StringUtils.isPassword("12345"));
    assertFalse(StringUtils.isPassword("abc 123"));
    assertFalse(StringUtils.isPassword(""));
  }
}
