/*
 * Drives the video publishing screens with Robolectric against the test backend, signed in as the
 * seed guide P1001. Four tests start with pickVideo, which writes a zero-filled file of the asked
 * size and hands it to the screen's pick request. Those tests then poll with await until the
 * upload, or its failure, shows on screen. Publishing either stays on the screen with a toast
 * naming what is missing, or finishes and starts the published list, where the new entry is
 * checked, tapped and deleted. Other tests cover playing a seed video, the place picker, the tag
 * picker and an expired upload auth.
 */
package com.drasavan.guide.business.my;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aliyun.player.IPlayer;
import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.my.viewmodel.VideoPushViewModel;
import com.drasavan.guide.common.widget.ChooseDialog;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.data.bean.PoiBean;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.aliyun.widget.CCPlayerView;
import com.garravex.mobile.widget.list.CCList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Guide P1001 publishes a video (seed "video": one published content, E4001 with video V4001). */
@RunWith(RobolectricTestRunner.class)
public class PublishedVideoTest extends WithBackend {

  /**
   * Runs before each test. It signs in as the seed guide with its studio and clears the local
   * video file through VideoPushViewModel, so a file from one test is not carried into the next.
   */
  @Before
  public void signIn() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setProviderId("P1001");
    user.setStudioId("S1001");
    UserLocal.setUser(user);
    VideoPushViewModel.deleteLocalVideoFile(ApplicationProvider.getApplicationContext());
  }

  /** Opens the publish screen, which asks the system picker for a video, and picks a file of this size. */
  private static VideoPublishActivity pickVideo(int bytes) throws IOException {
    Application app = ApplicationProvider.getApplicationContext();
    // The size is part of the name, so tests that pick different sizes write different files; the
    // content is all zero bytes, and a size of 0 gives an empty file.
    File file = new File(app.getCacheDir(), "trip-" + bytes + ".mp4");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[bytes]);
    }
    // setup() takes the activity through create, start and resume. The screen asks for a video
    // during that, and Robolectric records the request instead of starting a picker.
    VideoPublishActivity a = Robolectric.buildActivity(VideoPublishActivity.class).setup().get();
    ShadowActivity screen = shadowOf(a);
    // Fails with a NullPointerException if the screen started no activity for result.
    Intent pick = screen.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // Answers the request as if the user chose the file, with a file: URI to the cache copy.
    screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    return a;
  }

  /** The picked video shows (the picker button gone) with its play button: the upload went through. */
  private static boolean uploaded(VideoPublishActivity a) {
    return a.findViewById(R.id.select_video_view).getVisibility() == View.GONE
        && a.findViewById(R.id.video_play_icon).getVisibility() == View.VISIBLE;
  }

  /**
   * setText fires the EditText's text watchers but sends no key events.
   */
  private static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The place picker answers with a place. */
  private static void pickPlace(VideoPublishActivity a) {
    // The place row starts PoiSearchActivity for a result. The answer is a PoiBean under
    // "key_poi", with its coordinates as a "lat,lng" string.
    a.findViewById(R.id.video_location_layout).performClick();
    Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(PoiSearchActivity.class.getName(), pick.getComponent().getClassName());
    PoiBean poi = new PoiBean();
    poi.name = "塔顶观景台";
    poi.address = "迪拜市中心";
    poi.locationStr = "25.19,55.27";
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key_poi", poi));
  }

  private static String publishAndToast(VideoPublishActivity a) {
    // Reset first, so the await below waits for the toast this click raises and not for one left
    // from an earlier step.
    ShadowToast.reset();
    a.findViewById(R.id.video_publish_btn).performClick();
    await(() -> ShadowToast.getLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  /** The title centred in the list's toolbar. */
  private static String title(PublishContentListActivity list) {
    // Returns the text of the toolbar's first direct TextView child. It returns null while there
    // is none, which lets await keep polling.
    ViewGroup toolbar = list.findViewById(R.id.content_list_toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof TextView) return ((TextView) toolbar.getChildAt(i)).getText().toString();
    }
    return null;
  }

  /** The rows of the list, laid out. */
  private static RecyclerView rows(PublishContentListActivity list) {
    // The list's RecyclerView is laid out before use so its rows exist as children.
    return laidOut(((CCList) list.findViewById(R.id.publish_content_list)).getRecyclerView());
  }

  /**
   * Only rows bound within the 1080 by 4000 pixel layout are searched, matching publish_title
   * exactly. Throwing an AssertionError instead of returning null makes a missing row fail at
   * once.
   */
  private static View row(PublishContentListActivity list, String title) {
    RecyclerView rows = rows(list);
    for (int i = 0; i < rows.getChildCount(); i++) {
      TextView t = rows.getChildAt(i).findViewById(R.id.publish_title);
      if (title.equals(t.getText().toString())) return rows.getChildAt(i);
    }
    throw new AssertionError("no row titled " + title);
  }

  @Test
  public void publishesAVideoAndDeletesIt() throws IOException {
    // 1536 * 1024 = 1,572,864 bytes: one full 1,048,576-byte part plus 524,288 bytes in the
    // second.
    VideoPublishActivity publish = pickVideo(1536 * 1024); // two parts of 1 MiB
    await(() -> uploaded(publish));
    type(publish, R.id.video_title, "塔顶看日落");
    type(publish, R.id.video_descrption, "傍晚登塔，整座城市尽收眼底");
    pickPlace(publish);
    publish.findViewById(R.id.video_publish_btn).performClick();
    // The screen finishes only on a successful publish; the refused cases below stay open.
    await(publish::isFinishing);

    // The list is built from the intent the publish screen started, so it gets whatever extras
    // that intent carries.
    Intent next = shadowOf(publish).getNextStartedActivity();
    PublishContentListActivity list = Robolectric.buildActivity(PublishContentListActivity.class, next).setup().get();
    // The count in the title includes the seed's one published entry, so the new one makes it two.
    await(() -> "我的发布(2)".equals(title(list)));
    View mine = row(list, "塔顶看日落");
    assertEquals("审核中", ((TextView) mine.findViewById(R.id.publish_content_status)).getText().toString());
    mine.findViewById(R.id.publish_video_icon).performClick(); // no cover yet: still processing
    await(() -> "您好，视频正在处理中，请稍后再播放".equals(ShadowToast.getTextOfLatestToast()));

    // The row's action button opens a ChooseDialog whose second item deletes; the alert that
    // follows is confirmed with its negative button.
    mine.findViewById(R.id.publish_content_action_btn).performClick();
    ((ChooseDialog) ShadowDialog.getLatestDialog()).item2Tv.performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    await(() -> "我的发布(1)".equals(title(list)));
    // A second list built from scratch loads again from the backend, so its count of one shows the
    // delete was stored and not only removed from the first list.
    PublishContentListActivity again = Robolectric.buildActivity(PublishContentListActivity.class).setup().get();
    await(() -> "我的发布(1)".equals(title(again)));
  }

  @Test
  public void playsAPublishedVideo() {
    // No pick here: the list shows the seed's already published video.
    PublishContentListActivity list = Robolectric.buildActivity(PublishContentListActivity.class).setup().get();
    await(() -> rows(list).getChildCount() > 0);
    row(list, "沙漠里的一夜").findViewById(R.id.publish_video_icon).performClick();

    Intent next = shadowOf(list).getNextStartedActivity();
    // Opened from the list, the player screen hides its publish button.
    VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, next).setup().get();
    CCPlayerView player = play.findViewById(R.id.video_view);
    // Waits until the player has actually started, not just until the screen is built.
    await(() -> player.getPlayerState() == IPlayer.started);
    assertEquals(View.GONE, play.findViewById(R.id.video_publish_btn).getVisibility());
  }

  /** Publishing asks for a description first, then (the video uploaded) for a place. */
  @Test
  public void publishingNeedsADescriptionAndAPlace() throws IOException {
    // 4096 bytes is well under one 1 MiB part.
    VideoPublishActivity publish = pickVideo(4096);
    await(() -> uploaded(publish));
    // No title is ever typed, and the toasts name only the description and then the place.
    assertEquals("请填写描述", publishAndToast(publish));
    type(publish, R.id.video_descrption, "夜游");
    assertEquals("请选择所在位置", publishAndToast(publish));
    // Both refusals leave the screen open.
    assertFalse(publish.isFinishing());
  }

  /** The VOD service refuses an empty video: the screen says the upload failed and publishing asks for a video. */
  @Test
  public void anEmptyVideoFailsToUpload() throws IOException {
    // A zero-byte file: the progress text reports the failure instead of the play button showing.
    VideoPublishActivity publish = pickVideo(0);
    await(() -> "上传失败".equals(text(publish, R.id.video_upload_progress_text)));
    type(publish, R.id.video_descrption, "夜游");
    // After the failed upload, publishing treats the screen as having no video at all.
    assertEquals("请上传视频", publishAndToast(publish));
  }

  /** A picked item that cannot be read leaves no video: publishing then asks for one. */
  @Test
  public void anUnreadablePickAsksForAVideo() {
    Application app = ApplicationProvider.getApplicationContext();
    VideoPublishActivity publish = Robolectric.buildActivity(VideoPublishActivity.class).setup().get();
    ShadowActivity screen = shadowOf(publish);
    Intent pick = screen.getNextStartedActivityForResult().intent;
    // gone.mp4 is never written, so the returned URI points at a missing file.
    screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.mp4"))));
    await(() -> "选择视频异常，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
    type(publish, R.id.video_descrption, "夜游");
    assertEquals("请上传视频", publishAndToast(publish));
    assertFalse(publish.isFinishing());
  }

  /** An upload auth found expired is refreshed through the backend and the upload goes on. */
  @Test
  public void anExpiredUploadAuthIsRefreshed() throws IOException {
    // Arms the backend so the next upload auth it hands out is already expired. The test passes
    // only if the upload still completes.
    backend.expireNextUploadAuth();
    VideoPublishActivity publish = pickVideo(4096);
    await(() -> uploaded(publish));
  }

  private static RecyclerView laidOut(RecyclerView rows) {
    // measure(0, 0) passes UNSPECIFIED specs, and the layout gives a 1080 by 4000 pixel frame;
    // that layout pass is what makes the RecyclerView bind rows as children. Callers run it again
    // before each read because rows that arrive later need a new layout.
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 4000);
    return rows;
  }

  private static String poiName(RecyclerView rows, int i) {
    // Lays the list out again before reading, since rows may arrive after the first layout.
    return ((TextView) laidOut(rows).getChildAt(i).findViewById(R.id.poi_name)).getText().toString();
  }

  /** The place picker lists the places nearest the video's spot, finds them by name and hands the chosen one to the map. */
  @Test
  public void findsPlacesNearbyAndByName() {
    // The starting spot uses the same "lat,lng" string form as PoiBean.locationStr.
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoiSearchActivity.class).putExtra("key_location", "24.9,55.4");
    PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class, intent).setup().get();
    RecyclerView rows = ((CCList) search.findViewById(R.id.poi_list)).getRecyclerView();
    await(() -> laidOut(rows).getChildCount() > 0);
    // The nearby list puts the closest place in its first row.
    assertEquals("沙漠营地", poiName(rows, 0));

    EditText box = search.findViewById(R.id.poi_search_view);
    box.setText("购物");
    // Fires the keyboard's search action directly, as pressing search on the IME would.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    await(() -> laidOut(rows).getChildCount() > 0 && "迪拜购物中心".equals(poiName(rows, 0)));
    // Tapping a result starts the map screen for a result, with the chosen PoiBean under
    // "key_poi".
    rows.getChildAt(0).performClick();
    Intent map = shadowOf(search).getNextStartedActivityForResult().intent;
    assertEquals("迪拜购物中心", ((PoiBean) map.getSerializableExtra("key_poi")).name);
  }

  /** The tag picker shows the server's tags; a seventh is refused, the six chosen go back. */
  @Test
  public void picksAtMostSixTags() {
    VideoTagActivity picker = Robolectric.buildActivity(VideoTagActivity.class).setup().get();
    RecyclerView groups = picker.findViewById(R.id.video_tag_list);
    // The server's tags arrive in two groups, one row each.
    await(() -> laidOut(groups).getChildCount() == 2);
    // Seven taps: the first six are taken, and the seventh raises the limit toast without being
    // added.
    for (String name : new String[]{"看日落", "徒步", "沙漠冲沙", "夜景", "亲子", "情侣", "长者"}) {
      tag(groups, name).performClick();
    }
    await(() -> "标签最大数量为6个".equals(ShadowToast.getTextOfLatestToast()));
    picker.findViewById(R.id.video_tags_ok).performClick();
    // The result carries the chosen tags as a serialized list under "selected_tags".
    assertEquals(6, ((java.util.List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selected_tags")).size());
  }

  /** The tag view named so (the rows are bound again after each tap). */
  private static View tag(RecyclerView groups, String name) {
    // Searches every group's tag views by exact title, after a fresh layout on each call.
    laidOut(groups);
    for (int g = 0; g < groups.getChildCount(); g++) {
      ViewGroup tags = groups.getChildAt(g).findViewById(R.id.video_tags_layout);
      for (int i = 0; i < tags.getChildCount(); i++) {
        TextView title = tags.getChildAt(i).findViewById(R.id.hbc_tag_view_title);
        if (name.equals(title.getText().toString())) return tags.getChildAt(i);
      }
    }
    throw new AssertionError("no tag " + name);
  }
}
