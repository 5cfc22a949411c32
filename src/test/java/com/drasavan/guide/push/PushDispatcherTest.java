/*
 * Tests the push path from payload to screen. PushDispatcher.handlePush posts a notification whose
 * tap intent starts PushCenterActivity, which decodes the push's action, starts the target screen
 * and finishes. An action is a JSON object with a target and a Base64 query, built by route. Each
 * test starts signed in with a fixed user token, which a routed H5 page carries as userToken.
 * Other tests cover tab selection on a running MainActivity, a link saved under skipParam routed
 * once MainActivity starts, and push registration reaching the backend.
 */
package com.drasavan.guide.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.PushCenterActivity;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.base.utils.CCSharedPre;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A push becomes a notification; its tap opens PushCenterActivity, which routes its action. */
@RunWith(AndroidJUnit4.class)
public class PushDispatcherTest extends WithBackend {
  /**
   * The application context, whose shadow records the activities started in these tests.
   */
  private final Application app = ApplicationProvider.getApplicationContext();

  @Before
  public void signedIn() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setProviderId("P1001");
    UserLocal.setUser(user);
    // Drains the start intents recorded so far, so each test's first getNextStartedActivity sees
    // only its own.
    while (shadowOf(app).getNextStartedActivity() != null) { }
  }

  private static String b64(String s) {
    // Standard Base64 with padding and no line breaks, over the UTF-8 bytes.
    return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
  }

  /** A router action: target, and its query (JSON, base64). */
  private static String route(String target, JsonObject query) {
    JsonObject o = new JsonObject();
    o.addProperty("target", target);
    // The query is JSON text encoded with b64, so the router has to decode it before reading its
    // fields.
    o.addProperty("query", b64(query.toString()));
    return o.toString();
  }

  private static JsonObject obj(String... kv) {
    JsonObject o = new JsonObject();
    // Reads alternating key and value as strings; an odd count throws at the last key.
    for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    return o;
  }

  private Intent routed(String action) {
    // Starts PushCenterActivity directly with the push in its KEY_PUSH_CONTENT extra, skipping the
    // notification.
    PushCenterActivity a = Robolectric.buildActivity(PushCenterActivity.class, new Intent(app, PushCenterActivity.class)
        .putExtra(PushDispatcher.KEY_PUSH_CONTENT, pushMessage(action))).setup().get();
    // The activity must finish itself once it has routed the action; the started target is then
    // read from the application.
    assertTrue(a.isFinishing());
    return shadowOf(app).getNextStartedActivity();
  }

  private static com.drasavan.guide.data.bean.PushMessage pushMessage(String action) {
    JsonObject o = obj("title", "新订单", "contentText", "东京市区一日包车待报价");
    o.addProperty("action", action);
    return com.drasavan.guide.data.bean.PushMessage.newInstance(o.toString());
  }

  @Test
  public void aPushShowsANotificationWhoseTapOpensItsPage() {
    // The h5 query is the whole target URL in Base64; its orderNo parameter becomes a bundle
    // extra, while the page URL comes from url.
    String action = route("h5", obj("url", "https://guide.example/order.html", "query", b64("https://guide.example/order.html?orderNo=OD1")));
    JsonObject push = obj("title", "新订单", "contentText", "东京市区一日包车待报价");
    push.addProperty("action", action);
    PushDispatcher.INSTANCE.handlePush(app, push.toString());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // get(0) relies on this push being the first notification posted in the test.
    Notification n = shadowOf(nm).getAllNotifications().get(0);
    assertEquals(PushDispatcher.CCLX_CHANNEL_ID, n.getChannelId());
    assertEquals("新订单", shadowOf(n).getContentTitle().toString());
    // The saved intent is the one wrapped in the notification's PendingIntent, so building
    // PushCenterActivity from it reproduces a tap.
    Intent tap = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(PushCenterActivity.class.getName(), tap.getComponent().getClassName());

    Robolectric.buildActivity(PushCenterActivity.class, tap).setup();
    Intent page = shadowOf(app).getNextStartedActivity();
    assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
    assertEquals("https://guide.example/order.html", page.getStringExtra(H5Activity.EXTRA_URL));
    assertEquals("OD1", page.getBundleExtra(H5Activity.EXTRA_PARAMS).getString("orderNo"));
    assertEquals("ut-seed-1001", page.getBundleExtra(H5Activity.EXTRA_PARAMS).getString("userToken"));
  }

  @Test
  public void eachRouterTargetOpensItsPage() {
    Intent mini = routed(route("mini", obj("appId", "20000001", "page", "pages/order", "query", "orderNo=OD1")));
    assertEquals("20000001", mini.getStringExtra(H5Activity.EXTRA_APP_ID));
    // For the mini target the query is passed on as plain text, with an ak parameter appended
    // after it.
    assertTrue(mini.getBundleExtra(H5Activity.EXTRA_PARAMS).getString("query").startsWith("orderNo=OD1&ak="));

    Intent offline = routed(route("offline", obj("appId", "10000005", "query", "{\"tab\":\"todo\"}")));
    assertEquals("10000005", offline.getStringExtra(H5Activity.EXTRA_APP_ID));
    // The offline query is a JSON object whose keys become bundle extras.
    assertEquals("todo", offline.getBundleExtra(H5Activity.EXTRA_PARAMS).getString("tab"));

    Intent home = routed(route("native", obj("page", "/main/home", "query", b64("hbcg://main?tab=1"))));
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    // The native home query is a Base64 link whose tab parameter becomes a string extra for
    // MainActivity.
    assertEquals("1", home.getStringExtra("tab"));

    Intent chat = routed(route("native", obj("page", "/im/detail", "query", "chatID=G_OD1&isGroup=true")));
    // The chat query is plain key=value text; isGroup=true picks the group chat screen, and chatID
    // becomes the chatId extra.
    assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("G_OD1", chat.getStringExtra("chatId"));
  }

  @Test
  public void aPushForATabSelectsItOnMain() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // Drains the intents MainActivity's own start recorded, so routed reads only the routed home
    // intent.
    while (shadowOf(app).getNextStartedActivity() != null) { }
    Intent home = routed(route("native", obj("page", "/main/home", "query", b64("hbcg://main?tab=3"))));
    main.newIntent(home); // MainActivity is singleTask
    // Idling lets the fragment transaction for the chosen tab commit before the fragments are
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(main.get().getSupportFragmentManager().findFragmentByTag("10000013").isHidden()); // the community tab
    assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("10000005").isHidden());
    main.pause().stop().destroy();
  }

  @Test
  public void theLinkKeptAtStartIsRoutedOnceMainIsUp() {
    // The route saved under skipParam is read when MainActivity starts and routed to its H5 page.
    CCSharedPre.INSTANCE.saveString("skipParam", route("h5", obj("url", "https://guide.example/invite.html")));
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    Intent page = shadowOf(app).getNextStartedActivity();
    assertEquals("https://guide.example/invite.html", page.getStringExtra(H5Activity.EXTRA_URL));
    main.pause().stop().destroy();
    // After MainActivity is destroyed the saved link is empty, so it is not routed a second time.
    assertEquals("", CCSharedPre.INSTANCE.getString("skipParam"));
  }

  @Test
  public void registeringSendsTheDeviceIdAndPushToken() {
    PushUtils.INSTANCE.pushRegister(4, "reg-4711");
    Map<String, String> device = null;
    // Registration reaches the backend later, so the loop idles and polls backend.pushDevice with
    // "0" for up to 5 seconds.
    for (long end = System.currentTimeMillis() + 5000; device == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      device = backend.pushDevice("0");
    }
    assertNotNull(device);
    assertEquals("reg-4711", device.get("pushToken"));
    // The gateway number passed to pushRegister is stored as its string, 4 becoming "4".
    assertEquals("4", device.get("pushGateway"));
  }
}
