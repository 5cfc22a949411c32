/*
 * Exercises MainActivity against the WithBackend server, for the user stored in UserLocal. It
 * checks the role-based tabs, restarts the server asks for, the dialogs the start raises, the
 * studio's ad ticker, publishing, chat and invitations. Most tests go through main, which stores
 * the user JSON as a UserBean, builds the activity, idles the looper and drains the activities the
 * start opened by itself. Server answers arrive off the main thread, so await sleeps and idles the
 * looper until a condition holds. started reads the activities opened so far, and shown finds a
 * dialog fragment that has been laid out.
 */
package com.drasavan.guide.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;
import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.business.my.VideoPublishActivity;
import com.drasavan.guide.business.registe.TerminationAgreementActivity;
import com.drasavan.guide.business.registe.dialog.RegisterApplyPassDialog;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.shell.dialog.PrivatePolicyDialog;
import com.drasavan.guide.util.GsonUtil;
import com.garravex.mobile.action.ActionUtils;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older main screen as the studio S1001's driver sees it: tabs by role, the studio's ad ticker, the publish entry, the chat, the privacy policy. */
@RunWith(AndroidJUnit4.class)
public class OlderMainTest extends WithBackend {
  /**
   * The stored user is driver P1005 of studio S1001 with roleType 2. The role test swaps roleType
   * to 1, and the server then reports 2 again.
   */
  static final String DRIVER = "{\"providerId\":\"P1005\",\"userToken\":\"ut-seed-1005\",\"studioId\":\"S1001\",\"roleType\":2}";
  private Application app;

  @Before
  public void theApp() {
    app = ApplicationProvider.getApplicationContext();
  }

  /**
   * user is UserBean JSON. intent may be null, as most tests pass it.
   */
  private MainActivity main(String user, Intent intent) {
    UserLocal.setUserBean(GsonUtil.getInstance().fromJson(user, UserBean.class));
    MainActivity m = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    // Idling runs the work the start posts, so everything it opens is queued. The loop after it
    // then empties that queue, so later checks see only what the test itself triggers.
    shadowOf(Looper.getMainLooper()).idle();
    while (shadowOf(app).getNextStartedActivity() != null) ; // the start's own requests (battery settings)
    return m;
  }

  /** The screens started so far, newest first. */
  private List<String> started() {
    List<String> started = new ArrayList<>();
    // Each getNextStartedActivity call removes one intent, so the queue is empty afterwards.
    // String.valueOf turns an intent without a component into the text "null" instead of throwing.
    // Components are compared as ComponentName.toString() strings.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(String.valueOf(i.getComponent()));
    return started;
  }

