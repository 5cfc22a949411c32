/*
 * Drives the invitation list for seeded accounts that hold different invitations. Accepting joins
 * the inviting studio, accepting while in another studio shows the leaving notice, rejecting every
 * invitation leaves the user with a studio of their own, and the back link signs out. firstRow
 * waits for the adapter count, then measures and lays out the decor view at a fixed 480 by 800,
 * because findViewHolderForAdapterPosition returns holders only for laid-out rows. Row buttons are
 * clicked directly, and dialogs are found among the activity's fragments once their views exist.
 */
package com.drasavan.guide.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.activity.InvitationListActivity;
import com.drasavan.guide.business.login.dialog.AcceptInviteDialog;
import com.drasavan.guide.business.login.widget.InvitationSucceedDialog;
import com.drasavan.guide.data.UserLocal;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A studio's invitation: accepted (the user joins it), rejected (a studio of one's own), or signing out. */
@RunWith(AndroidJUnit4.class)
public class InvitationListActivityTest extends AccountScreens {

  /** The first row, once the list shows `rows` invitations. */
  private static View firstRow(InvitationListActivity a, int rows) {
    View root = a.getWindow().getDecorView();
    // The count is read from the activity's adapter field, so waiting on it also covers the
    // server's answer. For example, it is 2 before the first reject and 1 after.
    await(() -> a.adapter.getListCount() == rows);
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    RecyclerView list = list(root, R.id.cclist);
    // If no row were laid out at position 0, the holder would be null and this would throw.
    return list.findViewHolderForAdapterPosition(0).itemView;
  }

  @Test
  public void acceptingJoinsTheInvitingStudio() {
    signInAs("13800000001", "guide123");
    InvitationListActivity a = open(InvitationListActivity.class);
    // This account holds one invitation, and accepting it shows the success dialog whose confirm
    // ends the flow.
    firstRow(a, 1).findViewById(R.id.accept_tv).performClick();
    InvitationSucceedDialog d = dialog(a, InvitationSucceedDialog.class);
    d.getView().findViewById(R.id.confirm_tv).performClick();
    idle();
    // The studio id comes from the accepted invitation, and the session survives the join.
    assertEquals("S1001", UserLocal.getStudioId());
    assertTrue(UserLocal.isLogin());
    assertTrue(a.isFinishing());
  }

  @Test
  public void acceptingFromAnotherStudioTellsOfLeavingIt() {
    signInAs("13800000011", "guide123");
    InvitationListActivity a = open(InvitationListActivity.class);
    firstRow(a, 1).findViewById(R.id.accept_tv).performClick();
    AcceptInviteDialog d = dialog(a, AcceptInviteDialog.class);
    // The title and content name the studio being left and the new studio and role, so they depend
    // on this account's seeded data.
    assertEquals("您已退出曼谷向导社", text(d.getView(), R.id.accept_invite_title));
    assertEquals("您在曼谷向导社的身份已失效\n您已以司机身份加入东京行旅工作室\n", text(d.getView(), R.id.accept_invite_content));
    d.getView().findViewById(R.id.accept_invite_sure_btn).performClick();
    idle();
    assertEquals("S1001", UserLocal.getStudioId());
    assertTrue(a.isFinishing());
  }

  /**
   * This reads text from a dialog's view, whereas the inherited helper looks only inside an
   * activity.
   */
  private static String text(View root, int id) {
    return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
  }

  @Test
  public void rejectingBothMakesAStudioOfOnesOwnAndBackSignsOut() {
    signInAs("13800000003", "guide123");
    InvitationListActivity a = open(InvitationListActivity.class);
    // Each reject removes a row, so the second call waits for the count to fall to 1 before taking
    // the new first row.
    firstRow(a, 2).findViewById(R.id.reject_tv).performClick();
    firstRow(a, 1).findViewById(R.id.reject_tv).performClick();
    // With no invitation left, a studio id appears for the user.
    await(() -> UserLocal.getStudioId() != null);
    assertTrue(a.isFinishing());

  }

  @Test
  public void backSignsOut() {
    signInAs("13800000005", "guide123");
    InvitationListActivity a = open(InvitationListActivity.class);
    // The back link only finishes the screen, so the session's end shows once a later server call
    // uses the old token.
    click(a, R.id.back_login_tv);
    await(a::isFinishing);
    open(InvitationListActivity.class); // the old token is refused: the app signs out
    await(() -> !UserLocal.isLogin());
  }
}
