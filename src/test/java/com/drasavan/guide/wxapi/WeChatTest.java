/*
 * Checks the WeChat bridge on a device where WeChat is not installed, then plays WeChat's answers
 * into the entry screen. A page in the H5 container calls the bridge for login, share and a mini
 * program payment. Each answer given to a new entry screen is posted on HDataBus under its own
 * event, and where a page call is waiting it gets the result. A message from WeChat makes the
 * entry screen open the app link.
 */
package com.drasavan.guide.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.cyverix.devkit.utils.HDataBus;
import com.drasavan.guide.mpaas.HBCNebulaHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** WeChat is not installed here: login says so; WeChat's answers (played here) come back through the entry screen. */
@RunWith(AndroidJUnit4.class)
public class WeChatTest {

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Builds a new entry screen for each answer, as WeChat starts one each time it answers.
   */
  private static WXEntryActivity entry() {
    return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
  }

  @Test
  public void pageLoginAndShareWithoutWeChatAndTheEntryRelaysAnswers() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    idle();
    Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup();

    assertFalse(WXHelper.INSTANCE.apiOf().isWXAppInstalled());
    // Page login without WeChat answers the page with code "-1" at once.
    assertEquals("-1", H5TestBridge.call("login_wx", null).getString("code"));

    // a share: WeChat's answer reaches the page through the entry screen
    JSONObject share = new JSONObject();
    share.put("title", "Trip");
    share.put("url", "https://example.org/trip");
    // send keeps the bridge context of the call, so the result that arrives later can be read from
    // it.
    H5BridgeContext call = H5TestBridge.send(H5TestBridge.topPage(), "share_wx", share);
    WXEntryActivity shared = entry();
    SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
    shared.onResp(sent);
    idle();
    // A share answer is reported to the waiting page with code "1".
    assertEquals("1", call.getLastResult().getString("code"));
    assertSame(sent, HDataBus.INSTANCE.withAny("event_wx_share", false).getValue());
    // The entry screen finishes after relaying an answer.
    assertTrue(shared.isFinishing());

    SendAuth.Resp auth = new SendAuth.Resp();
    // The login answer carries the code WeChat returned, and the whole response object is posted
    // on the bus.
    auth.code = "wx-code";
    entry().onResp(auth);
    idle();
    assertSame(auth, HDataBus.INSTANCE.withAny("event_wx_login", false).getValue());

    // a payment in WeChat's mini program: its answer goes back to the page
    JSONObject pay = new JSONObject();
    pay.put("appid", "gh_pay");
    pay.put("path", "pages/pay");
    H5BridgeContext paid = H5TestBridge.send(H5TestBridge.topPage(), "pay_mini_go", pay);
    WXLaunchMiniProgram.Resp back = new WXLaunchMiniProgram.Resp();
    // The mini program's extMsg is passed on unchanged, both on the bus and in the page's result
    // message.
    back.extMsg = "{\"paid\":1}";
    entry().onResp(back);
    idle();
    assertEquals("{\"paid\":1}", HDataBus.INSTANCE.withAny("event_wx_mini_back", false).getValue());
    assertEquals("{\"paid\":1}", paid.getLastResult().getString("message"));
  }

  @Test
  public void messageFromWeChatOpensTheAppLink() {
    WXEntryActivity a = entry();
    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
    req.message = new WXMediaMessage();
    req.message.messageExt = "orderId=9";
    // A request to show a message starts the app link, with the message's messageExt as skipParam.
    a.onReq(req);
    Intent link = shadowOf(a).getNextStartedActivity();
    assertEquals("hbcg://app.drasavan.com", link.getDataString());
    assertEquals("orderId=9", link.getStringExtra("skipParam"));
  }
}
