/*
 * Checks what the invitations screen does after a password sign-in: it shows the invitation of the
 * studio in a dialog with title, description and expiry. Accepting joins that studio and opens the
 * main screen, and the settled invitation is not shown again. Rejecting still opens the main
 * screen, but the stored user then belongs to another studio.
 */
package com.drasavan.guide.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.R;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.dialog.InviteDialog;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Studio invitations after sign-in (InviteActivity, InviteDialog): accept or reject. */
@RunWith(AndroidJUnit4.class)
public class InviteActivityTest extends SignInScreens {

  /**
   * Signs in with the given mobile and returns the start the sign-in screen asked for; for
   * accounts with an invitation that is the invitations screen.
   */
  private static Intent signIn(String mobile) {
    LoginActivity a = openLogin(china());
    signInByPassword(a, mobile, "guide123");
    return awaitStarted(a);
  }

  /**
   * Polls the fragment manager until an InviteDialog is added and has created its view. The
   * one-element array holds the found dialog because the lambda can only write to an effectively
   * final variable.
   */
  private static View dialog(InviteActivity a) {
    InviteDialog[] shown = new InviteDialog[1];
    await(() -> {
      for (Fragment f : a.getSupportFragmentManager().getFragments()) {
        if (f instanceof InviteDialog) shown[0] = (InviteDialog) f;
      }
      return shown[0] != null && shown[0].getView() != null;
    });
    return shown[0].requireView();
  }

  @Test
  public void acceptingJoinsTheStudioAndOpensMain() {
    Intent invitations = signIn("13800000001");
    InviteActivity a = open(InviteActivity.class, invitations);
    View d = dialog(a);
    assertEquals("东京行旅工作室邀请您加入", text(d, R.id.titleTv));
    assertEquals("加入后可接工作室派发的东京地区订单", text(d, R.id.descTv));
    assertEquals("接受（2099-12-31）", text(d, R.id.configTv));
    click(d, R.id.configTv);
    // Accepting starts the main screen and stores the studio of the invitation in the local user.
    assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    assertEquals("S1001", UserLocal.getUser().getStudioId());
    // settled: opened again, the screen finds none and closes
    InviteActivity again = open(InviteActivity.class, invitations);
    await(again::isFinishing);
  }

  @Test
  public void rejectingJoinsAStudioOfOnesOwn() {
    InviteActivity a = open(InviteActivity.class, signIn("13800000003"));
    View d = dialog(a);
    assertEquals("东京行旅工作室邀请您加入", text(d, R.id.titleTv));
    // The reject button's id is cancleTv.
    click(d, R.id.cancleTv);
    assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    String studio = UserLocal.getUser().getStudioId();
    assertNotNull(studio);
    // The user is still given a studio, but not the one that sent the invitation.
    assertNotEquals("S1001", studio);
  }
}
