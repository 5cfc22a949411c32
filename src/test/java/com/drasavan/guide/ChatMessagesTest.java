/*
 * Signs a user in, registers an inquiry group carrying an order number, opens its group chat page
 * through HIM, and feeds messages through V2TIMTestHooks to check the cards the chat shows and
 * what tapping them starts. texts and collect gather on-screen strings from both View trees and
 * Compose semantics trees, and tap clicks Compose nodes found the same way. Steps that post work
 * drain the main looper or poll with ChatSignInTest.await, because message handling, toasts and
 * backend replies finish later. find and withText are depth-first view searches that return the
 * first match or null.
 */
package com.drasavan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.ui.map.MapActivity;
import com.garravex.im.HIM;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.LocationMapActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.SharingLocationActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening a chat from the main screen, and the custom message cards in it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // the chat page's title bar and quick actions leave room for all the cards
public class ChatMessagesTest extends WithBackend {
  /**
   * The group that openChat opens and that receive posts into.
   */
  private static final String GROUP = "G-inquiry-1";
  private MainActivity main;

  @Before
  public void signedInWithAnInquiryGroup() {
    Robolectric.setupContentProvider(ServiceInitializer.class); // the kit's start-up provider, as Android starts it
    // Signs in after the kit's provider is set up and before main is built, so the main screen
    // starts signed in.
    ChatSignInTest.signInUser();
    main = ChatSignInTest.signedInMain();
    V2TIMTestHooks.addGroup(GROUP, "Work", "东京市区一日包车", "c_9001", "g_P1001");
    // Sets orderNo as custom info on the group before any chat page opens.
    V2TIMTestHooks.setGroupCustomInfo(GROUP, "orderNo", "DI20990501001");
  }

  private TUIGroupChatActivity openChat() {
    // openChat may start other activities before the chat page, so started intents are taken in
    // turn until the group chat one appears; a null means none was started, and the assert fails.
    assertTrue(HIM.INSTANCE.openChat(main, true, GROUP));
    Intent chat;
    do {
      chat = shadowOf(main).getNextStartedActivity();
    } while (chat != null && !TUIGroupChatActivity.class.getName().equals(chat.getComponent().getClassName()));
    assertNotNull(chat);
    // Builds the page from the captured intent, since Robolectric does not launch it, then drains
    // the looper so the first messages load.
    TUIGroupChatActivity page = Robolectric.buildActivity(TUIGroupChatActivity.class, chat).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return page;
  }

