/*
 * Tests the Compose debug screen by tapping each labelled button and checking the intent it
 * starts: two open H5Activity with their app ids, and one opens ChooseImageActivity.
 */
package com.drasavan.guide;

import static androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt.createAndroidComposeRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.compose.ui.test.ActionsKt;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The debug screen: its buttons open what their labels say. */
@RunWith(AndroidJUnit4.class)
public class DevActivityTest {
  @Rule
  public final AndroidComposeTestRule<?, DevActivity> rule = createAndroidComposeRule(DevActivity.class, kotlin.coroutines.EmptyCoroutineContext.INSTANCE);

  private Intent click(String label) {
    // The three false flags ask for an exact, case-sensitive text match on the merged tree.
    SemanticsNodeInteraction node = androidx.compose.ui.test.FindersKt.onNodeWithText(rule, label, false, false, false);
    // The node is scrolled into view before the click, since a button further down the screen may
    // be off screen.
    ActionsKt.performScrollTo(node);
    ActionsKt.performClick(node);
    rule.waitForIdle();
    // Pops the oldest intent queued on the application, so each click in the test reads only the
    // page it opened.
    return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
  }

  @Test
  public void buttonsOpenTheirPages() {
    assertEquals("10000013", click("打开社区").getStringExtra(H5Activity.EXTRA_APP_ID));
    assertEquals("10000007", click("跳转离线包").getStringExtra(H5Activity.EXTRA_APP_ID));
    assertEquals(ChooseImageActivity.class.getName(), click("选择照片").getComponent().getClassName());
  }
}
