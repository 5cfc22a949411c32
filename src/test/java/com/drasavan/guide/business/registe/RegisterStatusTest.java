/*
 * Opens the registration status page as one of several seeded providers and checks, per audit
 * state, the title, which parts show and where the action button leads. signIn stores a LoginBean
 * whose token is derived from the provider id, and open() builds the activity, then waits for the
 * title as the sign that the server's audit answer has been applied. Result lists are measured and
 * laid out by hand so their rows exist before they are read. Started activities are read from
 * Robolectric's shadows after the page finishes.
 */
package com.drasavan.guide.business.registe;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.business.registe.dialog.CommonWeChatDialog;
import com.drasavan.guide.business.registe.info.RegisterGuidePageFragment;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older registration status page over the server's audit of the signed-in provider. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStatusTest extends WithBackend {

  @Before
  public void freshAccess() {
    // Each test starts without a stored access key.
    UserLocal.INSTANCE.setAccessKey(null);
  }

  private static void signIn(String providerId) {
    LoginBean user = new LoginBean();
    // Drops the leading letter of the id: "P1006" gives "ut-seed-1006".
    user.setUt("ut-seed-" + providerId.substring(1));
    user.setUserId(providerId);
    user.setProviderId(providerId);
    UserLocal.setUser(user);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The status page of the provider, once its audit has arrived. */
  private static RegisterStatusActivity open(String providerId) {
    signIn(providerId);
    RegisterStatusActivity page = Robolectric.buildActivity(RegisterStatusActivity.class).setup().get();
    // The title stays empty until the audit answer is applied, so reading earlier would see
    // nothing.
    await(() -> !text(page.getWindow().getDecorView(), R.id.register_status_title).isEmpty());
    return page;
  }

  @Test
  public void notSubmittedOpensTheGuideThenTheWizard() {
    RegisterStatusActivity page = open("P1002");
    assertEquals("欢迎加入", text(page.getWindow().getDecorView(), R.id.register_status_title));
    assertEquals(View.VISIBLE, page.findViewById(R.id.register_status_container).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.register_status_result).getVisibility());

    page.findViewById(R.id.register_status_action_btn).performClick();
    // Exactly one fragment means the guide page has been added.
    await(() -> page.getSupportFragmentManager().getFragments().size() == 1);
    assertEquals("提交资料", page.getTitle().toString());
    Fragment guide = page.getSupportFragmentManager().getFragments().get(0);
    // The guide lists five items to prepare.
    assertEquals(5, ((RecyclerView) guide.requireView().findViewById(R.id.register_ready_list)).getAdapter().getItemCount());

    guide.requireView().findViewById(R.id.register_ready_btn).performClick();
    // The guide's button closes this page; only after it finishes is the started intent checked.
    await(page::isFinishing);
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(ProviderManagementActivity.class.getName(), next.getComponent().getClassName());
  }

  /** The guide page closed with back opens again, filled, on the next tap. */
  @Test
  public void theGuideClosedWithBackOpensAgain() {
    RegisterStatusActivity page = open("P1002");
    page.findViewById(R.id.register_status_action_btn).performClick();
    await(() -> guide(page) != null);
    // Back removes the guide; guide() ignores fragments no longer added, so null confirms the
    // removal.
    page.onBackPressed();
    await(() -> guide(page) == null);

    page.findViewById(R.id.register_status_action_btn).performClick();
    await(() -> guide(page) != null);
    assertEquals("提交资料", page.getTitle().toString());
    // The reopened guide is filled again with all five items.
    assertEquals(5, ((RecyclerView) guide(page).requireView().findViewById(R.id.register_ready_list)).getAdapter().getItemCount());
  }

  /** The guide page added to the screen, if any. */
  private static Fragment guide(RegisterStatusActivity page) {
    for (Fragment f : page.getSupportFragmentManager().getFragments()) {
      // isAdded keeps a removed instance from counting as shown.
      if (f instanceof RegisterGuidePageFragment && f.isAdded()) return f;
    }
    return null;
  }

  @Test
  public void refusedItemsAreListedForEditingWhileAReviewIsOnlyFollowed() {
    RegisterStatusActivity page = open("P1006");
    assertEquals("资料审核未通过", text(page.getWindow().getDecorView(), R.id.register_status_title));
    RecyclerView reasons = page.findViewById(R.id.register_status_result);
    await(() -> reasons.getAdapter() != null);
    // Both specs 0 mean an unspecified size; measuring and laying out creates the rows, so
    // getChildAt does not return null.
    reasons.measure(0, 0);
    reasons.layout(0, 0, 1080, 1920);
    assertEquals(1, reasons.getAdapter().getItemCount());
    assertEquals("个人身份信息", text(reasons.getChildAt(0), R.id.register_item_title));
    // Each refused field's reason is one bullet line ending in a newline.
    assertEquals("\u2022 请填写与证件一致的真实姓名\n", text(reasons.getChildAt(0), R.id.register_item_sub_title));
    assertEquals("修改信息", text(page.getWindow().getDecorView(), R.id.register_status_action_btn));
    page.findViewById(R.id.register_status_action_btn).performClick();
    // No wait here: the edit button finishes the page during the click.
    assertTrue(page.isFinishing());
    assertEquals(ProviderManagementActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    // A second provider in the same test: under review, the page shows only progress and a contact
    // button.
    RegisterStatusActivity review = open("P1007");
    assertEquals("资料已提交", text(review.getWindow().getDecorView(), R.id.register_status_title));
    assertEquals(View.VISIBLE, review.findViewById(R.id.register_status_container).getVisibility());
    assertEquals(View.GONE, review.findViewById(R.id.register_status_result).getVisibility());
    assertEquals("联系我们", text(review.getWindow().getDecorView(), R.id.register_status_action_btn));
  }

  @Test
  public void refusedShowsTheReasonAndTheContact() {
    RegisterStatusActivity page = open("P1010");
    assertEquals("资料审核未通过", text(page.getWindow().getDecorView(), R.id.register_status_title));
    // A refusal with a general reason hides the progress and shows the reason list instead.
    assertEquals(View.GONE, page.findViewById(R.id.register_status_container).getVisibility());
    RecyclerView reasons = page.findViewById(R.id.register_status_result);
    assertEquals(View.VISIBLE, reasons.getVisibility());
    reasons.measure(0, 0);
    reasons.layout(0, 0, 1080, 1920);
    assertEquals("未通过原因", text(reasons.getChildAt(0), R.id.register_item_title));
    assertEquals("服务城市暂不招募新司导", text(reasons.getChildAt(0), R.id.register_item_sub_title));

    assertEquals("联系我们", text(page.getWindow().getDecorView(), R.id.register_status_action_btn));
    page.findViewById(R.id.register_status_action_btn).performClick();
    await(() -> page.getSupportFragmentManager().getFragments().size() == 1);
    // The contact button opens a CommonWeChatDialog as the page's only fragment.
    assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof CommonWeChatDialog);
  }

  /** A level given hides the progress (the pass notice itself comes with main: OlderMainTest). */
  @Test
  public void levelGivenHidesTheProgress() {
    RegisterStatusActivity page = open("P1009");
    // P1009's audit hides the progress container.
    assertEquals(View.GONE, page.findViewById(R.id.register_status_container).getVisibility());
  }

  @Test
  public void terminatedAccountSignsOut() {
    signIn("P1005");
    TerminationAgreementActivity page = Robolectric.buildActivity(TerminationAgreementActivity.class).setup().get();
    page.findViewById(R.id.termination_logout).performClick();
    await(page::isFinishing);
    // Signing out leaves no stored user.
    assertNull(UserLocal.getUser());
    Application app = ApplicationProvider.getApplicationContext();
    // The login screen is read from the application's shadow, not the page's.
    assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