  /**
   * Tries up to 100 times, 50 ms apart, idling the main looper after each sleep, which is about 5
   * s in all. The final assertTrue turns a condition that never held into a test failure.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  /** A driver has no shop tab (admins have): the tabs after it move one left, also for a push naming a tab. */
  @Test
  public void theShopTabIsForAdminsOnly() {
    // The tab index is passed as the string "3". For a driver it must land on pager item 1, the
    // messages tab.
    MainActivity m = main(DRIVER, new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_TAB_INDEX, "3"));
    assertEquals(View.GONE, m.findViewById(R.id.footer_shop_btn_layout).getVisibility());
    ViewPager pager = m.findViewById(R.id.pager);
    assertEquals(1, pager.getCurrentItem()); // tab "3": the messages
    assertTrue(m.findViewById(R.id.footer_letter_btn).isSelected());
    // For the driver, mine is item 2. The admin layout in the start test puts it at 3.
    m.findViewById(R.id.footer_mine_btn).performClick();
    assertEquals(2, pager.getCurrentItem());
  }

  /** A role the server changed restarts main with it (the tabs are built by role). */
  @Test
  public void aChangedRoleRestartsMain() throws Exception {
    // Stores roleType 1 while the backend reports role 2 for P1005. The activity is built
    // directly, not through main, so the restart it starts is not drained away.
    UserLocal.setUserBean(GsonUtil.getInstance().fromJson(DRIVER.replace("\"roleType\":2", "\"roleType\":1"), UserBean.class));
    MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The restart finishes this instance once the server's answer has come in, hence the wait.
    await(m::isFinishing);
    // UserLocal now holds the server's role 2, which the new main uses to build its tabs.
    assertEquals(2, UserLocal.getRole());
    assertTrue(started().contains(new ComponentName(app, MainActivity.class).toString()));
  }

  /** A member whose studio ended the cooperation is sent to the termination agreement. */
  @Test
  public void anEndedCooperationOpensTheTerminationAgreement() throws Exception {
    // Sets P1005's cooperation value on the backend to 41. The finally block puts it back to 0 for
    // the other tests.
    backend.shell.cooperation("P1005", 41);
    try {
      UserLocal.setUserBean(GsonUtil.getInstance().fromJson(DRIVER, UserBean.class));
      MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
      await(m::isFinishing);
      assertTrue(started().contains(new ComponentName(app, TerminationAgreementActivity.class).toString()));
    } finally {
      backend.shell.cooperation("P1005", 0);
    }
  }

  /** A guide given a level is congratulated with its services until confirming it. */
  @Test
  public void aGivenLevelIsShownUntilConfirmed() throws Exception {
    // P1009 has roleType 0 and no studioId. The congratulation dialog follows a later server
    // answer, so the test waits for it.
    MainActivity m = main("{\"providerId\":\"P1009\",\"userToken\":\"ut-seed-1009\",\"roleType\":0}", null);
    // shown returns only a fragment that has a view, so this waits until the dialog is laid out,
    // not merely added.
    await(() -> shown(m, RegisterApplyPassDialog.class) != null);
    View dialog = shown(m, RegisterApplyPassDialog.class).getView();
    assertEquals("恭喜您成为「金牌司导」", ((TextView) dialog.findViewById(R.id.register_apply_pass_title)).getText().toString());
    // The click is expected to send the confirmation. The backend records it for P1009 off the
    // main thread, so the record is awaited.
    dialog.findViewById(R.id.register_apply_pass_action_btn).performClick();
    await(() -> backend.levelConfirmed("P1009"));
  }

  /**
   * The ticker stays hidden until the studio's lamps arrive from the backend. The lamp text and
   * the notice address below are what the backend serves for S1001.
   */
  @Test
  public void theTickerShowsTheStudiosLampsAndATapRunsItsAction() throws Exception {
    MainActivity m = main(DRIVER, null);
    View ticker = m.findViewById(R.id.main_top_msg_list);
    await(() -> ticker.getVisibility() == View.VISIBLE);
    TextView lamp = m.findViewById(R.id.cc_ad_item_text);
    assertEquals("东京行旅工作室：本周六箱根线路加开两班", lamp.getText().toString());

    lamp.performClick();
    // Reads the activity's own started queue. The tap opens CommonWebActivity with the notice
    // address in "url".
    Intent page = shadowOf(m).getNextStartedActivity();
    assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("https://guide.example/notice/hakone.html", page.getStringExtra("url"));
  }

  @Test
  public void publishOpensTheTipPageUntilThePageSendsReleaseVideo() throws Exception {
    // Clears the stored flag so the first click opens the tip page. The page's releaseVideo action
    // sets it again, which the second click checks.
    CCSharedPre.getIns().saveBoolean("key_publish_tip_page", false);
    MainActivity m = main(DRIVER, null);
    m.findViewById(R.id.footer_publish_content_layout).performClick();
    // peek leaves the intent queued, so the next line can take it.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent tip = shadowOf(app).getNextStartedActivity();
    assertEquals(CommonWebActivity.class.getName(), tip.getComponent().getClassName());
    // The URL is passed as the failure message, so a mismatch prints the whole address.
    assertTrue(tip.getStringExtra("url"), tip.getStringExtra("url").endsWith("providerId=P1005"));

    // Builds the tip page from the same intent main started. It then runs the action the page's
    // script would send, through ActionUtils.
    CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, tip).setup().get();
    ActionUtils.doActionOfJson(page, "{\"event\":\"releaseVideo\",\"data\":{\"isSelectedRead\":1}}");
    assertEquals(VideoPublishActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    assertTrue(page.isFinishing());

    // The second click is asserted without waiting, so VideoPublishActivity opens at once on the
    // click, skipping the tip page.
    m.findViewById(R.id.footer_publish_content_layout).performClick();
    assertEquals(VideoPublishActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
  }

  /** The main screen signs in to the chat service; then the chat action opens the chat. */
  @Test
  public void theChatActionOpensTheChatOnceMainSignedInToNim() throws Exception {
    ImUtils.getInstance().logoutNim(); // NIM's state outlives a test
    MainActivity m = main(DRIVER, null);
    // The chat action is sent only after NIM reports LOGINED, since main signs in asynchronously.
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    // The chat activity receives target_id c_9001 as its params_logic_id extra.
    ActionUtils.doActionOfJson(m, "{\"event\":\"im_chat\",\"data\":{\"target_id\":\"c_9001\",\"target_type\":1}}");
    Intent chat = shadowOf(m).getNextStartedActivity();
    assertEquals(NIMChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("c_9001", chat.getStringExtra("params_logic_id"));
  }

  /** A changed privacy policy is shown at the start until the user agrees to it. */
  @Test
  public void theChangedPrivacyPolicyAsksUntilAgreed() throws Exception {
    // The backend serves a changed policy for P1005, so the start shows PrivatePolicyDialog.
    // Agreeing records the read on the server, which is awaited below.
    MainActivity m = main(DRIVER, null);
    await(() -> shown(m, PrivatePolicyDialog.class) != null);
    View dialog = shown(m, PrivatePolicyDialog.class).getView();
    assertEquals("隐私政策已更新：我们仅为派单与结算使用您的位置与联系方式。",
        ((TextView) dialog.findViewById(R.id.private_policy_content)).getText().toString());
    dialog.findViewById(R.id.private_policy_bottom_argee).performClick();
    await(() -> backend.shell.readPolicy("P1005"));
  }

  /** A member invited by another studio is told of the invitation once: reading the notice logs it. */
  @Test
  public void aPendingInvitationIsNoticedOnce() throws Exception {
    // Clears dialogs left by earlier tests, so getLatestAlertDialog can only return this start's
    // notice.
    ShadowAlertDialog.reset();
    UserLocal.setUserBean(GsonUtil.getInstance().fromJson(
        "{\"providerId\":\"P1011\",\"userToken\":\"ut-seed-1011\",\"studioId\":\"S1002\",\"roleType\":2}", UserBean.class));
    // Keeps the controller, not just the activity, so the same instance can be paused and resumed
    // later.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("东京行旅工作室邀请您加入，成为工作室司机", shadowOf(notice).getMessage().toString());
    // The positive click is expected to report the notice; the backend's noticed(5004) is polled
    // until it holds.
    notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> backend.shell.noticed(5004));

    // Resets again, so a dialog raised by the resume would be the latest one.
    ShadowAlertDialog.reset();
    main.pause().resume(); // asks again: nothing new
    // With no condition to wait for, it idles for a fixed 20 × 50 ms, about 1 s. That gives a
    // reply time to arrive before asserting that no dialog came.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  /** The dialog of that type shown over main, or null. */
  private static Fragment shown(MainActivity m, Class<? extends Fragment> type) {
    // Searches only the fragments added to main's own support manager. One without a view is
    // skipped, so callers that wait for non-null wait until the dialog is on screen.
    for (Fragment f : m.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.getView() != null) return f;
    }
    return null;
  }
}
