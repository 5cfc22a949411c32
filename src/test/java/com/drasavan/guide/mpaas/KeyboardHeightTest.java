/*
 * Checks that a page which called listener_keyboard gets a KEYBOARD_HEIGHT event when the root
 * view grows past the visible window frame, and gets no more after remove_listener_keyboard. The
 * test opens a page through HBCNebulaHelper and builds the started H5Activity. It then resizes the
 * decor root and dispatches a global layout by hand, so the listener runs at once.
 */
package com.drasavan.guide.mpaas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A page that listens gets the keyboard's height as the visible part of the window shrinks. */
@RunWith(AndroidJUnit4.class)
public class KeyboardHeightTest {

  @Test
  public void keyboardHeightGoesToTheListeningPage() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    // Idling the main looper lets the start request record its activity intent before
    // getNextStartedActivity reads it.
    shadowOf(Looper.getMainLooper()).idle();
    H5Activity activity = Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup().get();
    H5Page page = H5TestBridge.topPage();
    H5TestBridge.call("listener_keyboard", null);

    // the keyboard covers 300 px below the visible frame
    View root = activity.getWindow().getDecorView().getRootView();
    Rect visible = new Rect();
    root.getWindowVisibleDisplayFrame(visible);
    // Making the root 300 px taller than the visible frame's bottom gives the overlap the listener
    // measures; at density 2 the page should get 150.
    root.layout(0, 0, root.getWidth(), visible.bottom + 300);
    root.getViewTreeObserver().dispatchOnGlobalLayout();
    float density = activity.getResources().getDisplayMetrics().density;
    JSONObject sent = H5TestBridge.lastEvent(page, "KEYBOARD_HEIGHT");
    // The delta of 1 absorbs rounding differences between the listener's px-to-dp conversion and
    // Math.round here.
    assertEquals(Math.round(300 / density), sent.getIntValue("keyboardHeight"), 1);

    // after remove_listener_keyboard nothing more is sent
    H5TestBridge.call("remove_listener_keyboard", null);
    root.layout(0, 0, root.getWidth(), visible.bottom + 500);
    root.getViewTreeObserver().dispatchOnGlobalLayout();
    // Comparing with the earlier event object shows that no newer KEYBOARD_HEIGHT event was
    // recorded for the 500 px overlap.
    assertEquals(sent, H5TestBridge.lastEvent(page, "KEYBOARD_HEIGHT"));
  }
}
