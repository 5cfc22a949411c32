/*
 * Checks three settings screens against the test backend, each after a seed user is put into
 * UserLocal. The first test unbinds WeChat push and turns push back on, and the second opens the
 * developer route switch with the user's access key. The third shows the phone in settings and
 * signs out. Each builds its activity with Robolectric, and the backend-driven checks poll with
 * await before acting.
 */
package com.drasavan.guide.business.my;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.dev.DevSettingsActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.shell.CommonWebActivity;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithBackend {

  /**
   * Sets only the ids and the token: no studio, area code or phone.
   */
  private static void signIn(String providerId, String ut) {
    LoginBean user = new LoginBean();
    user.setUt(ut);
    user.setUserId(providerId);
    user.setProviderId(providerId);
    UserLocal.setUser(user);
  }

  @Test
  public void unbindsWeChatThenTurnsPushBackOn() {
    signIn("P1001", "ut-seed-1001");
    WeChatPushSettingActivity screen = Robolectric.buildActivity(WeChatPushSettingActivity.class).setup().get();
    TextView info = screen.findViewById(R.id.push_wx_bind_info);
    Switch push = screen.findViewById(R.id.push_wetchat_switch);
    // The bound account's name shows once the screen has loaded it from the backend.
    await(() -> "已绑定微信：王导的微信".equals(info.getText().toString()));

    // The confirmation is an AppCompat dialog, so it is taken from ShadowDialog rather than
    // ShadowAlertDialog, and its negative button confirms the unbind.
    screen.findViewById(R.id.wx_unbind).performClick();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // After the unbind, push is switched off and the bound-account row is hidden.
    await(() -> !push.isChecked() && screen.findViewById(R.id.push_wx_bind_info_layout).getVisibility() == View.GONE);

    push.performClick(); // push on again, but no WeChat is bound any more
    await(() -> info.getText().toString().startsWith("暂无已绑定的微信号"));
    // With nothing bound, the unbind button is hidden.
    assertEquals(View.GONE, screen.findViewById(R.id.wx_unbind).getVisibility());
  }

  @Test
  public void routeSwitchOpensWithTheAccessKey() {
    signIn("P1001", "ut-seed-1001");
    // The access key is fetched after sign-in, and the route page needs it, so the test waits for
    // it first.
    await(() -> UserLocal.getAccessKey() != null);
    DevSettingsActivity dev = Robolectric.buildActivity(DevSettingsActivity.class).setup().get();
    DevSettingsActivity.SettingsFragment prefs = (DevSettingsActivity.SettingsFragment) dev.getSupportFragmentManager().findFragmentById(R.id.settings);
    String ak = UserLocal.getAccessKey(); // the app's own key fetch may still replace it later
    // The first row of the preference list is the route switch.
    prefs.getListView().getChildAt(0).performClick();
    Application app = ApplicationProvider.getApplicationContext();
    // The start is recorded on the application's shadow, so it is polled there.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
    // The url is the fixed page with the key captured above appended as the ak parameter.
    assertEquals("https://admin.example/app/switchRoute.html?ak=" + ak, next.getStringExtra("url"));
  }

  @Test
  public void showsThePhoneAndSignsOut() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1005");
    user.setUserId("P1005");
    user.setProviderId("P1005");
    user.setAreaCode("86");
    user.setMobile("13800000005");
    UserLocal.setUser(user);
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Formatted as "+", the area code, a space, then the mobile, so "86" and "13800000005" give
    // "+86 13800000005".
    assertEquals("+86 13800000005", ((TextView) settings.findViewById(R.id.setting_change_phone_version)).getText().toString());

    settings.findViewById(R.id.setting_exit_btn).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    // The positive button confirms the sign-out; the screen then finishes and UserLocal no longer
    // holds a user.
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(settings::isFinishing);
    assertNull(UserLocal.getUser());
  }
}
