/*
 * Checks two separate screens. The first is the customer service activity, opened by an intent
 * carrying a numeric group id. The second is the notification hint view, driven by a hand-written
 * component. The service test checks that the id is read from the extra, the message fragment is
 * attached and its text is shown after the main looper idles. The hint test turns notifications
 * off through the NotificationManager shadow and lets the hint ask its component for text. It then
 * counts close clicks in an array the anonymous class can change.
 */
package com.drasavan.guide.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.activity.UnicornServiceActivity;
import com.drasavan.guide.business.im.widget.NotificationHintCallback;
import com.drasavan.guide.business.im.widget.NotificationHintComponent;
import com.drasavan.guide.business.im.widget.NotificationHintView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Customer service opens its chat; the notification hint shows while notifications are off and closes on tap. */
@RunWith(AndroidJUnit4.class)
public class ServiceAndHintTest extends ImScreens {

  @Test
  public void customerServiceOpensItsChat() {
    // The extra is a long, and the groupId assertion below shows that the activity reads back 7.
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UnicornServiceActivity.class)
        .putExtra(UnicornServiceActivity.SERVICE_KEY, 7L);
    UnicornServiceActivity a = Robolectric.buildActivity(UnicornServiceActivity.class, intent).setup().get();
    // Idling runs posted work, so the fragment transaction and its text are in place before the
    // checks.
    idle();
    assertEquals(7L, a.groupId);
    assertTrue(a.messageFragment.isAdded());
    assertTrue(texts(a.getWindow().getDecorView()).contains("您的客服"));
  }

  @Test
  public void notificationHintShowsWhileNotificationsAreOffAndCloses() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    NotificationHintView hint = new NotificationHintView(host);
    // This is a one-element array because the anonymous component can capture only effectively
    // final locals, yet it must still count calls.
    int[] closed = {0};
    hint.setComponent(new NotificationHintComponent() {
      NotificationHintCallback callback;

      // This answers synchronously through the callback stored by setNotificationHintCallback. If
      // the hint called requestData before registering that callback, this would throw a
      // NullPointerException.
      @Override public void requestData(Context context) {
        callback.dataCallback("开启通知，及时收到新消息", "去开启");
      }

      @Override public void setNotificationHintCallback(NotificationHintCallback c) {
        callback = c;
      }

      @Override public void onCloseClick() {
        closed[0]++;
      }

      @Override public void onOpenClick() {
      }
    });
    // With notifications disabled, this makes the hint visible with the component's texts, as the
    // next assertions show.
    hint.checkPermission();
    assertEquals(View.VISIBLE, hint.getVisibility());
    // One text view shows the title and button text joined by two spaces, so the check matches
    // that exact joined string.
    assertTrue(texts(hint).contains("开启通知，及时收到新消息  去开启"));
    // A tap on the close icon both hides the hint and reports to the component exactly once.
    hint.findViewById(R.id.noti_title_iv).performClick();
    assertEquals(View.GONE, hint.getVisibility());
    assertEquals(1, closed[0]);
  }
}
