/*
 * Drives the studio invite screen under Robolectric against the WithBackend backend, always signed
 * in as the owner of studio S1001. inviteDriver stores that user, fills the name and mobile fields
 * and taps invite. The answer arrives asynchronously, so each test polls with await before reading
 * it. A successful invite shows the success dialog fragment, and both its confirm button and a
 * cancel close the screen. Inviting the same name and mobile a second time within one test brings
 * a platform alert instead, and its confirm also closes the screen.
 */
package com.drasavan.guide.business.studio;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.studio.activity.StudioInviteMemberActivity;
import com.drasavan.guide.business.studio.dialog.StudioInviteSuccessDialog;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StudioInviteTest extends WithBackend {

  /** The invite screen of the owner of S1001, filled in with a driver to invite. */
  private static StudioInviteMemberActivity inviteDriver(String name, String mobile) {
    // The user is stored before buildActivity, so it is already in place when setup() creates and
    // resumes the screen.
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setProviderId("P1001");
    user.setStudioId("S1001");
    user.setAreaCode("86");
    UserLocal.setUser(user);
    // setup() takes the activity through create, start and resume, so its views exist before the
    // fields are filled.
    StudioInviteMemberActivity a = Robolectric.buildActivity(StudioInviteMemberActivity.class).setup().get();
    ((EditText) a.findViewById(R.id.studio_invite_name)).setText(name);
    ((EditText) a.findViewById(R.id.invite_phone_number)).setText(mobile);
    // The tap only starts the request, so callers wait for its result with await.
    a.findViewById(R.id.studio_invite_btn).performClick();
    return a;
  }

  @Test
  public void ownerInvitesADriverOnce() {
    StudioInviteMemberActivity a = inviteDriver("刘师傅", "13911112222");
    // The dialog fragment is added asynchronously. Waiting for exactly one fragment and for its
    // view avoids reading a dialog whose layout is not yet inflated.
    await(() -> a.getSupportFragmentManager().getFragments().size() == 1 && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
    StudioInviteSuccessDialog done = (StudioInviteSuccessDialog) a.getSupportFragmentManager().getFragments().get(0);
    assertEquals("已邀请刘师傅成为工作室司机", ((TextView) done.requireView().findViewById(R.id.invite_success_desc)).getText().toString());
    // Only the start of the validity text is fixed, and the rest is not checked.
    assertTrue(((TextView) done.requireView().findViewById(R.id.invite_success_content)).getText().toString().startsWith("邀请10天内有效"));
    // Confirming the success dialog must finish the host screen, which the next await checks.
    done.requireView().findViewById(R.id.invite_success_sure_btn).performClick();
    await(a::isFinishing);

    // This second screen uses the same name and mobile within the same test, and the test expects
    // a refusal rather than a success dialog.
    StudioInviteMemberActivity again = inviteDriver("刘师傅", "13911112222");
    // The refusal comes as a platform AlertDialog tracked by ShadowAlertDialog, not as a fragment,
    // so it is polled until it is showing.
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("已邀请过该成员，请勿重复添加", shadowOf(refused).getMessage().toString());
    // The refusal's positive button also closes the invite screen.
    refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(again::isFinishing);
  }

  /** Backing out of the success dialog closes the invite screen, as its button does. */
  @Test
  public void backingOutOfTheSuccessDialogClosesTheScreen() {
    // Follows the same flow as the first test up to the success dialog, with another name and
    // mobile.
    StudioInviteMemberActivity a = inviteDriver("陈师傅", "13933334444");
    await(() -> a.getSupportFragmentManager().getFragments().size() == 1 && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
    StudioInviteSuccessDialog done = (StudioInviteSuccessDialog) a.getSupportFragmentManager().getFragments().get(0);
    // cancel() acts like backing out of the dialog, and it must lead to the same finish as the
    // confirm button.
    done.requireDialog().cancel();
    await(a::isFinishing);
  }
}
