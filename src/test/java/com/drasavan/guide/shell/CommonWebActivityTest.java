/*
 * Drives CommonWebActivity under Robolectric and checks how it answers JSON actions sent through
 * its web view's javaObj.doAction bridge, and how it handles the back key. Each test builds the
 * activity through open and then sends JSON events. The main looper is idled after each event so
 * the work the bridge posts runs before the test asserts.
 */
package com.drasavan.guide.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.common.widget.ZWebView;
import com.drasavan.guide.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The older web page: a page's javaObj.doAction runs an action through the router. */
@RunWith(AndroidJUnit4.class)
public class CommonWebActivityTest {

  /**
   * Builds the activity through create, start and resume, with the page address in the "url"
   * extra. The first test checks that the web view loaded exactly that address.
   */
  private static CommonWebActivity open(String url) {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonWebActivity.class).putExtra("url", url);
    return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
  }

  @Test
  public void pageAlertRunsThePagesMethodAndCloseFinishes() {
    CommonWebActivity a = open("https://pages.example.org/a");
    ZWebView web = a.findViewById(R.id.hbcwebview);
    assertEquals("https://pages.example.org/a", shadowOf(web).getLastLoadedUrl());

    // The show_alert event carries the dialog's title, message and button text, and btnAMethod
    // names the page's JavaScript function for the first button.
    web.javaObj.doAction("{\"event\":\"show_alert\",\"data\":{\"title\":\"提示\",\"message\":\"确认提交？\",\"btnATxt\":\"好的\",\"btnAMethod\":\"onOk\"}}");
    // Idling lets the dialog posted from the bridge call appear before ShadowDialog is asked for
    // the latest one.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog alert = ShadowDialog.getLatestDialog();
    assertEquals("确认提交？", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    // button1 is the positive button. Its click is expected to load javascript:onOk() into the
    // same web view, so the named function runs in the page.
    alert.findViewById(android.R.id.button1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("javascript:onOk()", shadowOf(web).getLastLoadedUrl());

    web.javaObj.doAction("{\"event\":\"close\"}");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.isFinishing());
  }

  @Test
  public void backGoesToThePagesPreviousPageFirst() {
    CommonWebActivity a = open("https://pages.example.org/a");
    ZWebView web = a.findViewById(R.id.hbcwebview);
    // Two pushed entries give the shadow web view a previous page, so it can go back.
    shadowOf(web).pushEntryToHistory("https://pages.example.org/a");
    shadowOf(web).pushEntryToHistory("https://pages.example.org/b");
    // With a previous page in the history, back steps the web view back once and leaves the
    // activity open.
    a.onBackPressed();
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(a.isFinishing());
  }
}
