/*
 * Signs the guide P1001 in to NIM through ImUtils and waits until NIMClient reports LOGINED before
 * any chat is opened. Cards are built from JSON by CustomAttachParser, wrapped by MessageBuilder
 * as messages from c_9001, and handed to MsgService.receive as incoming messages. The tests then
 * read each card's row by walking the view tree with texts and find, and tap bubbles, rows or
 * buttons to check what each tap does. Taps on travel and order cards reach the listener set
 * through ImHelper, while browser actions are seen as the activity's next started intent.
 */
package com.drasavan.guide.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.data.UserLocal;
import com.evnevex.im.ImHelper;
import com.evnevex.im.ImMessageHelper;
import com.evnevex.im.custom.CustomAttachParser;
import com.evnevex.im.custom.attachment.MsgLocalGoodsAttachment;
import com.evnevex.im.custom.attachment.MsgOrderAttachment;
import com.evnevex.im.map.LocationAmapActivity;
import com.evnevex.support.CustomWarnMsgAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The older chat on NIM: sign-in with the server's NIM account, the chat screen, its cards, sign-out. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "h1600dp") // tall enough that every message row of the conversation is laid out
public class NimChatTest extends ImScreens {

  @Test
  public void signsInToNimWithTheServersAccountAndOutWithTheApp() {
    // Connecting asks the server for the guide's NIM account and signs in with it, which is why
    // the status is awaited.
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    assertEquals("g_P1001", UserLocal.getUserImInfo().imId);

    LoginUtils.onLogout();
    // Checked without waiting, so signing out of the app must change NIM's status at once.
    assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
  }

