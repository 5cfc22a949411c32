/*
 * Checks that two analytics calls made through StatisticUtils end up as records on the backend
 * inherited from WithBackend: one log-service event read back as log groups, and one page event
 * read back from the Sensors event list. Both tests poll that backend because the upload does not
 * finish inside the call. The Sensors test also grants the network-state permission, gives the
 * active network Wi-Fi capabilities, and advances the main looper's clock so the SDK's timed flush
 * runs.
 */
package com.evnevex.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** An event log through HbcStatistic, as the app starts it, reaches the log service (here the local server). */
@RunWith(AndroidJUnit4.class)
public class StatisticsTest extends WithBackend {

  @Test
  public void eventLogIsPostedToTheLogStore() throws Exception {
    StatisticUtils.eventOfAliLog("hbcClickPush", new JSONObject().put("hbcPushId", "PU-7"));
    List<JsonObject> groups = backend.shell.logGroups();
    // Polls up to 100 times at 50 ms, about 5 s in all, and stops as soon as any group has
    // arrived.
    for (int i = 0; i < 100 && groups.isEmpty(); i++) {
      Thread.sleep(50);
      groups = backend.shell.logGroups();
    }
    // Exactly one group is expected, so a missing upload and a duplicate upload both fail here.
    assertEquals(1, groups.size());
    assertEquals("DLGAPP", groups.get(0).get("__topic__").getAsString());
    assertEquals("android", groups.get(0).get("__source__").getAsString());
    // The event's properties sit as one string under the event's name in the first entry of
    // __logs__. The test checks only that the push id appears in that string, not its exact
    // formatting.
    String log = groups.get(0).getAsJsonArray("__logs__").get(0).getAsJsonObject().get("hbcClickPush").getAsString();
    assertTrue(log, log.contains("PU-7"));
  }

  /** A page event reaches Sensors' server (here the local one) when the SDK flushes (every 15 s). */
  @Test
  public void pageEventIsPostedToSensors() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE); // granted at install on a device
    ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    // Attaches the Wi-Fi capabilities to the active network, so a ConnectivityManager query for it
    // reports a Wi-Fi connection.
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
    StatisticUtils.onAppPage("钱包", "钱包主页", "我的");
    JsonObject page = null;
    for (int i = 0; i < 100 && page == null; i++) {
      // Each round moves the main looper's clock on by 1 s. With up to 100 rounds that is up to
      // 100 s of looper time, well past the 15 s flush interval, and the sleep gives the upload
      // real time to finish.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Thread.sleep(50);
      // The last matching event wins. If none arrives, page stays null and the next line fails
      // with a null dereference rather than an assertion message.
      for (JsonObject e : backend.shell.sensorsEvents()) if ("hbcAppEnterpage".equals(e.get("event").getAsString())) page = e;
    }
    assertEquals("钱包主页", page.getAsJsonObject("properties").get("pageTitle").getAsString());
  }
}
