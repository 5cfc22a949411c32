/*
 * Tests the get_location and cclx_map_launch page actions against a page opened before each test.
 * DeviceAndChat grants or denies location and reports a position. A granted request made before
 * any position exists stays unanswered until a fix arrives. The map action starts MapActivity,
 * whose camera must be centred on the page's point.
 */
package com.drasavan.guide.mpaas;

import static com.drasavan.guide.DeviceAndChat.LAT;
import static com.drasavan.guide.DeviceAndChat.LNG;
import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.DeviceAndChat;
import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.ui.map.MapActivity;
import com.mapbox.maps.MapView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page asks for the device's position, or shows its point on the map. */
@RunWith(RobolectricTestRunner.class)
public class PageLocationTest extends WithBackend {
  /**
   * Set by openPage before each test; mapLaunchShowsThePagesPoint reads the intents this page
   * starts.
   */
  private H5Activity page;

  @Before
  public void openPage() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1:18080/page.html");
    shadowOf(Looper.getMainLooper()).idle();
    // The start intent is read from the application returned by DeviceAndChat.app().
    Intent intent = shadowOf(DeviceAndChat.app()).getNextStartedActivity();
    page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void getLocationAnswersOnceTheDeviceHasAPosition() {
    DeviceAndChat.denyLocation();
    JSONObject refused = H5TestBridge.call("get_location", null);
    // With location denied, the call answers at once with code -1 and a fixed failure message.
    assertEquals(-1, refused.getIntValue("code"));
    assertEquals("获取位置失败", refused.getString("msg"));

    // allowed, but no fix yet: the answer waits for the first one
    DeviceAndChat.grantLocation();
    // send, unlike call, returns the bridge context, so the late answer can be read once it
    // arrives.
    H5BridgeContext asked = H5TestBridge.send(H5TestBridge.topPage(), "get_location", null);
    assertNull(asked.getLastResult());
    DeviceAndChat.position(LAT, LNG);
    // await polls the condition until the context holds a result, which comes only after the
    // position is reported.
    await(() -> asked.getLastResult() != null);
    assertEquals(1, asked.getLastResult().getIntValue("code"));
    assertEquals(LAT, asked.getLastResult().getJSONObject("data").getDoubleValue("latitude"), 1e-9);
    assertEquals(LNG, asked.getLastResult().getJSONObject("data").getDoubleValue("longitude"), 1e-9);
  }

  @Test
  public void mapLaunchShowsThePagesPoint() {
    JSONObject point = new JSONObject();
    point.put("longitude", 139.7454);
    point.put("latitude", 35.6586);
    // The action reads longitude and latitude from the params and answers code 1 after starting
    // the map screen.
    assertEquals("1", H5TestBridge.call("cclx_map_launch", point).getString("code"));
    Intent intent = shadowOf(page).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
    // Building MapActivity from the captured intent is what turns its extras into the camera
    // centre; the 1e-9 delta allows for double conversion.
    MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    MapView view = map.findViewById(R.id.map);
    assertEquals(35.6586, view.getMapboxMap().getCameraState().getCenter().latitude(), 1e-9);
    assertEquals(139.7454, view.getMapboxMap().getCameraState().getCenter().longitude(), 1e-9);
  }
}
