/*
 * Tests the conversation tab of the signed-in main screen: incoming messages in the list, the
 * badges and the notification, a notification tap, an offline push, the title bar's entries,
 * recreation and reset on sign-out. The setup starts ServiceInitializer, reuses ChatSignInTest's
 * seeded sign-in and main screen, and adds group G-trip-1 through the hooks. The tests then feed
 * events through V2TIMTestHooks or a broadcast, and read the view tree, the NotificationManager
 * shadow and the queues of started intents.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import cn.jpush.android.service.JPushMessageReceiver;
import com.garravex.im.HbcConversationFragment;
import com.garravex.im.ui.report.ReportActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMainActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The conversation tab of the main screen: list, unread badge, push, search, "+" menu, report, reset. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTabTest extends WithBackend {
  private MainActivity main;
  private HbcConversationFragment tab;

  @Before
  public void signedIn() {
    // Creates and attaches the ServiceInitializer provider, so its onCreate has run before the
    // main screen is built.
    Robolectric.setupContentProvider(ServiceInitializer.class);
    ChatSignInTest.signInUser();
    main = ChatSignInTest.signedInMain();
    // The same tag the main screen uses for its message tab; the cast requires that fragment to be
    // an HbcConversationFragment.
    tab = (HbcConversationFragment) main.getSupportFragmentManager().findFragmentByTag("10000009");
    // The group's third argument is the title the list shows, and c_9001, the sender used in the
    // message tests, is one of its two members.
    V2TIMTestHooks.addGroup("G-trip-1", "Work", "东京市区一日包车", "c_9001", "g_P1001");
  }

  /**
   * Depth-first collection of every non-empty TextView text under v into out, which is returned
   * for chaining.
   */
  private static List<String> texts(View v, List<String> out) {
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    return out;
  }

  private Intent nextStarted(Class<?> page) {
    // Because of the ||, the application's queue is drained first and the activity's queue is read
    // only once it is empty; non-matching intents are discarded, and when both queues are empty
    // the page counts as not started.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null || (i = shadowOf(main).getNextStartedActivity()) != null; ) {
      if (page.getName().equals(i.getComponent().getClassName())) return i;
    }
    throw new AssertionError(page.getSimpleName() + " not started");
  }

  @Test
  public void incomingMessageIsListedCountedOnTheTabAndNotified() {
    // With no user id and a group id, this delivers a group message from c_9001 to G-trip-1, and
    // idling lets the listeners update the UI.
    V2TIMTestHooks.receiveMessage("c_9001", null, "G-trip-1", V2TIMManager.getMessageManager().createTextMessage("明天几点接机？"));
    shadowOf(Looper.getMainLooper()).idle();
    List<String> shown = texts(tab.requireView(), new ArrayList<>());
    // The row must show the group title, the message and an unread count of 1; shown.toString()
    // prints every text found if it fails.
    assertTrue(shown.toString(), shown.contains("东京市区一日包车") && shown.contains("明天几点接机？") && shown.contains("1"));
    Fragment bottom = main.getSupportFragmentManager().findFragmentByTag("bottomTabFragment");
    assertTrue(texts(bottom.requireView(), new ArrayList<>()).contains("1"));
    NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> posted = shadowOf(nm).getAllNotifications();
    // Exactly one notification is posted for one message, with the message as its content text.
    assertEquals(1, posted.size());
    assertEquals("明天几点接机？", shadowOf(posted.get(0)).getContentText().toString());
  }

  @Test
  public void tappingAMessagesNotificationOpensItsChat() {
    V2TIMTestHooks.receiveMessage("c_9001", null, "G-trip-1", V2TIMManager.getMessageManager().createTextMessage("到酒店了吗？"));
    shadowOf(Looper.getMainLooper()).idle();
    NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification's contentIntent is a PendingIntent, and its shadow gives the saved Intent
    // that a tap would send, here used to build PushCenterActivity.
    Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
    PushCenterActivity center = Robolectric.buildActivity(PushCenterActivity.class, tap).setup().get();
    // PushCenterActivity forwards the tap to the group chat page, with the group id as the chat id
    // extra.
    Intent chat = shadowOf(center).getNextStartedActivity();
    assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("G-trip-1", chat.getStringExtra(TUIConstants.TUIChat.CHAT_ID));
  }

  @Test
  public void aChatsOfflinePushIsNotified() {
    String content = "{\"title\":\"Lisa\",\"contentText\":\"明早见\"}";
    // The push extras carry a JSON object whose ext field is itself a JSON string with the title
    // and the content text.
    Intent push = new Intent(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED).setPackage(main.getPackageName())
        .putExtra(JPushMessageReceiver.EXTRA_EXTRA, new JSONObject(java.util.Map.of("ext", content)).toString());
    // The broadcast is limited to the app's package; idling delivers it to the receiver, which
    // posts the notification checked next.
    RuntimeEnvironment.getApplication().sendBroadcast(push);
    shadowOf(Looper.getMainLooper()).idle();
    NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals("明早见", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
  }

  @Test
  public void plusMenuCreatesAGroupChatAndSearchAndReportOpen() {
    TitleBarLayout bar = tab.requireView().findViewById(com.garravex.im.R.id.hbc_conversation_title_bar);
    ChatSignInTest.await(() -> bar.getRightGroup().getVisibility() == View.VISIBLE); // createGroupFlag: a studio member may create groups
    bar.getRightGroup().performClick();
    // The latest popup window the app showed is the "+" menu, and its first child must be the
    // create-group entry.
    ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    assertEquals("发起群聊", ((TextView) menu.getChildAt(0)).getText().toString());
    menu.getChildAt(0).performClick();
    // The default of -1 makes the assertion fail if the type extra is missing, not only if it
    // differs.
    assertEquals(1, nextStarted(com.tencent.qcloud.tuikit.tuicontact.classicui.pages.StartGroupChatActivity.class).getIntExtra("type", -1));
    tab.requireView().findViewById(com.garravex.im.R.id.cclx_conversation_search).performClick();
    nextStarted(SearchMainActivity.class);
    assertEquals(View.VISIBLE, tab.requireView().findViewById(com.garravex.im.R.id.hbc_conversation_report).getVisibility());
    tab.requireView().findViewById(com.garravex.im.R.id.hbc_conversation_report).performClick();
    nextStarted(ReportActivity.class);
  }

  @Test
  public void aRecreatedTabShowsOneList() {
    // A bare FragmentActivity hosts the tab alone, so recreation is tested apart from the main
    // screen.
    ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
    host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, HbcConversationFragment.newInstance(), "list").commitNow();
    // recreate destroys and rebuilds the activity, and the fragment manager restores the tab under
    // its tag; one child fragment afterwards shows the restored list has not been joined by a
    // second one.
    FragmentActivity again = host.recreate().get();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment list = again.getSupportFragmentManager().findFragmentByTag("list");
    assertEquals(1, list.getChildFragmentManager().getFragments().size());
  }

  @Test
  public void signingOutResetsTheList() {
    // The list is the child fragment in hbc_conversation_layout; its identity is compared after
    // sign-out.
    Fragment before = tab.getChildFragmentManager().findFragmentById(com.garravex.im.R.id.hbc_conversation_layout);
    // Clearing the stored user is the sign-out the tab reacts to; after idling, the container must
    // hold a new TUIConversationFragment instance.
    com.drasavan.guide.data.UserLocal.setUser(null);
    shadowOf(Looper.getMainLooper()).idle();
    Fragment after = tab.getChildFragmentManager().findFragmentById(com.garravex.im.R.id.hbc_conversation_layout);
    assertTrue(after instanceof TUIConversationFragment);
    assertNotSame(before, after);
  }
}
