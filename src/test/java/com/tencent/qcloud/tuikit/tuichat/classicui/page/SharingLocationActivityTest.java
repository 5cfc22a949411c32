/*
 * Drives SharingLocationActivity in a group chat under Robolectric: each test signs in, opens the
 * group chat with location granted and a position set, then builds the page from the intent that
 * Companion.startActivity issues. Results are read from the number of view annotations on the map,
 * from the group history for this device's own custom update messages, and from the person list
 * and tip text. Other members are played by feeding custom update messages through
 * V2TIMTestHooks.receiveMessage and idling the main looper. LocationSharingRepository.INSTANCE is
 * shared by every test, so its share is cancelled after each test.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import static com.drasavan.guide.DeviceAndChat.GROUP;
import static com.drasavan.guide.DeviceAndChat.LAT;
import static com.drasavan.guide.DeviceAndChat.LNG;
import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.drasavan.guide.DeviceAndChat;
import com.drasavan.guide.MainActivity;
import com.drasavan.guide.WithBackend;
import com.mapbox.maps.MapView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.model.LocationSharingRepository;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live location shared with a group: this device's position goes out every 3 s, the members' positions show. */
@RunWith(RobolectricTestRunner.class)
public class SharingLocationActivityTest extends WithBackend {
  private MainActivity main;

  @Before
  public void chatOpen() {
    Robolectric.setupContentProvider(ServiceInitializer.class); // as the manifest does: the chat kit's toasts show
    main = DeviceAndChat.signedInMain();
    DeviceAndChat.openGroupChat(main);
    DeviceAndChat.grantLocation();
    DeviceAndChat.position(LAT, LNG);
  }

  @After
  public void stopSharing() {
    // Cancelling here keeps a share started by one test from carrying into the next one.
    LocationSharingRepository.INSTANCE.cancelShare();
  }

  private SharingLocationActivity open() {
    SharingLocationActivity.Companion.startActivity(main, GROUP);
    // Under Robolectric, startActivity only records the intent, so the page is built from that
    // intent to get its extras, and setup() brings it to the resumed state.
    Intent intent = shadowOf(main).getNextStartedActivity();
    return Robolectric.buildActivity(SharingLocationActivity.class, intent).setup().get();
  }

  private static int markers(SharingLocationActivity page) {
    // Each shown position is one view annotation, so the count is this device's marker plus one
    // per member, as the assertions below expect.
    return ((MapView) page.findViewById(R.id.cclx_sharing_map)).getViewAnnotationManager().getAnnotations().size();
  }

  private static String sentPosition() {
    List<V2TIMMessage> out = new ArrayList<>();
    // out is read as soon as this call returns, so only results delivered before that count;
    // onError leaves out empty and the method gives null.
    V2TIMManager.getMessageManager().getGroupHistoryMessageList(GROUP, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
      @Override
      public void onSuccess(List<V2TIMMessage> messages) {
        out.addAll(messages);
      }

      @Override
      public void onError(int code, String desc) {
      }
    });
    for (V2TIMMessage m : out) {
      String data = new String(m.getCustomElem().getData(), StandardCharsets.UTF_8);
      // The match is on the exact text "latitude":"<LAT>", so the update must carry the latitude
      // as a quoted string in the form Java's string concatenation gives LAT.
      if (data.contains("cclx_shareLocation_update") && data.contains("\"latitude\":\"" + LAT + "\"")) return data;
    }
    return null;
  }

  /** Member P1005 sends a position update to the group. */
  private static void memberAt(double lat, double lng) {
    // Latitude and longitude go as quoted strings, the same form sentPosition looks for in this
    // device's own updates.
    String json = "{\"businessID\":\"cclx_shareLocation_update\",\"latitude\":\"" + lat + "\",\"longitude\":\"" + lng + "\"}";
    V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
    // The test requires the hook to return 0 for a message from g_P1005 into GROUP; idling the
    // looper then lets the page handle it before the caller asserts.
    assertEquals(0, V2TIMTestHooks.receiveMessage("g_P1005", null, GROUP, m));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void sharesThePositionAndShowsTheMembers() {
    SharingLocationActivity page = open();
    await(() -> markers(page) == 1); // this device's own marker
    // The group history is polled until an update carrying LAT shows up.
    await(() -> sentPosition() != null);
    assertTrue(sentPosition().contains("\"longitude\":\"" + LNG + "\""));
    shadowOf(Looper.getMainLooper()).idle();
    // String.valueOf turns a missing toast (null) into "null", so the check also passes when no
    // toast has shown.
    assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享位置")); // the position is sent, not shown

    memberAt(35.6813, 139.7640);
    // memberAt has already idled the looper, so the count is checked directly: the own marker plus
    // the member's makes 2.
    assertEquals(2, markers(page));
    // The list holds one row, for the member only, while the tip below counts two people, this
    // device included.
    assertEquals(1, ((LinearLayout) page.findViewById(R.id.cclx_sharing_person_list)).getChildCount());
    assertEquals("2人正在共享位置", ((TextView) page.findViewById(R.id.cclx_sharing_person_tips)).getText().toString());

    // Cancelling asks for confirmation first; the dialog's positive button confirms it, and the
    // page then finishes.
    page.findViewById(R.id.cancelTv).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
  }

  @Test
  public void aMemberWhoStopsSendingLeavesTheMap() throws InterruptedException {
    SharingLocationActivity page = open();
    await(() -> markers(page) == 1);
    memberAt(35.6813, 139.7640);
    assertEquals(2, markers(page));
    // no update for 3 s: the member is dropped at the next check
    for (int i = 0; i < 80 && markers(page) == 2; i++) {
      Thread.sleep(100);
      // The sleep lets wall-clock time pass and the idle runs whatever the page posted meanwhile;
      // the loop stops once a marker is gone or after 80 rounds of about 100 ms, some 8 s.
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, markers(page));
    // The member's row goes along with its marker, so the list is empty.
    assertEquals(0, ((LinearLayout) page.findViewById(R.id.cclx_sharing_person_list)).getChildCount());
  }

  @Test
  public void withoutPermissionTheMapWaitsForTheGrant() {
    DeviceAndChat.denyLocation();
    SharingLocationActivity page = open();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The positive button leads to the system permission request, which Robolectric records
    // instead of showing.
    shadowOf(Looper.getMainLooper()).idle();
    String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
    // While permission is denied, the page shows no marker of its own.
    assertEquals(0, markers(page));

    DeviceAndChat.grantLocation();
    // The result is delivered by hand with two grants; after it, the page's own marker appears.
    page.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    await(() -> markers(page) == 1);
  }

  @Test
  public void withoutAPositionOnlyTheMembersShow() {
    // Location services are turned off, so the device can give no fix.
    shadowOf(DeviceAndChat.app().getSystemService(android.location.LocationManager.class)).setLocationEnabled(false);
    LocationSharingRepository.INSTANCE.setCurrentPoint(null); // kept from an earlier test
    SharingLocationActivity page = open();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, markers(page)); // no own marker
    memberAt(35.6813, 139.7640);
    // The member's marker still appears and is the only one on the map.
    assertEquals(1, markers(page));
  }
}
