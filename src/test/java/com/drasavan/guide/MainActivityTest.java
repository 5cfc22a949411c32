/*
 * Tests the main screen of seeded user P1001: bottom tabs and the shown page, the messages badge,
 * tab selection by a new intent, publish, forced sign-outs, the upgrade offer, invitations, the
 * notifications prompt, and the report and service-bill entries. Before each test the chat hooks
 * are reset, the user is stored and the upgrade URL is cleared. launch records every controller so
 * the @After method can walk each through pause, stop and destroy, and startMain also waits for a
 * chat login. idleUntil is a 5 s wall-clock poll that asserts nothing, so every caller checks
 * afterwards.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.dialog.CommonDialog;
import com.drasavan.guide.ui.login.LoginActivity;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.drasavan.guide.ui.publish.PublishDialog;
import com.garravex.im.HIM;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import android.app.Application;
import android.view.View;
import com.drasavan.guide.base.widget.ZVersionDialog;
import com.drasavan.guide.ui.dialog.VersionDialog;
import com.mpaas.MPStandIn;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import com.drasavan.guide.ui.login.InviteActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen of a signed-in user (P1001 of the seed): tabs, the messages badge, publish, forced sign-out. */
@RunWith(AndroidJUnit4.class)
public class MainActivityTest extends WithBackend {

  @Before
  public void signedIn() {
    V2TIMTestHooks.reset();
    UserLocal.setUser(user("ut-seed-1001", "P1001", "13800000000"));
    // Clears any upgrade URL, so only the tests that call setUpgradeUrl with a channel point the
    // check at the backend.
    MPStandIn.setUpgradeUrl(null);
  }

  /**
   * Area code 86 is fixed; unlike ChatSignInTest's seeded user, no user id or studio id is set.
   */
  static LoginBean user(String ut, String providerId, String mobile) {
    LoginBean user = new LoginBean();
    user.setUt(ut);
    user.setProviderId(providerId);
    user.setAreaCode("86");
    user.setMobile(mobile);
    return user;
  }

  /** Runs the main looper until done (answers of the local backend arrive meanwhile), at most 5 s. */
  static void idleUntil(BooleanSupplier done) {
    // Idles once before looping, so a condition met by already-posted tasks returns without
    // sleeping; it then tries every 20 ms until the deadline and returns quietly if interrupted.
    long end = System.currentTimeMillis() + 5000;
    shadowOf(Looper.getMainLooper()).idle();
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      try { Thread.sleep(20); } catch (InterruptedException e) { return; }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Every controller created by launch, closed and emptied after each test.
   */
  private final List<ActivityController<MainActivity>> started = new ArrayList<>();

  @After
  public void closeScreens() {
    // MainActivity observes app-wide buses: close each one as the system would
    for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    // Emptying the list lets a test call closeScreens itself, as the upgrade test does, without
    // @After destroying the same screens again.
    started.clear();
  }

  MainActivity launch() {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    started.add(c);
    return c.get();
  }

  MainActivity startMain() {
    MainActivity a = launch();
    // Any non-null chat login counts as signed in here; the id itself is checked in
    // ChatSignInTest.
    idleUntil(() -> V2TIMManager.getInstance().getLoginUser() != null);
    return a;
  }

  private static RecyclerView tabs(MainActivity a) {
    return a.findViewById(R.id.bottom_tab_list);
  }

  private static void clickTab(MainActivity a, int index) {
    // getChildAt indexes the list's laid-out children: 1 is the messages tab, 2 the publish entry
    // and 3 the page tagged 10000013.
    tabs(a).getChildAt(index).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Fragment page(MainActivity a, String appId) {
    return a.getSupportFragmentManager().findFragmentByTag(appId);
  }

  @Test
  public void tabsShowTheirPagesAndMessagesCountsUnread() {
    MainActivity a = startMain();
    Fragment workbench = page(a, "10000005");
    assertFalse(workbench.isHidden());
    ViewGroup h5 = workbench.requireView().findViewById(R.id.hbc_root_layout);
    // The fragment tagged 10000005 must be visible at start, with the container's page attached.
    assertEquals(1, h5.getChildCount()); // the container's page of the workbench app
    assertEquals("消息", ((TextView) tabs(a).getChildAt(1).findViewById(R.id.textView)).getText().toString());

    clickTab(a, 1);
    assertTrue(workbench.isHidden());
    assertFalse(page(a, "10000009").isHidden());

    // a customer writes: the messages tab counts it
    V2TIMTestHooks.receiveMessage("c_9001", "g_P1001", null, V2TIMManager.getMessageManager().createTextMessage("在吗"));
    // A visibility of 0 is View.VISIBLE, so this waits until the badge is shown before reading its
    // count.
    idleUntil(() -> tabs(a).getChildAt(1).findViewById(R.id.readPoint).getVisibility() == 0);
    assertEquals("1", ((TextView) tabs(a).getChildAt(1).findViewById(R.id.readPoint)).getText().toString());

    // a page's switch_tab (and back_to_home, tab 0) brings MainActivity up with the tab to select
    a.onNewIntent(new Intent(a, MainActivity.class).putExtra("tab", 3));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page(a, "10000013").isHidden());
    assertTrue(page(a, "10000009").isHidden());
    assertTrue(tabs(a).getChildAt(3).isSelected());
  }

  @Test
  public void publishOpensItsDialogOnlyForASignedInUser() {
    MainActivity a = startMain();
    clickTab(a, 2);
    // While signed in, the publish tab adds a PublishDialog fragment and starts no activity.
    assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PublishDialog));
    assertNull(shadowOf(a).getNextStartedActivity());

