package com.drasavan.guide.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.data.UserLocal;
import com.evnevex.im.custom.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The older chat on NIM: sign-in with the server's NIM account, the chat screen, its cards, sign-out. */
@RunWith(AndroidJUnit4.class)
public class NimChatTest extends ImScreens {

  @Test
  public void signsInToNimWithTheServersAccountAndOutWithTheApp() {
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    assertEquals("g_P1001", UserLocal.getUserImInfo().imId);

    LoginUtils.onLogout();
    assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
  }

  @Test
  public void chatScreenShowsTheOtherSideSendsTextAndShowsEachCard() {
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    NIMChatActivity.start(host, "c_9001", 1);
    Intent intent = shadowOf(host).getNextStartedActivity();
    NIMChatActivity chat = Robolectric.buildActivity(NIMChatActivity.class, intent).setup().get();
    await(() -> texts(chat.getWindow().getDecorView()).contains("Lisa") && find(chat.getWindow().getDecorView(), EditText.class, null) != null);

    find(chat.getWindow().getDecorView(), EditText.class, null).setText("明早九点酒店门口见");
    find(chat.getWindow().getDecorView(), Button.class, "发送").performClick();
    await(() -> texts(chat.findViewById(R.id.conversation_container)).contains("明早九点酒店门口见"));

    CustomAttachParser parser = new CustomAttachParser();
    receive(parser.parse("{\"type\":1,\"data\":{\"goodsNo\":\"SKU1\",\"title\":\"箱根一日游\",\"url\":\"https://m.example.com/sku/1\"}}"));
    receive(parser.parse("{\"type\":4,\"data\":{\"title\":\"东京行程\",\"destination\":\"东京\",\"startDate\":\"2099-06-01\"}}"));
    receive(parser.parse("{\"type\":99,\"data\":{\"title\":\"新卡片\"}}"));
    receive(parser.parse("{\"type\":7,\"data\":{}}"));
    await(() -> texts(chat.findViewById(R.id.conversation_container)).contains("【发送了一条消息，请升级最新版本查看】"));
    java.util.List<String> shown = texts(chat.findViewById(R.id.conversation_container));
    assertTrue(shown.toString(), shown.contains("箱根一日游"));
    assertTrue(shown.toString(), shown.contains("东京行程") && shown.contains("2099-06-01") && shown.contains("无"));

    // a DLApp card with no card data for the guide app answers its tap with a notice
    android.view.View dlCard = chat.findViewById(com.evnevex.im.R.id.custom_title_view);
    android.view.ViewParent p = dlCard.getParent();
    while (!(p instanceof android.widget.FrameLayout)) p = p.getParent();
    ((android.widget.FrameLayout) p).performClick();
    idle();
    assertEquals("缺少协议数据", ShadowToast.getTextOfLatestToast());
  }

  private static void receive(com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment) {
    IMMessage m = MessageBuilder.createCustomMessage("c_9001", SessionTypeEnum.P2P, attachment);
    NIMClient.getService(MsgService.class).receive(m);
    idle();
  }
}
