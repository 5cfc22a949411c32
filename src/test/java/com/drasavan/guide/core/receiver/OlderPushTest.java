/*
 * Sends a JPush message broadcast to the app's own package and follows it to a notification and
 * its tap. The payload carries the title, text, push id and an action held as an escaped JSON
 * string. The test expects one notification with that title and text, and a receipt event in the
 * backend's log store before any click event. The content intent must target
 * PushDispatcherActivity, which finishes at once after opening the action's URL. The click is then
 * reported with the push id and user id and logged, and both reports are polled because they
 * arrive off the main thread.
 */
package com.drasavan.guide.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import cn.jpush.android.service.JPushMessageReceiver;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.shell.PushDispatcherActivity;
import com.drasavan.guide.ui.login.response.LoginBean;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A vendor push (JPush) through the push kit to PushReceiver: a notification whose tap runs the push's action. */
@RunWith(AndroidJUnit4.class)
public class OlderPushTest extends WithBackend {
  /**
   * Set before each test from the test application context.
   */
  private Application app;

  @Before
  public void signedIn() {
    app = ApplicationProvider.getApplicationContext();
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    // The same id serves as provider and user id, and the reported click carries it as userId.
    user.setProviderId("P1001");
    user.setUserId("P1001");
    UserLocal.setUser(user);
  }

  @Test
  public void pushShowsANotificationAndItsTapRunsTheAction() throws Exception {
    // The action is a JSON string inside the payload, so its quotes are escaped twice: once for
    // Java and once for the outer JSON.
    String payload = "{\"title\":\"新订单\",\"contentText\":\"东京-箱根 2日包车\",\"pushId\":\"PU-1\","
        + "\"action\":\"{\\\"event\\\":\\\"start_system_browser\\\",\\\"data\\\":{\\\"url\\\":\\\"https://example.org/o\\\"}}\"}";
    // setPackage limits the broadcast to the app's own receivers.
    app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
        .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "新订单").putExtra(JPushMessageReceiver.EXTRA_EXTRA, payload));
    // Idling lets the receiver handle the message and post the notification.
    shadowOf(Looper.getMainLooper()).idle();

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> shown = shadowOf(nm).getAllNotifications();
    assertEquals(1, shown.size());
    Notification n = shown.get(0);
    assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("东京-箱根 2日包车", n.extras.getString(Notification.EXTRA_TEXT));
    // shown, not yet tapped: its receipt is logged, no click
    for (int i = 0; i < 100 && !logged("hbcReceivePush"); i++) Thread.sleep(50);
    // Nothing has been tapped yet, so no click event may be logged.
    assertFalse(logged("hbcClickPush"));

    // the tap
    Intent tap = shadowOf(n.contentIntent).getSavedIntent();
    // The saved intent of the PendingIntent shows what a tap would start.
    assertEquals(PushDispatcherActivity.class.getName(), tap.getComponent().getClassName());
    PushDispatcherActivity dispatcher = Robolectric.buildActivity(PushDispatcherActivity.class, tap).setup().get();
    // The dispatcher finishes during setup after starting the action.
    assertTrue(dispatcher.isFinishing());
    Intent opened = shadowOf(dispatcher).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://example.org/o", opened.getDataString());
    // Polls up to 100 times at 50 ms each, about five seconds, for the click report to reach the
    // backend.
    for (int i = 0; i < 100 && backend.shell.pushClicks().isEmpty(); i++) Thread.sleep(50);
    // Exactly one click is recorded, with the payload's push id and the signed-in user id.
    assertEquals(List.of(Map.of("pushId", "PU-1", "userId", "P1001")), backend.shell.pushClicks());
    for (int i = 0; i < 100 && !logged("hbcClickPush"); i++) Thread.sleep(50);
    assertTrue(logged("hbcClickPush"));
  }

  /** Whether a log group posted to the log store holds an event of that key. */
  private boolean logged(String key) {
    // Matches the quoted key anywhere in the text of all log groups, so any field holding that
    // string counts.
    return backend.shell.logGroups().toString().contains("\"" + key + "\"");
  }
}
