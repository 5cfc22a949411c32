/*
 * Checks that the order-area picker loads the area page of the H5 container inside an H5 host
 * screen and is dismissed when that page posts the close notification. The app server is pointed
 * at a local address for the test and restored afterwards.
 */
package com.drasavan.guide.ui.orderarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.mpaas.HBCNebulaHelper;
import com.mpaas.MPStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The order-area picker shows the H5 area page and closes when that page says so. */
@RunWith(AndroidJUnit4.class)
public class OrderAreaSelectDialogTest {

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsTheAreaPageAndClosesOnItsNotice() {
    // Saves the app server and restores it in finally, so later tests see the setting they had
    // before.
    String server = MPStandIn.getAppServer();
    MPStandIn.setAppServer("http://127.0.0.1:18080/mini");
    try {
      showAndClose();
    } finally {
      MPStandIn.setAppServer(server);
    }
  }

  private void showAndClose() {
    // startEasyUrl starts the container screen from the application context; the test builds that
    // screen to host the picker.
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    idle();
    H5Activity host = Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup().get();
    OrderAreaSelectDialog dialog = OrderAreaSelectDialog.Companion.newInstance();
    dialog.show(host.getSupportFragmentManager(), "area");
    idle();
    // The page URL is the app server followed by the area page's path.
    assertEquals("http://127.0.0.1:18080/mini/10000005/view/area/index.html", H5TestBridge.topPage().getUrl());
    assertTrue(dialog.isAdded());

    JSONObject notice = new JSONObject();
    notice.put("name", "EVENT_ORDER_AREA_SELECT_CLOSE");
    // The page sends postNotification with this name through the bridge, which is the only step
    // that closes the picker.
    H5TestBridge.call("postNotification", notice);
    idle();
    assertFalse(dialog.isAdded());
  }
}
