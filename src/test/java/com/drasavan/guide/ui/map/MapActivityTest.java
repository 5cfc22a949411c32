/*
 * Checks that tapping a location message in a group chat opens the map on that point. A signed-in
 * main screen gets a location message through the chat test hooks, opens the group chat, lays out
 * its message list and clicks the message. The map screen it starts is built, and its camera
 * centre and first marker are read and compared with the message's coordinates.
 */
package com.drasavan.guide.ui.map;

import static com.drasavan.guide.DeviceAndChat.GROUP;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.drasavan.guide.DeviceAndChat;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.garravex.im.HIM;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.AnnotationPluginKt;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Showing a point on the map: a location message tapped in a chat opens the map on it. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends WithBackend {

  /**
   * Searches the view tree depth first and returns the first RecyclerView, or null when the tree
   * has none.
   */
  private static RecyclerView messages(View v) {
    if (v instanceof RecyclerView) return (RecyclerView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        RecyclerView r = messages(((ViewGroup) v).getChildAt(i));
        if (r != null) return r;
      }
    }
    return null;
  }

  /** The map screen a start asked for, shown; its camera centre and marker. */
  static Point[] shown(Intent intent) {
    assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
    MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    MapView view = map.findViewById(R.id.map);
    // Reads the first annotation of the first annotation manager on the map, which the map screen
    // places on the point it was given.
    return new Point[] {
        view.getMapboxMap().getCameraState().getCenter(),
        AnnotationPluginKt.getAnnotations(view).getAnnotationManagers().get(0).getAnnotations().get(0).getPoint()};
  }

  @Test
  public void aTappedLocationMessageShowsItsPoint() {
    MainActivity main = DeviceAndChat.signedInMain();
    // The location message comes into GROUP as if sent by g_P1005, with longitude 139.7570 and
    // latitude 35.6800, as the later asserts read them.
    V2TIMTestHooks.receiveMessage("g_P1005", null, GROUP,
        V2TIMManager.getMessageManager().createLocationMessage("皇居外苑", 139.7570, 35.6800));
    HIM.INSTANCE.openChat(main, true, GROUP);
    // openChat starts the chat screen from the main screen, so the chat activity is built from
    // that start.
    Activity chat = Robolectric.buildActivity(TUIGroupChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = messages(chat.getWindow().getDecorView());
    // Measures and lays the list out at 1080 x 2000 px so it binds its rows; child 0 is the one
    // message received.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    list.getChildAt(0).findViewById(R.id.location_message_root).performClick();

    Point[] map = shown(shadowOf(main).getNextStartedActivity());
    assertEquals(35.6800, map[0].latitude(), 1e-9);
    assertEquals(139.7570, map[0].longitude(), 1e-9);
    // The marker sits exactly on the camera centre.
    assertEquals(map[0], map[1]);
  }
}
