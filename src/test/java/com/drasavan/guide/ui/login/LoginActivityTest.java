/*
 * Exercises the sign-in screen against the local backend, reading the stored user from UserLocal
 * after each step. The SMS path types the number, asks for a code, reads the issued code back from
 * the backend and fills the code boxes, after which the next screen is started. The tests then
 * check where each outcome of sign-in leads (main screen, invitations, joining a studio), the
 * refusals and a stopped server, the loaded agreement texts, the resend countdowns that end in a
 * mail code, the forgot-password page and a sign-out started from another screen.
 */
package com.drasavan.guide.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.R;
import com.drasavan.guide.base.utils.CCSharedPre;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.dialog.MailDialog;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.drasavan.guide.ui.widget.verify.VerificationCodeView;
import com.drasavan.guide.backend.LocalBackend;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Sign-in (ui/login): SMS code, password, the LoginBean's outcomes, the mail code, forgot password, sign-out. */
@RunWith(AndroidJUnit4.class)
public class LoginActivityTest extends SignInScreens {

  /**
   * Puts one character into each box of the code view in turn. Nothing else is clicked afterwards,
   * so the screen sends the code itself once the boxes are full, and idle lets that happen.
   */
  private static void typeCode(LoginActivity a, String code) {
    VerificationCodeView boxes = a.findViewById(R.id.verifyCodeView);
    for (int i = 0; i < code.length(); i++) {
      ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
    }
    idle();
  }

  @Test
  public void smsCodeSignInOfACompleteAccountOpensMain() {
    LoginActivity a = openLogin(china());
    assertEquals("中国 - 北京", text(root(a), R.id.cityNameTv));
    assertEquals("+86", text(root(a), R.id.areCodeTv));
    askForCode(a, "13800000000");
    assertEquals("验证码已发送至 +86 13800000000", text(root(a), R.id.phoneNumTv));
    // The resend button counts down from 60 seconds as soon as the code is sent.
    assertEquals("重新获取(60)", text(root(a), R.id.resetTv));
    // lastCaptcha gives the latest code the local backend issued for that number, so the test
    // types what a user would have received.
    typeCode(a, backend.lastCaptcha("13800000000"));
    Intent main = awaitStarted(a);
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    LoginBean user = UserLocal.getUser();
    assertEquals("P1001", user.getProviderId());
    // The stored token is the one sign-in returned, not the account's seeded value.
    assertNotEquals("ut-seed-1001", user.getUt());
    // the chat account is fetched by providerId
    await(() -> UserLocal.getUser().getImToken() != null);
    assertEquals("g_P1001", UserLocal.getUser().getImId());
  }

  @Test
  public void passwordSignInWithAnInvitationOpensTheInvitations() {
    LoginActivity a = openLogin(china());
    signInByPassword(a, "13800000001", "guide123");
    Intent invite = awaitStarted(a);
    assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
    assertEquals("13800000001", invite.getStringExtra(InviteActivity.Companion.getPHONE_NUM()));
    // The country is passed on as a JSON string, so the test only checks that the area code is in
    // it.
    assertTrue(invite.getStringExtra("countryBean").contains("\"areaCode\":\"86\""));
    // The sign-in screen closes once it has handed the user to the invitations screen.
    assertTrue(a.isFinishing());
  }

  @Test
  public void signInWithoutStudioJoinsOneThenOpensMain() {
    LoginActivity a = openLogin(china());
    signInByPassword(a, "13800000002", "guide123");
    assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    // join gave the provider a studio of its own, kept in the stored user
    assertNotNull(UserLocal.getUser().getStudioId());
    // Mobile 13800000002 belongs to provider P1003 in the backend's data.
    assertEquals("P1003", UserLocal.getUser().getProviderId());
  }

