package com.drasavan.guide.business.my;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithBackend {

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
    assertEquals("+86 13800000005", ((TextView) settings.findViewById(R.id.setting_change_phone_version)).getText().toString());

    settings.findViewById(R.id.setting_exit_btn).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(settings::isFinishing);
    assertNull(UserLocal.getUser());
  }
}