  @Test
  public void chatScreenShowsTheOtherSideSendsTextAndShowsEachCard() {
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    // start only issues an intent from the host; that intent is then used to build the chat screen
    // under Robolectric.
    NIMChatActivity.start(host, "c_9001", 1);
    Intent intent = shadowOf(host).getNextStartedActivity();
    NIMChatActivity chat = Robolectric.buildActivity(NIMChatActivity.class, intent).setup().get();
    // The screen is ready once it shows the other side's name, "Lisa", and a text box to type in.
    await(() -> texts(chat.getWindow().getDecorView()).contains("Lisa") && find(chat.getWindow().getDecorView(), EditText.class, null) != null);

    find(chat.getWindow().getDecorView(), EditText.class, null).setText("明早九点酒店门口见");
    find(chat.getWindow().getDecorView(), Button.class, "发送").performClick();
    await(() -> texts(chat.findViewById(R.id.conversation_container)).contains("明早九点酒店门口见"));

    CustomAttachParser parser = new CustomAttachParser();
    receive(parser.parse("{\"type\":1,\"data\":{\"goodsNo\":\"SKU1\",\"title\":\"箱根一日游\",\"url\":\"https://m.example.com/sku/1\"}}"));
    receive(parser.parse("{\"type\":4,\"data\":{\"title\":\"东京行程\",\"destination\":\"东京\",\"startDate\":\"2099-06-01\"}}"));
    receive(parser.parse("{\"type\":99,\"data\":{\"title\":\"新卡片\"}}"));
    receive(parser.parse("{\"type\":7,\"data\":{}}"));
    // The cards are waited on through the fallback notice that an unrecognised card shows; the
    // texts of the other cards are read only after it appears.
    await(() -> texts(chat.findViewById(R.id.conversation_container)).contains("【发送了一条消息，请升级最新版本查看】"));
    java.util.List<String> shown = texts(chat.findViewById(R.id.conversation_container));
    assertTrue(shown.toString(), shown.contains("箱根一日游"));
    // The type 4 card shows its title and start date, and also "无".
    assertTrue(shown.toString(), shown.contains("东京行程") && shown.contains("2099-06-01") && shown.contains("无"));

    // a DLApp card with no card data for the guide app answers its tap with a notice
    android.view.View dlCard = chat.findViewById(com.evnevex.im.R.id.custom_title_view);
    // Walks up from the card's title view to the nearest FrameLayout, the container that the test
    // taps.
    android.view.ViewParent p = dlCard.getParent();
    while (!(p instanceof android.widget.FrameLayout)) p = p.getParent();
    ((android.widget.FrameLayout) p).performClick();
    idle();
    assertEquals("缺少协议数据", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void eachOtherCardShowsAndAnswersItsTap() {
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    NIMChatActivity chat = Robolectric.buildActivity(NIMChatActivity.class, new Intent(ApplicationProvider.getApplicationContext(), NIMChatActivity.class)
        .putExtra("params_logic_id", "c_9001").putExtra("params_logic_type", 1)).setup().get();
    await(() -> find(chat.getWindow().getDecorView(), RecyclerView.class, null) != null);
    List<Object> linked = new ArrayList<>();
    // Each tapped card's attachment is collected, so the first entry is the first card that was
    // tapped.
    ImHelper.setHbcCustomMsgClickListener(linked::add);
    CustomAttachParser parser = new CustomAttachParser();

    // travel and order cards: their texts; a tap hands the card to the chat's card listener
    View travel = shown(chat, parser.parse(q("{'type':2,'data':{'title':'富士山两日游','days':2,'startCity':'东京、横滨'}}")));
    // Two days show as "2天", and from "东京、横滨" only the city before "、" is kept, as "东京 出发".
    assertTrue(texts(travel).toString(), texts(travel).containsAll(Arrays.asList("富士山两日游", "2天", "东京 出发")));
    View order = shown(chat, parser.parse(q("{'type':3,'data':{'title':'箱根包车','carModel':'丰田埃尔法','days':1,'orderPrice':'880','startCity':'东京','endCity':'箱根'}}")));
    // The car model is shown after "  |  ", the price after "￥", and the route as start " - " end.
    assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("箱根包车", "  |  丰田埃尔法", "￥880", "东京 - 箱根")));
    bubble(order).performClick();
    // The travel card is never tapped, so the order card's attachment is the first one collected.
    assertEquals("箱根包车", ((MsgOrderAttachment) linked.get(0)).getTitle());

    // small and large common cards list the guide's actions (not the customer's); a tap runs the first, a row its own
    View small = shown(chat, parser.parse(q("{'type':5,'data':{'title':{'content':'接机服务'},'price':{'content':'￥300'},"
        + "'gActionList':[{'actionTitle':{'content':'查看详情'},'data':" + browse("https://m.example.com/card/1") + "}],"
        + "'cActionList':[{'actionTitle':{'content':'立即预订'},'data':" + browse("https://m.example.com/book") + "}]}}")));
    // Only the guide's action list (gActionList) is shown; the customer's "立即预订" must not appear.
    assertTrue(texts(small).toString(), texts(small).containsAll(Arrays.asList("接机服务", "￥300", "查看详情")) && !texts(small).contains("立即预订"));
    bubble(small).performClick();
    // Tapping the small card runs its first action, which opens the browser at that action's
    // address.
    assertEquals("https://m.example.com/card/1", shadowOf(chat).getNextStartedActivity().getDataString());
    View large = shown(chat, parser.parse(q("{'type':6,'data':{'title':{'content':'京都三日游'},'desc':{'content':'含门票'},"
        + "'gActionList':[{'actionTitle':{'content':'查看行程'},'data':" + browse("https://m.example.com/trip/1") + "},"
        + "{'actionTitle':{'content':'修改报价'},'data':" + browse("https://m.example.com/quote/1") + "}]}}")));
    assertTrue(texts(large).toString(), texts(large).containsAll(Arrays.asList("京都三日游", "含门票", "查看行程", "修改报价")));
    View row = find(large, TextView.class, "修改报价");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    idle();
    assertEquals("https://m.example.com/quote/1", shadowOf(chat).getNextStartedActivity().getDataString());

    // a customer-service notice, a local tip and a local goods card (its send button calls back with the card)
    IMMessage warn = MessageBuilder.createCustomMessage("c_9001", SessionTypeEnum.P2P, parser.parse(q("{'type':-2,'data':{'content':'请勿私下交易'}}")));
    warn.setContent(((CustomWarnMsgAttachment) warn.getAttachment()).getContent()); // sent with its text as the message's
    NIMClient.getService(MsgService.class).receive(warn);
    idle();
    assertTrue(texts(lastRow(chat)).contains("请勿私下交易"));
    // The tip is added to the conversation on the device itself, with no message received.
    ImMessageHelper.sendLocalTipMsg("c_9001", "对方已开启免打扰", SessionTypeEnum.P2P);
    idle();
    assertTrue(texts(lastRow(chat)).contains("对方已开启免打扰"));
    List<IMMessage> sent = new ArrayList<>();
    IMMessage goods = ImMessageHelper.sendLocalGoodsCardMsg("c_9001", SessionTypeEnum.P2P,
        (MsgLocalGoodsAttachment) parser.parse(q("{'type':-3,'data':{'goodsNo':'G77','title':'和牛烤肉套餐'}}")), sent::add);
    idle();
    assertTrue(texts(lastRow(chat)).contains("和牛烤肉套餐"));
    lastRow(chat).findViewById(com.evnevex.im.R.id.local_goods_card_send).performClick();
    // Tapping the card's send button passes back the same message that sendLocalGoodsCardMsg
    // returned, and only that one.
    assertEquals(Arrays.asList(goods), sent);
  }