    UserLocal.setUser(null);
    // dismissNow removes the open dialog at once, so the second tap is judged with no dialog on
    // screen.
    a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PublishDialog)
        .forEach(f -> ((PublishDialog) f).dismissNow());
    clickTab(a, 2);
    assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  private static void confirmSignOut(MainActivity a, String text) {
    Dialog d = ShadowDialog.getLatestDialog();
    // String.valueOf(d) names the dialog found, or null, in the failure message.
    assertTrue(String.valueOf(d), d instanceof CommonDialog && d.isShowing());
    assertEquals(text, ((TextView) d.findViewById(R.id.content_textview)).getText().toString());
    d.findViewById(R.id.asure_button).performClick();
    // The chat logout answers asynchronously, so the test waits for HIM's uid to clear before
    // checking the user and the started login screen.
    idleUntil(() -> HIM.INSTANCE.getUid() == null);
    assertNull(UserLocal.getUser());
    assertNull(HIM.INSTANCE.getUid());
    assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aTokenSignedOutByTheServerAsksToSignInAgain() {
    // A token the backend rejects; launch is used instead of startMain because no chat login is
    // expected.
    UserLocal.setUser(user("ut-revoked", "P1001", "13800000000"));
    MainActivity a = launch();
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
    confirmSignOut(a, "您的账号已在其他设备登录，请重新登录");
  }

  @Test
  public void kickedOfflineSignsOut() { // an expired chat signature: ChatSignInTest
    MainActivity a = startMain();
    V2TIMTestHooks.kickOffline();
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
    confirmSignOut(a, "您的账号已在其他设备登录，请重新登录");
  }

  private static VersionDialog versionDialog(MainActivity a) {
    // Returns the first VersionDialog among the activity's fragments, or null when none is shown.
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof VersionDialog) return (VersionDialog) f;
    }
    return null;
  }

  private MainActivity startWithUpgradeChannel(String channel) {
    // The channel query parameter selects which upgrade answer the local backend gives.
    MPStandIn.setUpgradeUrl(backend.url() + "mpaas/upgrade?channel=" + channel);
    MainActivity a = startMain();
    idleUntil(() -> versionDialog(a) != null);
    return a;
  }

  @Test
  public void aNewerVersionIsOfferedDownloadedAndInstalled() {
    MainActivity a = startWithUpgradeChannel("beta");
    VersionDialog offer = versionDialog(a);
    // The beta channel offers 10.1.0 with its message, and a visible cancel button means the offer
    // can be declined.
    assertEquals("新增报价单分享", ((TextView) offer.requireView().findViewById(R.id.messageTv)).getText().toString());
    assertEquals("10.1.0", ((TextView) offer.requireView().findViewById(R.id.versionCodeTv)).getText().toString());
    assertEquals(View.VISIBLE, offer.requireView().findViewById(R.id.dialogBtnCancel).getVisibility());

    offer.requireView().findViewById(R.id.dialogBtn).performClick();
    Application app = a.getApplication();
    // Tapping the button starts the download; the test waits until the application starts an
    // activity, which by then has replaced the offer with the ZVersionDialog progress.
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    assertNull(versionDialog(a));
    assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ZVersionDialog)); // the download's progress
    Intent install = shadowOf(app).getNextStartedActivity();
    // The install intent carries the APK MIME type and a file path ending in the downloaded
    // version's name.
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertTrue(install.getData().getPath().endsWith("upgrade-10.1.0.apk"));
  }

  @Test
  public void noNewerVersionOffersNothingAndAForcedOneCannotBeDeclined() {
    MPStandIn.setUpgradeUrl(backend.url() + "mpaas/upgrade?channel=stable");
    MainActivity a = startMain();
    // When nothing is offered there is no event to wait for, so the test lets 2 s of wall time
    // pass and then checks that no dialog appeared.
    long checked = System.currentTimeMillis() + 2000; // the check's answer has come by then
    idleUntil(() -> System.currentTimeMillis() > checked);
    assertNull(versionDialog(a));
    // The first screen is closed before a second one starts, so only one main screen observes the
    // app-wide buses.
    closeScreens();

    VersionDialog forced = versionDialog(startWithUpgradeChannel("required"));
    // The required channel's offer hides the cancel button, so it cannot be declined.
    assertEquals(View.GONE, forced.requireView().findViewById(R.id.dialogBtnCancel).getVisibility());
  }

  @Test
  public void pendingInvitationsOpenTheInvitationScreenOnResume() {
    UserLocal.setUser(user("ut-seed-1002", "P1002", "13800000001"));
    MainActivity a = launch();
    Application app = a.getApplication();
    // InviteActivity is started on the application, so its queue is peeked and then popped.
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void notificationsOffAsksToOpenTheirSettings() {
    Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
    // Notifications are disabled before launch, so the bottom-sheet prompt must already be showing
    // when launch returns.
    shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    MainActivity a = launch();
    Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BottomSheetDialog).findFirst().orElse(null);
    assertNotNull(ask);
    ask.findViewById(R.id.dialogBtn).performClick();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    // The prompt's button opens the app's details settings and closes the prompt; notifications
    // are turned back on afterwards.
    assertFalse(ask.isShowing());
    shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
  }

  @Test
  public void reportingFromAChatOpensTheReportScreen() {
    MainActivity a = startMain();
    // Invokes the report listener directly, as the chat page's report entry would.
    HIM.INSTANCE.getOnReportListener().invoke(); // the chat page's report entry
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(com.garravex.im.ui.report.ReportActivity.class.getName(), next.getComponent().getClassName());
    // Building the started ReportActivity checks that it sets up with the extras it was given.
    Robolectric.buildActivity(com.garravex.im.ui.report.ReportActivity.class, next).setup();
  }

  @Test
  public void theChatsServiceBillEntryOpensTheWorkbenchServiceList() {
    MainActivity a = startMain();
    // Invoked with a group id, the callback opens the workbench app 10000005 at the service list
    // URL with that id as the groupId query.
    com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig.INSTANCE.getOnServiceBillClick().invoke("G_OD1"); // set by initMainConfig
    Intent page = shadowOf(a.getApplication()).getNextStartedActivity();
    assertEquals("10000005", page.getStringExtra(com.alipay.mobile.nebulacore.ui.H5Activity.EXTRA_APP_ID));
    assertEquals("/view/serviceList/index.html?groupId=G_OD1", page.getBundleExtra(com.alipay.mobile.nebulacore.ui.H5Activity.EXTRA_PARAMS).getString("url"));
  }
}
