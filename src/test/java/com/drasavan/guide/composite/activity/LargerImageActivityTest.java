/*
 * Tests the full-screen image viewer started through LargerImageUtils. The helper starts
 * LargerImageActivity from a bare host, and each test builds the viewer from that started intent.
 * The first test writes three small PNG files, opens at index 1, follows the counter as the pager
 * moves and saves the shown picture. The second deletes its only file and expects saving to report
 * failure. The third sends a double tap and checks the page's scale. Save outcomes are read as
 * toasts after the main looper runs.
 */
package com.drasavan.guide.composite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;
import com.drasavan.guide.core.utils.LargerImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LargerImageActivityTest {

  /** Three pictures opened at the second: the counter follows the pager, and the shown one is saved. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the picture it is given
  public void pagesThroughAndSaves() throws Exception {
    // Three 2x2 ARGB PNG temp files give the gallery real images to decode.
    List<String> paths = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      File f = Files.createTempFile("pic" + i, ".png").toFile();
      try (FileOutputStream out = new FileOutputStream(f)) {
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      paths.add(f.getAbsolutePath());
    }
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Index 1 is the second picture.
    LargerImageUtils.showLargerImages(host, paths, 1, true, true);
    LargerImageActivity viewer = Robolectric.buildActivity(LargerImageActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    TextView counter = viewer.findViewById(R.id.larger_img_title);
    // The counter is one-based, so position 1 of 3 shows as 2/3.
    assertEquals("2/3", counter.getText().toString());
    ((ViewPager) viewer.findViewById(R.id.larger_img_pager)).setCurrentItem(2);
    // Moving to position 2 updates the counter at once, without idling.
    assertEquals("3/3", counter.getText().toString());
    // Tapping button16 saves the shown picture, and idling lets the save finish and post its
    // toast.
    viewer.findViewById(R.id.button16).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
  }

  /** A local picture that is gone cannot reach the gallery: saving it says so. */
  @Test
  public void savingAMissingPictureSaysItFailed() throws Exception {
    // Creating and then deleting the temp file leaves a path that no longer exists.
    File gone = Files.createTempFile("gone", ".png").toFile();
    gone.delete();
    List<String> paths = new ArrayList<>();
    paths.add(gone.getAbsolutePath());
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    LargerImageUtils.showLargerImages(host, paths, 0, true, true);
    LargerImageActivity viewer = Robolectric.buildActivity(LargerImageActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    viewer.findViewById(R.id.button16).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
  }

  /** A double tap on the picture zooms it in. */
  @Test
  public void aDoubleTapZooms() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // An empty temp file is passed, since only touch handling is checked, not the image.
    LargerImageUtils.showLargerImage(host, Files.createTempFile("pic", ".png").toString());
    LargerImageActivity viewer = Robolectric.buildActivity(LargerImageActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    // The pager's first child is the page view that receives the taps.
    View picture = ((ViewPager) viewer.findViewById(R.id.larger_img_pager)).getChildAt(0);
    long t = SystemClock.uptimeMillis();
    // Two down-up pairs at the same point, 150 ms apart, form a double tap, and each up comes 50
    // ms after its down.
    for (long at : new long[] {t, t + 150}) {
      picture.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 200, 300, 0));
      picture.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 200, 300, 0));
    }
    // The zoomed scale must lie within 0.01 of 1.75.
    assertEquals(1.75f, picture.getScaleX(), 0.01f);
  }
}
