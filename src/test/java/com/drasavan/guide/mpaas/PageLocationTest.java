package com.drasavan.guide.mpaas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.drasavan.guide.base.utils.LocationTools;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A page asks for the position: refused without the permission, else the first fix goes back. */
@RunWith(AndroidJUnit4.class)
public class PageLocationTest {

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void positionNeedsThePermissionThenTheFixGoesToThePage() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    idle();
    Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup();
    // the tools keep the context they were made with
    Context context = LocationTools.getLocationTools().getContext();
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

    JSONObject refused = H5TestBridge.call("get_location", null);
    assertEquals(-1, refused.getIntValue("code"));

    shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    H5BridgeContext call = H5TestBridge.send(H5TestBridge.topPage(), "get_location", null);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.23);
    fix.setLongitude(121.47);
    fix.setTime(System.currentTimeMillis());
    shadowOf(manager).simulateLocation(fix);
    idle();
    JSONObject found = call.getLastResult();
    assertEquals(1, found.getIntValue("code"));
    assertEquals(31.23, found.getJSONObject("data").getDoubleValue("latitude"), 1e-6);
    assertEquals(121.47, found.getJSONObject("data").getDoubleValue("longitude"), 1e-6);
  }
}