  @Test
  public void backOnTheCodeStepReturnsToThePhoneStep() {
    LoginActivity a = openLogin(china());
    askForCode(a, "13800000000");
    a.onBackPressed();
    idle();
    assertFalse(a.isFinishing());
    // The code step's view is gone and the phone step's button is back.
    assertNull(a.findViewById(R.id.verifyCodeView));
    assertNotNull(a.findViewById(R.id.getVerify));
    // the left step's countdown ends without touching it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
  }

  @Test
  public void wrongCodeIsRefusedAndTheBoxesEmptied() {
    LoginActivity a = openLogin(china());
    askForCode(a, "13800000000");
    String right = backend.lastCaptcha("13800000000");
    // Chooses a code that is sure to differ from the issued one: "111111" when the issued code is
    // "000000", otherwise "000000".
    typeCode(a, right.equals("000000") ? "111111" : "000000");
    await(() -> "验证码错误".equals(lastToast()));
    VerificationCodeView boxes = a.findViewById(R.id.verifyCodeView);
    // After a refusal the first box is empty again, so the user can type the code afresh.
    assertEquals("", ((EditText) boxes.getChildAt(0)).getText().toString());
    assertNull(shadowOf(a).getNextStartedActivity());
    assertFalse(signedIn());
    // the right code still signs in
    typeCode(a, right);
    assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
  }

  @Test
  public void emptyFieldsAndNoAgreementSendNothing() {
    LoginActivity a = openLogin(china());
    // Without the agreement ticked, asking for a code only shows a toast.
    click(root(a), R.id.getVerify);
    assertEquals("请勾选用户协议", lastToast());
    click(root(a), R.id.phone_agree_ch_layout);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    click(root(a), R.id.getVerify); // agreed, but no phone: stays on the phone step
    assertNull(a.findViewById(R.id.verifyCodeView));

    click(root(a), R.id.passwordTv);
    type(root(a), R.id.phoneInputEt, "13800000000");
    click(root(a), R.id.phone_agree_ch_layout);
    click(root(a), R.id.loginTv);
    // With number and agreement but no password, sign-in is refused on the screen before any
    // request.
    assertEquals("请先输入密码", lastToast());
    assertFalse(signedIn());
  }

  @Test
  public void serverRefusalsAndAnUnreachableServerShowTheirMessages() {
    LoginActivity a = openLogin(china());
    signInByPassword(a, "13800000000", "wrong");
    await(() -> "密码错误".equals(lastToast()));
    assertFalse(signedIn());
    // Keeps the port so the backend can be started again on it in finally, where the app still
    // sends its requests.
    int port = java.net.URI.create(backend.url()).getPort();
    backend.stop();
    try {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      click(root(a), R.id.loginTv);
      // the transport's failure is shown (its text depends on how the connection broke)
      await(() -> lastToast() != null && !"密码错误".equals(lastToast()));
      assertNull(shadowOf(a).getNextStartedActivity());
      assertFalse(signedIn());
    } finally {
      backend = LocalBackend.start(port);
    }
  }

  @Test
  public void signInScreenLoadsTheConfigurationData() {
    LoginActivity a = openLogin(china());
    await(() -> UserLocal.getAgreement() != null);
    String help = "遇到问题？<a href=\"https://guide.example/help.html\">联系客服</a> 400-000-0000";
    // The customer-service text is stored in UserLocal as the HTML the server sent.
    assertEquals(help, UserLocal.getAgreement().getCustomerService());
    WebView policy = a.findViewById(R.id.wevView);
    // The policy text reaches the WebView through loadDataWithBaseURL, which the shadow records
    // once the configuration answer has arrived.
    await(() -> shadowOf(policy).getLastLoadDataWithBaseURL() != null);
    assertEquals("登录即表示同意<a href=\"https://guide.example/privacy.html\">《隐私政策》</a>", shadowOf(policy).getLastLoadDataWithBaseURL().data);
    WebView customer = a.findViewById(R.id.customerTv);
    assertEquals(help, shadowOf(customer).getLastLoadDataWithBaseURL().data);
  }