  @Test
  public void aGroupTipCardWithOnlyAnEndDateShowsThatDate() {
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    NIMChatActivity chat = Robolectric.buildActivity(NIMChatActivity.class, new Intent(ApplicationProvider.getApplicationContext(), NIMChatActivity.class)
        .putExtra("params_logic_id", "c_9001").putExtra("params_logic_type", 1)).setup().get();
    await(() -> find(chat.getWindow().getDecorView(), RecyclerView.class, null) != null);
    // With only an end date given, the card shows that date.
    View tip = shown(chat, new CustomAttachParser().parse(q("{'type':4,'data':{'title':'大阪行程','destination':'大阪','endDate':'2099-06-05'}}")));
    assertTrue(texts(tip).toString(), texts(tip).contains("2099-06-05"));
  }

  @Test
  public void theLocationScreenSendsThePositionAfterARotation() {
    Application app = ApplicationProvider.getApplicationContext();
    // Location needs the permission, an enabled GPS provider and a last known fix, so all three
    // are set up before the request.
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(35.68);
    here.setLongitude(139.76);
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    List<String> sent = new ArrayList<>();
    // The callback receives the longitude first, so the expected text is "139.76,35.68".
    NimUIKitImpl.locationProvider.requestLocation(host, (longitude, latitude, address) -> sent.add(longitude + "," + latitude));
    ActivityController<?> screen = Robolectric.buildActivity(LocationAmapActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    // Recreating the screen imitates a rotation; the send afterwards must still reach the callback
    // given before it.
    screen.recreate();
    find(screen.get().getWindow().getDecorView(), Button.class, "发送").performClick();
    assertEquals(Arrays.asList("139.76,35.68"), sent);
  }

  /** JSON written with single quotes. */
  private static String q(String json) {
    // Every single quote becomes a double quote, so the JSON texts here cannot hold an apostrophe.
    return json.replace('\'', '"');
  }

  /** A card action that opens the address in the browser. */
  private static String browse(String url) {
    // The result is itself single-quoted and goes through q together with the card that holds it.
    return "{'event':'start_system_browser','data':{'url':'" + url + "'}}";
  }

  /** Receives a card in the chat with c_9001 and returns its row. */
  private static View shown(NIMChatActivity chat, com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment) {
    // Takes the newest message to be the last row laid out in the list.
    receive(attachment);
    return lastRow(chat);
  }

  private static View lastRow(NIMChatActivity chat) {
    RecyclerView list = find(chat.getWindow().getDecorView(), RecyclerView.class, null);
    // Returns the last child the RecyclerView has laid out, not the last item of its adapter.
    return list.getChildAt(list.getChildCount() - 1);
  }

  /** A row's bubble (the card's content, which takes its taps). */
  private static View bubble(View row) {
    // The bubble is taken to be the row's first child.
    return ((ViewGroup) row).getChildAt(0);
  }

  private static void receive(com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment) {
    // The message is built as a one-to-one message from c_9001, so receiving it puts it into the
    // open chat with that account.
    IMMessage m = MessageBuilder.createCustomMessage("c_9001", SessionTypeEnum.P2P, attachment);
    NIMClient.getService(MsgService.class).receive(m);
    idle();
  }
}
