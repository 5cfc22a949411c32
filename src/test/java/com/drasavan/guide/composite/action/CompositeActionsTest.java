/*
 * Runs JSON actions through ActionUtils.doActionOfJson with a CommonWebActivity as host, and
 * checks what each action starts. call_phone asks in a dialog first, so the main looper is idled
 * after each step. Declining must start nothing, and accepting must start a dial intent. run sends
 * one page action, takes the next started intent and asserts its target class.
 * pageActionsOpenTheirPage then checks the extras each page receives and that no start is left
 * queued.
 */
package com.drasavan.guide.composite.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.business.my.PublishContentListActivity;
import com.drasavan.guide.business.order.OrderDetailActivity;
import com.drasavan.guide.business.order.OrderSopActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletActivity;
import com.drasavan.guide.shell.CommonWebActivity;
import com.garravex.mobile.action.ActionUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's actions joined to the router: a JSON action runs its handler. */
@RunWith(AndroidJUnit4.class)
public class CompositeActionsTest {

  @Test
  public void callPhoneAsksThenDials() {
    // The host is a live activity built with its own intent, giving the action somewhere to show
    // dialogs and start screens from.
    Activity host = Robolectric.buildActivity(CommonWebActivity.class,
        new Intent(ApplicationProvider.getApplicationContext(), CommonWebActivity.class)).setup().get();
    // The action is a JSON string of the event name plus its data object.
    ActionUtils.doActionOfJson(host, "{\"event\":\"call_phone\",\"data\":{\"contact_way\":\"4000000000\"}}");
    // Idling lets the dialog post and show.
    shadowOf(Looper.getMainLooper()).idle();

    Dialog ask = ShadowDialog.getLatestDialog();
    // The dialog's title holds the number, read from appcompat's alertTitle view.
    assertEquals("确定呼叫4000000000", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    // button2 is the negative button, and declining must start nothing.
    ask.findViewById(android.R.id.button2).performClick(); // 否
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(host).getNextStartedActivity());

    // The first dialog is gone after declining, so the action is sent again.
    ActionUtils.doActionOfJson(host, "{\"event\":\"call_phone\",\"data\":{\"contact_way\":\"4000000000\"}}");
    shadowOf(Looper.getMainLooper()).idle();
    // button1 is the positive button.
    ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // 是
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(host).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The number becomes a tel URI unchanged.
    assertEquals("tel:4000000000", dial.getDataString());
  }

  /** With a screen up, a page action opens its page alone, with the extras the page reads. */
  @Test
  public void pageActionsOpenTheirPage() {
    Activity host = Robolectric.buildActivity(CommonWebActivity.class,
        new Intent(ApplicationProvider.getApplicationContext(), CommonWebActivity.class)).setup().get();
    // The order detail receives a fixed refer value along with the order number.
    Intent detail = run(host, "order_detail", "{\"order_no\":\"OD1001\"}", OrderDetailActivity.class);
    assertEquals("OD1001", detail.getStringExtra("order_no"));
    assertEquals("PUSH", detail.getStringExtra("order_refer"));
    // The SOP page reads the same number under a different key.
    assertEquals("OD1001", run(host, "order_sop", "{\"order_no\":\"OD1001\"}", OrderSopActivity.class).getStringExtra("key_order_no"));
    assertEquals("push", run(host, "wallet", "{}", MyWalletActivity.class).getStringExtra("pageRefer"));
    // Only the target class is checked for this page.
    run(host, "experience_List", "{}", PublishContentListActivity.class);
    assertEquals("https://guide.example/a.html", run(host, "webview", "{\"url\":\"https://guide.example/a.html\"}", CommonWebActivity.class).getStringExtra("url"));
    // Each run took exactly its own intent, so nothing else remains queued.
    assertNull(shadowOf(host).getNextStartedActivity());
  }

  /**
   * Builds the action JSON from the event and a data string given as raw JSON, runs it, and
   * returns the next started intent after checking its target class. A missing start fails with a
   * NullPointerException on opened.
   */
  private static Intent run(Activity host, String event, String data, Class<?> page) {
    ActionUtils.doActionOfJson(host, "{\"event\":\"" + event + "\",\"data\":" + data + "}");
    Intent opened = shadowOf(host).getNextStartedActivity();
    assertEquals(page.getName(), opened.getComponent().getClassName());
    return opened;
  }
}
