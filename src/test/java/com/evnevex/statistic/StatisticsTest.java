package com.evnevex.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.google.gson.JsonObject;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An event log through HbcStatistic, as the app starts it, reaches the log service (here the local server). */
@RunWith(AndroidJUnit4.class)
public class StatisticsTest extends WithBackend {

  @Test
  public void eventLogIsPostedToTheLogStore() throws Exception {
    StatisticUtils.eventOfAliLog("hbcClickPush", new JSONObject().put("hbcPushId", "PU-7"));
    List<JsonObject> groups = backend.shell.logGroups();
    for (int i = 0; i < 100 && groups.isEmpty(); i++) {
      Thread.sleep(50);
      groups = backend.shell.logGroups();
    }
    assertEquals(1, groups.size());
    assertEquals("DLGAPP", groups.get(0).get("__topic__").getAsString());
    assertEquals("android", groups.get(0).get("__source__").getAsString());
    String log = groups.get(0).getAsJsonArray("__logs__").get(0).getAsJsonObject().get("hbcClickPush").getAsString();
    assertTrue(log, log.contains("PU-7"));
  }
}
