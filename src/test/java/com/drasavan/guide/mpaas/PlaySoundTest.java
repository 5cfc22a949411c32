/*
 * Checks the play_music action: given a fileName it plays a sound through MediaPlayer and answers
 * 1, and given no params it answers -1 with a message. The ShadowMediaPlayer info provider records
 * each data source handed to a player, so a non-empty list shows a sound was set.
 */
package com.drasavan.guide.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5TestBridge;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A page plays the app's sounds. */
@RunWith(AndroidJUnit4.class)
public class PlaySoundTest {

  private static void openPage() {
    HBCNebulaHelper.INSTANCE.startEasyUrl("http://127.0.0.1/page.html");
    shadowOf(Looper.getMainLooper()).idle();
    Robolectric.buildActivity(H5Activity.class,
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()).setup();
  }

  @Test
  public void pagePlaysASoundOrIsToldTheNameIsMissing() {
    List<DataSource> played = new ArrayList<>();
    // Robolectric's MediaPlayer shadow needs media info for each data source; a 1000 ms duration
    // and 0 preparation delay let playback prepare, and recording the source proves one was given.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(source);
      return new ShadowMediaPlayer.MediaInfo(1000, 0);
    });
    openPage();
    JSONObject p = new JSONObject();
    p.put("fileName", "ringorder_new");
    assertEquals("1", H5TestBridge.call("play_music", p).getString("code"));
    assertTrue(!played.isEmpty());
    // A null params object is the missing-name case.
    JSONObject none = H5TestBridge.call("play_music", null);
    assertEquals("-1", none.getString("code"));
    assertEquals("fileName is null", none.getString("msg"));
  }
}