  private static void receive(String json) {
    // Posts a custom message whose payload is the JSON's UTF-8 bytes, sent by c_9001 into GROUP;
    // the hook must return 0 for the test to go on.
    assertEquals(0, V2TIMTestHooks.receiveMessage("c_9001", null, GROUP,
        V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8))));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Texts on screen, plain views and Compose alike. */
  private static List<String> texts(View v, List<String> out, List<SemanticsNode> nodes) {
    // Only TextViews with text are kept, so blank labels don't fill the list.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewRootForTest) {
      ((ViewRootForTest) v).measureAndLayoutForTest(); // Robolectric never draws, and Compose lays out changed content as it draws
      // The unmerged tree keeps each Text node apart, so labels inside one clickable card still
      // come out as separate strings.
      collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out, nodes);
    }
    // Children are visited in index order, so out holds the strings in tree order, depth first.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out, nodes);
    return out;
  }

  private static void collect(SemanticsNode node, List<String> out, List<SemanticsNode> nodes) {
    // getOrElseNullable returns null for nodes with no text property, such as containers and
    // icons.
    List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
    if (text != null) for (AnnotatedString s : text) out.add(s.getText());
    // Every node is added, with or without text, so tap can start from a text node and climb to
    // its clickable ancestor.
    nodes.add(node);
    for (SemanticsNode child : node.getChildren()) collect(child, out, nodes);
  }

  private static List<String> shown(TUIGroupChatActivity page) {
    shadowOf(Looper.getMainLooper()).idle();
    // Drains the looper first so messages received just before are on screen, then reads the whole
    // window from the decor view.
    return texts(page.getWindow().getDecorView(), new ArrayList<>(), new ArrayList<>());
  }

  /** Taps the nearest clickable Compose node that holds the text. */
  private static void tap(TUIGroupChatActivity page, String label) {
    List<SemanticsNode> nodes = new ArrayList<>();
    // Runs texts only to fill nodes; the strings it gathers are thrown away.
    texts(page.getWindow().getDecorView(), new ArrayList<>(), nodes);
    for (SemanticsNode n : nodes) {
      // Climbs from each node through its parents to the first one with an onClick action, so a
      // label inside a clickable card taps the card. The label is read from the starting node n,
      // so a node whose first text differs from the label ends that climb at once.
      for (SemanticsNode at = n; at != null; at = at.getParent()) {
        List<AnnotatedString> text = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text == null || !label.equals(text.get(0).getText())) break;
        if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
          // Runs the click action directly, as no touch events are sent, then drains the looper so
          // whatever the click posts, such as a started activity or a dialog, is in place.
          at.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
          shadowOf(Looper.getMainLooper()).idle();
          return;
        }
      }
    }
    // Reached when no node with this label has a clickable ancestor, so a missing card fails the
    // test instead of passing quietly.
    throw new AssertionError("nothing to tap: " + label);
  }

  @Test
  public void inquiryCardShowsAndNoTimeTurnsTheOrderBack() {
    TUIGroupChatActivity page = openChat();
    // An inquiry card with every field set: state "1" and the labels in buttonShow, buttonGo and
    // btnNoTime are what the card displays.
    receive("{\"businessID\":\"cclx_order_inquiry\",\"text\":\"[询价]\",\"title\":\"已预付定金\",\"content\":\"东京市区一日包车 7座商务车\","
        + "\"from\":\"来自 零时差定制旅行\",\"state\":\"1\",\"buttonShow\":\"查看详情\",\"buttonGo\":\"直接报价\",\"btnNoTime\":\"没时间\"}");
    List<String> texts = shown(page);
    assertTrue(texts.contains("东京市区一日包车 7座商务车"));
    assertTrue(texts.contains("直接报价"));
    // Taps the btnNoTime label, then polls with await until the toast shows the expected text,
    // since the toast appears only after that work completes.
    tap(page, "没时间");
    ChatSignInTest.await(() -> "已拒绝".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void cardsOpenTheirRouteAndTheRedEnvelope() {
    TUIGroupChatActivity page = openChat();
    // The route is a JSON object holding the target URL, Base64-encoded and carried as the query
    // of an h5 action; the escaped quotes nest that action as a string inside buttonShowActionG.
    String route = Base64.getEncoder().encodeToString("{\"url\":\"https://m.example.com/trip\"}".getBytes(StandardCharsets.UTF_8));
    receive("{\"businessID\":\"cclx_card\",\"title\":\"行程单已更新\",\"content\":\"5月1日 东京\",\"buttonShow\":\"去查看\","
        + "\"buttonShowActionG\":\"{\\\"target\\\":\\\"h5\\\",\\\"query\\\":\\\"" + route + "\\\"}\"}");
    receive("{\"businessID\":\"cclx_red_envelope\",\"title\":\"感谢一路照顾\",\"text\":\"[红包]\"}");
    List<String> texts = shown(page);
    assertTrue(texts.contains("行程单已更新"));
    assertTrue(texts.contains("感谢一路照顾"));
    tap(page, "行程单已更新");
    Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
    assertEquals("https://m.example.com/trip", h5.getStringExtra(H5Activity.EXTRA_URL));
    tap(page, "感谢一路照顾");
    // Tapping the red envelope card is expected to show a fragment tagged HRedEnvelopeDialog
    // rather than start an activity.
    assertNotNull(page.getSupportFragmentManager().findFragmentByTag("HRedEnvelopeDialog"));
  }

  @Test
  public void cardWithMissingDataShowsItsDefaultsAndOpensNothing() {
    TUIGroupChatActivity page = openChat();
    receive("{\"businessID\":\"cclx_chat_history\"}"); // a history card without its payload
    receive("{\"businessID\":\"cclx_order_inquiry\"}");
    receive("{\"businessID\":\"cclx_card\",\"title\":\"空卡片\"}");
    List<String> texts = shown(page);
    // The inquiry card received with only its businessID still shows these labels, so they come
    // from the card's defaults.
    assertTrue(texts.contains("已预付定金"));
    assertTrue(texts.contains("直接报价"));
    tap(page, "空卡片");
    // A card without buttonShowActionG starts nothing when tapped, so no intent is queued.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  private static String paymentCard(String changeNo) {
    // A payment card for one change; changeNo is the key that backend.travelChangeState is queried
    // with afterwards.
    return "{\"businessID\":\"cclx_payment\",\"type\":\"1\",\"payState\":\"1\",\"priceG\":\"300\",\"title\":\"行程变更\","
        + "\"content\":\"加一站 箱根\",\"changeNo\":\"" + changeNo + "\"}";
  }

  private static String toast() {
    android.widget.Toast t = ShadowToast.getLatestToast();
    // Reads the latest toast's text through its TextView; null when there is no toast or its view
    // is not a TextView, which lets await keep polling.
    return t == null || !(t.getView() instanceof TextView) ? null : ((TextView) t.getView()).getText().toString();
  }

  @Test
  public void paymentCardConfirmsThePriceChange() {
    TUIGroupChatActivity page = openChat();
    receive(paymentCard("TC1001"));
    assertTrue(shown(page).contains("补差价"));
    tap(page, "确认");
    // Confirming is expected to move the change to state "2" in the backend, which arrives
    // asynchronously, hence await.
    ChatSignInTest.await(() -> "2".equals(backend.travelChangeState("TC1001")));
  }

  @Test
  public void aRejectedPriceChangeCannotBeConfirmed() {
    TUIGroupChatActivity page = openChat();
    receive(paymentCard("TC1002"));
    tap(page, "拒绝");
    // Rejecting moves the change to state "3"; the later confirm must leave it there.
    ChatSignInTest.await(() -> "3".equals(backend.travelChangeState("TC1002")));
    tap(page, "确认");
    ChatSignInTest.await(() -> "该变更申请已处理".equals(toast())); // the refusal's message
    assertEquals("3", backend.travelChangeState("TC1002"));
  }

  @Test
  public void orderChangeOpensItsRouteAndLocationOpensTheMap() {
    TUIGroupChatActivity page = openChat();
    String route = Base64.getEncoder().encodeToString("{\"url\":\"https://m.example.com/itinerary\"}".getBytes(StandardCharsets.UTF_8));
    receive("{\"businessID\":\"cclx_order_change\",\"title\":\"行程已修改\",\"content\":\"接机时间改为 10:30\",\"buttonShow\":\"去查看\","
        + "\"buttonShowActionG\":\"{\\\"target\\\":\\\"h5\\\",\\\"query\\\":\\\"" + route + "\\\"}\"}");
    List<String> texts = shown(page);
    assertTrue(texts.contains("接机时间改为 10:30"));
    tap(page, "去查看");
    assertEquals("https://m.example.com/itinerary",
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(H5Activity.EXTRA_URL));
    assertEquals(0, V2TIMTestHooks.receiveMessage("c_9001", null, GROUP,
        V2TIMManager.getMessageManager().createLocationMessage("东京塔", 139.7454, 35.6586)));
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class);
    // The last adapter position is the newest message, the location just received; its root view
    // is clicked like a real tap.
    list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(
        com.tencent.qcloud.tuikit.tuichat.R.id.location_message_root).performClick();
    // The map is started from main rather than from the chat page, so the intent is read from
    // main's shadow.
    Intent map = shadowOf(main).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    assertTrue(map.getStringExtra("params_key_data").contains("35.6586"));
  }

  @Test
  public void quoteTipAndReviewNoticesShow() {
    TUIGroupChatActivity page = openChat();
    // Quoted price, car and tags, an ad tip and a review notice are received together; one
    // containsAll check covers all three cards.
    receive("{\"businessID\":\"cclx_order_quoted\",\"title\":\"我的报价\",\"price\":\"¥4200\",\"car\":\"丰田/埃尔法\",\"tags\":[\"含油费\"]}");
    receive("{\"businessID\":\"cclx_tip_ads\",\"title\":\"靠谱包车 选人选车\",\"content\":\"实名认证 平台担保\"}");
    receive("{\"businessID\":\"cclx_cloud_review\",\"title\":\"请勿私下交易\"}");
    List<String> texts = shown(page);
    // The list of texts is the failure message, so a failing run shows what was on screen; "安全提示"
    // is never sent, so the review card adds it itself.
    assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("¥4200", "丰田/埃尔法", "含油费", "实名认证 平台担保", "安全提示", "请勿私下交易")));
  }

  @Test
  public void chatHistoryCardOpensTheHistoryPage() {
    TUIGroupChatActivity page = openChat();
    // A history card with its payload: the summary content and one entry, which the card shows as
    // the sender name, a colon and the message content.
    receive("{\"businessID\":\"cclx_chat_history\",\"appHtmlUrl\":\"https://m.example.com/history\",\"data\":{\"dlcCardData\":"
        + "{\"content\":\"群聊的聊天记录\",\"chatHistoryList\":[{\"senderName\":\"客户\",\"message\":{\"content\":\"几点出发？\"}}]}}}");
    List<String> texts = shown(page);
    assertTrue(texts.toString(), texts.contains("群聊的聊天记录") && texts.contains("客户:几点出发？"));
    RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class);
    // The history card is tapped through its base layout view rather than through tap, because it
    // is a plain View, not a Compose node.
    list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(
        com.tencent.qcloud.tuikit.tuichat.R.id.baseLayoutLL).performClick();
    String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(H5Activity.EXTRA_URL);
    // The page URL is appHtmlUrl with groupId and a timMsgSeq query appended; only the prefix is
    // checked because the sequence number varies.
    assertTrue(url, url.startsWith("https://m.example.com/history?groupId=" + GROUP + "&timMsgSeq="));
  }

  @Test
  public void aTappedPhoneNumberInATextMessageDials() {
    TUIGroupChatActivity page = openChat();
    assertEquals(0, V2TIMTestHooks.receiveMessage("c_9001", null, GROUP, V2TIMManager.getMessageManager().createTextMessage("客服电话 4000000000")));
    shadowOf(Looper.getMainLooper()).idle();
    TextView text = withText(page.getWindow().getDecorView(), "客服电话 4000000000");
    // Exactly one clickable span is expected, the one on the ten-digit number; clicking it is
    // expected to start a tel: view intent from main.
    ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
    assertEquals(1, links.length);
    links[0].onClick(text);
    Intent dial = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, dial.getAction());
    assertEquals("tel:4000000000", dial.getDataString());
  }

  @Test
  public void aGroupsSystemNoticeShowsAndATapFollowsItsRoute() {
    TUIGroupChatActivity page = openChat();
    String route = Base64.getEncoder().encodeToString("{\"url\":\"https://m.example.com/task\"}".getBytes(StandardCharsets.UTF_8));
    // Sends the group REST custom data directly: event is the text shown in the chat, and params
    // holds the same nested h5 route as the cards.
    V2TIMTestHooks.receiveRESTCustomData(GROUP, "{\"event\":\"新的服务任务\",\"params\":\"{\\\"target\\\":\\\"h5\\\",\\\"query\\\":\\\"" + route + "\\\"}\"}");
    shadowOf(Looper.getMainLooper()).idle();
    withText(page.getWindow().getDecorView(), "新的服务任务").performClick();
    Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("https://m.example.com/task", h5.getStringExtra(H5Activity.EXTRA_URL));
  }

  @Test
  public void aLocationFromTheMorePanelGoesToTheChatThatIsOpen() {
    V2TIMTestHooks.addGroup("G-other-1", "Work", "另一个群", "g_P1001");
    openChat(); // through HIM, then another chat as the message tab opens it
    Intent tabChat = new Intent(main, TUIGroupChatActivity.class).putExtra(TUIConstants.TUIChat.CHAT_ID, "G-other-1")
        .putExtra(TUIConstants.TUIChat.CHAT_TYPE, V2TIMConversation.V2TIM_GROUP);
    TUIGroupChatActivity page = Robolectric.buildActivity(TUIGroupChatActivity.class, tabChat).setup().get();
    // The location chooser's share option starts SharingLocationActivity with the group of the
    // page it was opened from.
    chooseLocation(page, com.tencent.qcloud.tuikit.tuichat.R.id.shareLocation);
    Intent sharing = shadowOf(page).getNextStartedActivity();
    assertEquals(SharingLocationActivity.class.getName(), sharing.getComponent().getClassName());
    // The group must be G-other-1, from the page opened last, not GROUP, which HIM opened first.
    assertEquals("G-other-1", sharing.getStringExtra("groupId"));

    chooseLocation(page, com.tencent.qcloud.tuikit.tuichat.R.id.sendLocation);
    Intent map = shadowOf(page).getNextStartedActivity();
    assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
    DeviceAndChat.grantLocation();
    // Location permission and a device position are set before the map page is built, so it can
    // look up nearby places.
    DeviceAndChat.position(DeviceAndChat.LAT, DeviceAndChat.LNG);
    LocationMapActivity places = Robolectric.buildActivity(LocationMapActivity.class, map).setup().get();
    RecyclerView list = places.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.locationRv);
    // Polls until the place list has loaded its three rows before Complete is tapped.
    ChatSignInTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    places.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.completeTv).performClick();
    ChatSignInTest.await(() -> places.isFinishing());
    // Exactly one location message lands in G-other-1, and GROUP gets none.
    assertEquals(List.of(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION), elemTypes("G-other-1"));
    assertEquals(List.of(), elemTypes(GROUP));
  }

  private static List<Integer> elemTypes(String groupId) {
    List<Integer> types = new ArrayList<>();
    // Asks for up to 100 messages of the group, with no anchor message; onError leaves the list
    // empty, so a lookup failure reads as no messages.
    V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
      @Override
      public void onSuccess(List<V2TIMMessage> messages) {
        for (V2TIMMessage m : messages) types.add(m.getElemType());
      }

      @Override
      public void onError(int code, String desc) {
      }
    });
    // The callback runs on the main looper, so draining it fills types before the list is
    // returned.
    shadowOf(Looper.getMainLooper()).idle();
    return types;
  }

  /** The "more" panel's location, then the chooser's option. */
  private static void chooseLocation(TUIGroupChatActivity page, int option) {
    // "+" opens the more panel and "位置" opens the location chooser; the dialog then has to be the
    // latest one for the option lookup.
    withText(page.getWindow().getDecorView(), "+").performClick();
    withText(page.getWindow().getDecorView(), "位置").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // option is a view ID in the chooser dialog, either shareLocation or sendLocation.
    ShadowDialog.getLatestDialog().findViewById(option).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aChatTheServiceDoesNotHaveCannotBeSentTo() {
    // G-none was never registered with the hooks, so the page opens but sending to it is expected
    // to fail.
    assertTrue(HIM.INSTANCE.openChat(main, true, "G-none"));
    Intent chat;
    do {
      chat = shadowOf(main).getNextStartedActivity();
    } while (!TUIGroupChatActivity.class.getName().equals(chat.getComponent().getClassName()));
    TUIGroupChatActivity page = Robolectric.buildActivity(TUIGroupChatActivity.class, chat).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    find(page.getWindow().getDecorView(), EditText.class).setText("有人吗？");
    withText(page.getWindow().getDecorView(), "发送").performClick();
    // The failure appears as a toast carrying the service's error text, which comes back later,
    // hence await.
    ChatSignInTest.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("发送失败: group not found"));
  }

  private static TextView withText(View v, String text) {
    // Matches only a TextView whose whole text equals the argument; it returns the first match in
    // depth-first order, or null.
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      TextView t = withText(((ViewGroup) v).getChildAt(i), text);
      if (t != null) return t;
    }
    return null;
  }

  private static <T extends View> T find(View v, Class<T> type) {
    // Returns the first view of the type in depth-first order, the root view itself included, or
    // null when none matches.
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      T t = find(((ViewGroup) v).getChildAt(i), type);
      if (t != null) return t;
    }
    return null;
  }
}