  @Test
  public void afterTwoCountdownsTheCodeCanGoByMail() {
    LoginActivity a = openLogin(china());
    askForCode(a, "13800000000");
    String first = backend.lastCaptcha("13800000000");
    // Lets the first 60-second countdown run out, after which the button offers a resend.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    assertEquals("重新获取", text(root(a), R.id.resetTv));
    click(root(a), R.id.resetTv); // resend to the phone
    await(() -> "重新获取(60)".equals(text(root(a), R.id.resetTv)));
    // A resend issues a new code, so the backend's latest code differs from the first.
    assertNotEquals(first, backend.lastCaptcha("13800000000"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    // After a second countdown the button offers to send the code by mail.
    assertEquals("收取不到验证码，试试邮箱验证码", text(root(a), R.id.resetTv));
    click(root(a), R.id.resetTv);
    // The mail dialog is the first child fragment of the first fragment on the sign-in screen.
    MailDialog mail = (MailDialog) a.getSupportFragmentManager().getFragments().get(0)
        .getChildFragmentManager().getFragments().get(0);
    View dialog = mail.requireView();
    click(dialog, R.id.configTv);
    // An empty address is refused with a toast and sends nothing.
    assertEquals("请输入邮箱", lastToast());
    type(dialog, R.id.inputEt, "wang@guide.example");
    // Keeps the current code so the test can tell that the mail request issued a new one.
    String second = backend.lastCaptcha("13800000000");
    click(dialog, R.id.configTv);
    await(() -> "验证码已发送至邮箱 wang@guide.example".equals(text(root(a), R.id.phoneNumTv)));
    assertNotEquals(second, backend.lastCaptcha("13800000000"));
    assertEquals("重新获取邮箱验证码(60)", text(root(a), R.id.resetTv));
    // The dialog is dismissed once the mail code has been sent.
    assertFalse(mail.isAdded());
    // The mail code is checked for the same number, so typing it signs in like an SMS code.
    typeCode(a, backend.lastCaptcha("13800000000"));
    assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
  }

  @Test
  public void forgotPasswordOpensTheResetPageInTheContainer() {
    LoginActivity a = openLogin(china());
    click(root(a), R.id.passwordTv);
    click(root(a), R.id.forgetPasswordTv);
    // The reset page is started from the application context, so the start is read from the
    // application's shadow and not the activity's.
    Intent h5 = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
    assertEquals("9000000000000002", h5.getStringExtra(H5Activity.EXTRA_APP_ID));
    Bundle params = h5.getBundleExtra(H5Activity.EXTRA_PARAMS);
    assertEquals("/personalCenter/resetPassword/resetPassword", params.getString("page"));
    // The query carries the chosen country: its area code and its name, URI-encoded.
    assertTrue(params.getString("query").contains("areaCode=86&countryName=" + Uri.encode("中国")));
  }

  @Test
  public void signOutFromElsewhereClearsTheUserAndReturnsHere() {
    LoginActivity a = openLogin(china());
    signInByPassword(a, "13800000000", "guide123");
    awaitStarted(a);
    assertNotNull(UserLocal.getUser());
    Activity elsewhere = Robolectric.buildActivity(Activity.class).setup().get();
    // startLogout clears the stored user at once, before any screen is shown.
    LoginActivity.Companion.startLogout(elsewhere, UserLocal.getCountryData(), "登录已失效，请重新登录");
    assertNull(UserLocal.getUser());
    // The stored user info is the string "null" after sign-out.
    assertEquals("null", CCSharedPre.INSTANCE.getString("key_user_info"));
    assertEquals("登录已失效，请重新登录", lastToast());
    Intent back = shadowOf(elsewhere).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
    LoginActivity again = open(LoginActivity.class, back);
    // The new sign-in screen keeps the country passed to startLogout and opens on the phone step.
    assertEquals("中国 - 北京", text(root(again), R.id.cityNameTv));
    assertNotNull(again.findViewById(R.id.getVerify));
  }
}
