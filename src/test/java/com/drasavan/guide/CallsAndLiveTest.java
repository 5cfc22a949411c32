/*
 * Drives the chat module and the H5 page bridge for a signed-in user with one test group, then
 * checks what V2TIMTestHooks recorded and which activities were started. Every test starts from
 * signedInWithAGroup, and the page-action tests call openPage before any bridge call. call builds
 * the JSON params, runs the action through H5TestBridge and drains the main looper, so queued work
 * finishes before the result and the hooks are inspected. A result code of "1" is expected for a
 * valid argument and "-1" for an empty or missing one.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.garravex.im.HIM;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.trtc.uikit.livekit.livestream.VideoLiveListActivity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group calls from the chat module, and the page actions for chats, calls and live rooms. */
@RunWith(RobolectricTestRunner.class)
public class CallsAndLiveTest extends WithBackend {
  private MainActivity main;

  @Before
  public void signedInWithAGroup() {
    // Signs the user in before main is built, so the main screen starts in its signed-in state.
    ChatSignInTest.signInUser();
    main = ChatSignInTest.signedInMain();
    // Registers G-trip-1, the group each test here calls or chats in; g_P1001 is also the room the
    // live-start test expects to be used.
    V2TIMTestHooks.addGroup("G-trip-1", "Work", "东京市区一日包车", "g_P1001", "c_9001", "g_P1002");
  }

  /** A page of the H5 container, opened as the app opens one. */
  private static void openPage() {
    MPNebula.startUrl("https://m.example.com/trip");
    // startUrl only issues an intent; Robolectric does not launch started activities, so the test
    // takes that intent from the shadow application and builds H5Activity from it.
    Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Robolectric.buildActivity(H5Activity.class, page).setup();
    // Drains the main looper so the page finishes its setup before any bridge action is sent.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static JSONObject call(String action, String key, String value) {
    JSONObject params = new JSONObject();
    // A null key sends empty params, which is how the tests exercise a missing argument.
    if (key != null) params.put(key, value);
    JSONObject result = H5TestBridge.call(action, params);
    shadowOf(Looper.getMainLooper()).idle();
    return result;
  }

  @Test
  public void groupCallFromTheChatModuleIsPlaced() {
    // Calls two of the group's members; the looper is drained because placing the call is posted
    // rather than done at once.
    HIM.INSTANCE.callGroupList(main, "G-trip-1", Arrays.asList("c_9001", "g_P1002"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, V2TIMTestHooks.calls.size());
    assertEquals(Arrays.asList("c_9001", "g_P1002"), V2TIMTestHooks.calls.get(0).userIDs);
    assertEquals("G-trip-1", V2TIMTestHooks.calls.get(0).groupID);
  }

  @Test
  public void pageActionsLaunchACallAndStartListAndJoinLiveRooms() {
    openPage();
    // A valid group ID returns code "1" and records a call for that group; an empty ID gives "-1".
    assertEquals("1", call("cclx_call_launch", "groupId", "G-trip-1").getString("code"));
    assertEquals("G-trip-1", V2TIMTestHooks.calls.get(0).groupID);
    assertEquals("-1", call("cclx_call_launch", "groupId", "").getString("code"));
    call("cclx_live_start", null, null);
    assertTrue(V2TIMTestHooks.liveRooms.contains("g_P1001")); // no roomId: the user's own room
    // The list action is checked through the activity it starts rather than through its result
    // code.
    call("cclx_live_list", null, null);
    assertEquals(VideoLiveListActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    // Joining needs a roomId; the same action with no params gives "-1".
    assertEquals("1", call("cclx_live_join", "roomId", "g_P1001").getString("code"));
    assertTrue(V2TIMTestHooks.joinedLiveRooms.contains("g_P1001"));
    assertEquals("-1", call("cclx_live_join", null, null).getString("code"));
  }

  @Test
  public void pageActionOpensAChat() {
    openPage();
    // Opening a chat by chatID starts the group chat page with that ID as its CHAT_ID extra;
    // without a chatID the result is "-1".
    assertEquals("1", call("cclx_im_open_chat", "chatID", "G-trip-1").getString("code"));
    Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("G-trip-1", chat.getStringExtra(TUIConstants.TUIChat.CHAT_ID));
    assertEquals("-1", call("cclx_im_open_chat", null, null).getString("code"));
  }
}
