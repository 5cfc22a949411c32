/*
 * Opens LocationMapActivity over a signed-in main screen with the group chat open, location
 * granted and the device at LAT/LNG. It checks the nearby places listed, the map camera, and the
 * location message that completing the page sends to GROUP. Place counts come from the list's
 * adapter and names from laid-out rows, and sent messages are read back from the chat SDK's group
 * history. Further tests narrow the list with search text, turn location off, and go through the
 * permission dialog both granting and refusing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static com.drasavan.guide.DeviceAndChat.GROUP;
import static com.drasavan.guide.DeviceAndChat.LAT;
import static com.drasavan.guide.DeviceAndChat.LNG;
import static com.drasavan.guide.DeviceAndChat.await;
import static com.tencent.qcloud.tuikit.tuichat.classicui.page.LocationMapActivityKt.PERMISSIONS_REQUEST_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drasavan.guide.DeviceAndChat;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.WithBackend;
import com.mapbox.maps.MapView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.CclxCardHelper;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GetPoiListNearbyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sending a location in a chat: places near the device from the backend, one chosen and sent to the group. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest extends WithBackend {
  private MainActivity main;

  @Before
  public void chatOpen() {
    // Sign-in comes first, then the group chat is opened, and only then are location granted and
    // the position set, all before any page is built.
    main = DeviceAndChat.signedInMain();
    DeviceAndChat.openGroupChat(main);
    DeviceAndChat.grantLocation();
    DeviceAndChat.position(LAT, LNG);
  }

  /**
   * Measures with a 0 spec, which is UNSPECIFIED, then lays the list out at 1080 x 2000 so its
   * rows exist as child views. Only rows that fit that height are read.
   */
  private static List<String> places(LocationMapActivity page) {
    RecyclerView list = page.findViewById(R.id.locationRv);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.chatItemTopTv)).getText().toString());
    }
    return names;
  }

  private static int count(LocationMapActivity page) {
    // Counts from the adapter rather than from rows, and gives 0 while no adapter is set.
    RecyclerView.Adapter<?> a = ((RecyclerView) page.findViewById(R.id.locationRv)).getAdapter();
    return a == null ? 0 : a.getItemCount();
  }

  private static List<V2TIMMessage> groupMessages() {
    List<V2TIMMessage> out = new ArrayList<>();
    // Asks for up to 100 messages of GROUP. An error leaves the list empty.
    V2TIMManager.getMessageManager().getGroupHistoryMessageList(GROUP, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
      @Override
      public void onSuccess(List<V2TIMMessage> messages) {
        out.addAll(messages);
      }

      @Override
      public void onError(int code, String desc) {
      }
    });
    // Idles the main looper so a callback posted to it has run before out is returned.
    shadowOf(Looper.getMainLooper()).idle();
    return out;
  }

  @Test
  public void choosesANearbyPlaceAndSendsItToTheGroup() {
    // The page searches twice around the device (its camera move's idle searches again); a late answer
    // selects the first row again, so the place is chosen once both searches are answered.
    AtomicInteger unanswered = new AtomicInteger();
    // Keeps the real listener and wraps it, counting searches that have not yet been answered.
    GetPoiListNearbyListener query = CclxCardHelper.getInstance().poiListNearbyListener;
    CclxCardHelper.getInstance().poiListNearbyListener = (location, text, callback) -> {
      unanswered.incrementAndGet();
      query.onPoiListResult(location, text, result -> {
        unanswered.decrementAndGet();
        callback.onResult(result);
      });
    };
    LocationMapActivity page = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
    // Waiting for no open search as well as three places keeps a late answer from reselecting the
    // first row after the click below.
    await(() -> count(page) == 3 && unanswered.get() == 0);
    assertEquals(List.of("东京站", "丸之内大厦", "皇居外苑"), places(page));

    RecyclerView list = page.findViewById(R.id.locationRv);
    // Row 1 is 丸之内大厦, the place expected in the sent message.
    list.getChildAt(1).findViewById(R.id.baseLayoutRL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    MapView map = page.findViewById(R.id.cclx_location_map);
    // The camera moves to the chosen place, at longitude 139.7640.
    assertEquals(139.7640, map.getMapboxMap().getCameraState().getCenter().longitude(), 1e-6);
    assertEquals(3, count(page)); // the chosen place's own idle does not search again

    page.findViewById(R.id.completeTv).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
    // Expects the sent location to be the first message the history returns.
    V2TIMMessage sent = groupMessages().get(0);
    assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, sent.getElemType());
    assertEquals("丸之内大厦", sent.getLocationElem().getDesc());
    assertEquals(35.6813, sent.getLocationElem().getLatitude(), 1e-6);
  }

  @Test
  public void searchTextNarrowsThePlacesAndNothingFoundSendsNothing() {
    LocationMapActivity page = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
    await(() -> count(page) == 3);
    ((EditText) page.findViewById(R.id.searchEt)).setText("皇居");
    // The search text 皇居 leaves only the matching place.
    await(() -> count(page) == 1);
    assertEquals(List.of("皇居外苑"), places(page));
    ((EditText) page.findViewById(R.id.searchEt)).setText("银座"); // 1073 m away: outside the 1000 m radius
    await(() -> count(page) == 0);
    // With nothing listed, completing leaves the page open and sends nothing.
    page.findViewById(R.id.completeTv).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());
    assertTrue(groupMessages().isEmpty());
  }

  @Test
  public void withoutAPositionThePlacesAreThoseAtTheMapCentre() {
    // Turns location off, so the page gets no device position.
    shadowOf(DeviceAndChat.app().getSystemService(android.location.LocationManager.class))
        .setLocationEnabled(false);
    LocationMapActivity page = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    MapView map = page.findViewById(R.id.cclx_location_map);
    // The camera stays at latitude 0, and no places are listed around that centre.
    assertEquals(0.0, map.getMapboxMap().getCameraState().getCenter().latitude(), 0);
    await(() -> count(page) == 0);
  }

  @Test
  public void withoutPermissionTheUserIsAskedAndTheGrantLocates() {
    DeviceAndChat.denyLocation();
    LocationMapActivity page = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Reads back the permissions the page requested, to answer with the same array.
    String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
    DeviceAndChat.grantLocation();
    // Robolectric delivers no permission answer by itself, so the result is handed to the page
    // directly. It carries two grants, one for each of the two permissions the page is expected to
    // ask for.
    page.onRequestPermissionsResult(PERMISSIONS_REQUEST_LOCATION, asked,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    await(() -> count(page) == 3);

    // asked again, the user leaves
    DeviceAndChat.denyLocation();
    // A second page after location is denied again. Its dialog's negative button finishes it.
    LocationMapActivity other = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(other.isFinishing());
  }
}
