/*
 * Tests the main screen's chat sign-in against the local backend and the chat SDK's test hooks,
 * and checks that each forced sign-out ends in a notice dialog, a cleared user and chat account,
 * and a start of LoginActivity. Before each test, signInUser resets the hooks and stores the
 * seeded user. startMain keeps at most one MainActivity alive in a static controller, and
 * signedInMain also waits until the chat SDK reports the expected login user. await polls the main
 * looper with a time bound, and the static helpers are reused by ConversationTabTest.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.LoginActivity;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.im.HIM;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Chat sign-in from the main screen, and the sign-outs the main screen answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatSignInTest extends WithBackend {

  /**
   * Runs before every test, so each one starts with the seeded user stored and the chat hooks
   * reset.
   */
  @Before
  public void signedIn() {
    signInUser();
  }

  /** The seeded user P1001 (studio S1001) signed in to the app, the chat service fresh. */
  static void signInUser() {
    // The hooks are reset before the user is stored, so no login, group or message from an earlier
    // test is there when the main screen signs in.
    V2TIMTestHooks.reset();
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setProviderId("P1001");
    user.setUserId("P1001");
    user.setStudioId("S1001");
    // The stored user's ut is the token the main screen sends, which is why the stale-token test
    // overwrites it before starting the screen.
    UserLocal.setUser(user);
  }

  /** Idles the main looper until done holds (HTTP answers arrive on other threads), at most ~5 s. */
  static void await(BooleanSupplier done) {
    // Up to 100 rounds of idle plus a 50 ms sleep, about 5 s in all; the condition is checked
    // before each round, so one that already holds costs no wait.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    // One last idle runs tasks posted by the final answer; if the condition still fails after the
    // bound, assertTrue fails the test.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(done.getAsBoolean());
  }

  /**
   * Static, so it outlives a test instance and the next startMain can find and destroy the screen
   * the last test left open.
   */
  private static ActivityController<MainActivity> open;

  /** The main screen's DataBus observers are app-wide: one main screen at a time. */
  static MainActivity startMain() {
    if (open != null) open.destroy();
    // setup() drives the new activity through create, start and resume, so its observers are
    // registered on return.
    open = Robolectric.buildActivity(MainActivity.class).setup();
    return open.get();
  }

  static MainActivity signedInMain() {
    MainActivity main = startMain();
    // Waits for the login user the chat SDK reports, not for HIM or UserLocal, which the first
    // test then checks separately.
    await(() -> "g_P1001".equals(V2TIMManager.getInstance().getLoginUser()));
    return main;
  }

  /** Taps OK on the sign-out notice and checks the user and the chat account are signed out. */
  private static void confirmSignOut(MainActivity main, String notice) {
    // The notice appears only after asynchronous answers, so the test waits for a showing dialog
    // before reading it.
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog d = ShadowDialog.getLatestDialog();
    assertEquals(notice, ((TextView) d.findViewById(R.id.content_textview)).getText().toString());
    // After the confirm click, idling runs the posted sign-out work before the user, the chat uid
    // and the started activity are checked.
    d.findViewById(R.id.asure_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(UserLocal.getUser());
    assertNull(HIM.INSTANCE.getUid());
    // getNextStartedActivity pops the oldest queued intent, so LoginActivity must be the first
    // activity this screen started.
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void mainScreenSignsInToChatWithTheBackendsAccount() {
    signedInMain();
    assertEquals("g_P1001", HIM.INSTANCE.getUid());
    assertEquals("g_P1001", UserLocal.getUser().getImId());
    assertNotNull(UserLocal.getUser().getImToken());
  }

  @Test
  public void theMessageTabListsTheUsersChatsFromTheChatService() {
    MainActivity main = signedInMain();
    // The message tab's fragment is looked up by its tag; requireView throws if the fragment has
    // no view yet.
    View tab = main.getSupportFragmentManager().findFragmentByTag("10000009").requireView();
    // containsAll ignores order and any extra texts, so only the seeded titles and last messages
    // must be somewhere in the tab.
    await(() -> texts(tab, new ArrayList<>()).containsAll(List.of("东京一日游", "好的，准时到", "Lisa的询价", "请问七座车多少钱？", "备忘")));
    assertTrue(HIM.INSTANCE.openChat(main, true, "G-trip-1"));
    Intent chat;
    // Other intents may be queued first, so they are skipped until the group chat page; if none is
    // queued, chat is null and the test fails.
    do {
      chat = shadowOf(main).getNextStartedActivity();
    } while (!TUIGroupChatActivity.class.getName().equals(chat.getComponent().getClassName()));
    // Built from the started intent, the page gets the group id that openChat put into it.
    TUIGroupChatActivity page = Robolectric.buildActivity(TUIGroupChatActivity.class, chat).setup().get();
    ((TUIGroupChatFragment) page.getSupportFragmentManager().findFragmentByTag("TUIGroupChatFragment")).goSetting();
    // Idling lets the settings action show its dialog, whose items are read next as the member
    // names.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> members = new ArrayList<>();
    // The items are compared as an ordered list, so the members must appear in exactly this order.
    for (CharSequence m : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()) members.add(m.toString());
    assertEquals(List.of("王导", "陈师傅", "周先生"), members);
  }

  /**
   * Depth-first collection of every non-empty TextView text into out, parents before children; out
   * is returned so callers can chain.
   */
  private static List<String> texts(View v, List<String> out) {
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    return out;
  }

  @Test
  public void kickOffIsAnsweredBySigningOut() {
    MainActivity main = signedInMain();
    V2TIMTestHooks.kickOffline();
    confirmSignOut(main, "您的账号已在其他设备登录，请重新登录");
  }

  @Test
  public void expiredSignatureIsAnsweredBySigningOut() {
    MainActivity main = signedInMain();
    V2TIMTestHooks.expireUserSig();
    confirmSignOut(main, "您的身份验证已过期，请重新登录");
  }

  @Test
  public void staleTokenGets10012AndSignsOut() {
    // The token is replaced before the screen starts; startMain is used rather than signedInMain
    // because this test does not wait for a chat login.
    UserLocal.getUser().setUt("ut-stale");
    MainActivity main = startMain();
    confirmSignOut(main, "您的账号已在其他设备登录，请重新登录");
  }
}
