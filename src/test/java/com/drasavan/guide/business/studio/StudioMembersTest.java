/*
 * Checks the studio member list and member detail screens of S1001 against the test backend,
 * signed in through signIn as the owner or as another member. members() builds the list screen,
 * waits for rows and lays the RecyclerView out at a fixed size so its children exist. openMember
 * taps a row and builds the detail screen from the intent the list started. The owner changes a
 * member's roles, reopens that row to see them, then removes the member and expects one row fewer.
 * A non-owner's removal is refused and the count stays unchanged.
 */
package com.drasavan.guide.business.studio;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.studio.activity.StudioMemberActivity;
import com.drasavan.guide.business.studio.activity.StudioMemberDetailActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudioMembersTest extends WithBackend {

  /**
   * Every user here belongs to S1001. The provider id doubles as the user id, and the ut token is
   * passed as given.
   */
  private static void signIn(String providerId, String ut) {
    LoginBean user = new LoginBean();
    user.setUt(ut);
    user.setUserId(providerId);
    user.setProviderId(providerId);
    user.setStudioId("S1001");
    UserLocal.setUser(user);
  }

  /** The member list, loaded; the detail screen of the row at index. */
  private static RecyclerView members() {
    StudioMemberActivity list = Robolectric.buildActivity(StudioMemberActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.page_list_recyclerveiw);
    // Rows arrive asynchronously, and an empty adapter would leave nothing to tap.
    await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    // A RecyclerView creates no child views until it is measured and laid out, so getChildAt would
    // return null without these two calls.
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 1920);
    return rows;
  }

  private static StudioMemberDetailActivity openMember(int index) {
    RecyclerView rows = members();
    // index is a child index, valid only for rows that fit in the 1920-pixel layout height.
    rows.getChildAt(index).performClick();
    // The detail screen is not run automatically, so the intent the list started is taken here and
    // built into a new activity.
    Intent next = shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity();
    return Robolectric.buildActivity(StudioMemberDetailActivity.class, next).setup().get();
  }

  /**
   * Returns the latest AlertDialog once it is showing. An earlier dialog that is still the latest
   * one would also pass this wait.
   */
  private static AlertDialog awaitAlert() {
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void ownerChangesARoleThenRemovesTheMember() {
    signIn("P1001", "ut-seed-1001");
    StudioMemberDetailActivity detail = openMember(1);
    assertEquals("李师傅", ((TextView) detail.findViewById(R.id.studio_member_nickname)).getText().toString());
    // Opens the role dialog as a fragment, and idling the main looper commits it so
    // getFragments().get(0) finds it.
    detail.findViewById(R.id.studio_modify_layout).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Fragment dialog = detail.getSupportFragmentManager().getFragments().get(0);
    ((CheckBox) dialog.requireView().findViewById(R.id.studio_driver_checkbox)).setChecked(true);
    ((CheckBox) dialog.requireView().findViewById(R.id.studio_assistant_checkbox)).setChecked(true);
    // Driver and assistant are both checked before confirming, and the reopened screen later shows
    // them as two roles joined by a bar.
    dialog.requireView().findViewById(R.id.modify_role_sure_btn).performClick();
    AlertDialog updated = awaitAlert();
    assertEquals("已更新角色，请尽快让成员登录纯粹英雄APP，提交新角色对应的资料", shadowOf(updated).getMessage().toString());
    // Confirming the update alert finishes the detail screen.
    updated.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(detail::isFinishing);
    ((DialogFragment) dialog).dismissAllowingStateLoss();

    // A fresh list and detail screen are built, so the role shown comes from the backend again
    // rather than from the first screen.
    StudioMemberDetailActivity again = openMember(1);
    assertEquals("司机|助理", ((TextView) again.findViewById(R.id.studio_member_role)).getText().toString());
    again.findViewById(R.id.studio_member_remove).performClick();
    // The removal asks for confirmation first, and its positive button sends the request.
    awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(again::isFinishing);
    assertEquals("当前成员已被移除", ShadowToast.getTextOfLatestToast());
    // Two rows remain, one fewer than the three the non-owner test still sees.
    assertEquals(2, members().getAdapter().getItemCount());
  }

  @Test
  public void onlyTheOwnerEditsMembers() {
    // P1005 is not the owner of S1001 and signs in with its own token.
    signIn("P1005", "ut-seed-1005");
    StudioMemberDetailActivity detail = openMember(2);
    detail.findViewById(R.id.studio_member_remove).performClick();
    // The confirm alert is answered here. The backend's refusal then arrives as a second alert.
    awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AlertDialog refused = awaitAlert();
    assertEquals("仅工作室负责人可操作", shadowOf(refused).getMessage().toString());
    // Nothing was removed, so the list still holds three rows.
    assertEquals(3, members().getAdapter().getItemCount());
  }
}
