/*
 * Drives the two car steps as a user would, through Robolectric: every click is followed by
 * running the main looper, so the work that the click posts is done before the next step. Dialogs
 * are reached through ShadowDialog's latest dialog, so each helper must run right after the click
 * that opens its dialog. Rows in a list are found by laying the RecyclerView out at 1080×1920 and
 * searching each child's views for an exact text. await polls the main looper until a condition
 * holds, which is how list loads and photo uploads are waited for.
 */
package com.drasavan.guide.business.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.registe.dialog.ChooseCarDialog;
import com.garravex.mobile.album.AlbumActivity;
import com.garravex.mobile.album.AlbumPicker;
import com.garravex.mobile.widget.list.CCList;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does on the two car steps (CarInfoFragment, CarPhotoFragment), in the fill-in screen or the wizard. */
abstract class CarSteps extends WithBackend {

  /** The brand, then the model, in the car picker. */
  static void chooseCar(Fragment info, String brand, String model) {
    // The click opens the picker, and the next line takes the fragment's first child fragment as
    // that picker; any other child fragment in that place would fail the cast.
    click(info.requireView().findViewById(R.id.car_brand_view));
    ChooseCarDialog dialog = (ChooseCarDialog) info.getChildFragmentManager().getFragments().get(0);
    RecyclerView brands = ((CCList) dialog.requireView().findViewById(R.id.car_brand_listview)).getRecyclerView();
    // Brands load asynchronously, so the row is awaited; it is then looked up again because the
    // lambda keeps no result.
    await(() -> rowOrNull(brands, brand) != null);
    rowOrNull(brands, brand).performClick();
    RecyclerView models = ((CCList) dialog.requireView().findViewById(R.id.car_model_listview)).getRecyclerView();
    // The model list fills only after a brand is picked, so it is awaited in the same way.
    await(() -> rowOrNull(models, model) != null);
    rowOrNull(models, model).performClick();
    idle();
  }

  /** Production date, plate, colour, owner and the six photos of the first step. */
  static void fillInfo(Activity a, Fragment info) throws Exception {
    View v = info.requireView();
    // DatePickerDialog months count from zero, so 3 here means April: the date is 1 April 2021.
    pickDate(v.findViewById(R.id.car_product_date), 2021, 3, 1);
    ((EditText) v.findViewById(R.id.car_brand_no).findViewById(R.id.input_et)).setText("品川300-9999");
    click(v.findViewById(R.id.car_color));
    // Each choose(0) takes the first entry of the list dialog opened by the click just before it.
    choose(0);
    click(v.findViewById(R.id.car_ascription));
    choose(0);
    // The six photos are done one after another, because photo waits for each upload to end before
    // it returns.
    for (int id : new int[] {R.id.car_front_pic, R.id.car_inner_pic, R.id.car_inner_service_pic, R.id.car_trunk_pic,
        R.id.car_back_pic, R.id.car_owner_pic}) {
      photo(a, v.findViewById(id));
    }
  }

  /** Driving licence and insurance dates (in the year given) with their photos. */
  static void fillPhotos(Activity a, Fragment photos, int year) throws Exception {
    View v = photos.requireView();
    // Month 0 and day 1 set both dates to 1 January of the year passed in; the wizard test passes
    // 2030.
    pickDate(v.findViewById(R.id.car_driver_card_date), year, 0, 1);
    photo(a, v.findViewById(R.id.car_driver_card_image));
    pickDate(v.findViewById(R.id.car_insure_date), year, 0, 1);
    photo(a, v.findViewById(R.id.car_insure_image));
  }

  static void pickDate(View item, int year, int month, int day) {
    click(item);
    // The click must open a DatePickerDialog as the newest dialog, or this cast fails.
    DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
    d.updateDate(year, month, day);
    // Pressing the positive button hands the date to the screen's listener, and idle runs whatever
    // that posts.
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  static void choose(int index) {
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    // The row is clicked with no view, and with the index as both position and id.
    d.getListView().performItemClick(null, index, index);
    idle();
  }

  /** Taps the photo, picks a picture from the album and waits for its upload to end. */
  static void photo(Activity a, View photoView) throws Exception {
    click(photoView.findViewById(R.id.desplay_layout));
    // The chooser's second item is the one that starts the album for a result, which the next
    // lines check.
    click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_item2_tv));
    ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
    File image = File.createTempFile("car", ".png", a.getCacheDir()); // (a file elsewhere is copied in through MediaStore, which Robolectric refuses)
    try (FileOutputStream out = new FileOutputStream(image)) {
      // An 8×8 PNG is enough for an image to upload; PNG is lossless, so the quality of 100 is
      // ignored.
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ArrayList<String> paths = new ArrayList<>(List.of(image.getPath()));
    // Hands the album's answer back to the activity as if AlbumActivity had returned one chosen
    // path.
    shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(AlbumPicker.KEY_OUTPUT_IMAGE_PATH_LIST, paths));
    // The upload has ended once both the progress bar and the shade over the picture are gone.
    await(() -> photoView.findViewById(R.id.progressbar).getVisibility() == View.GONE
        && photoView.findViewById(R.id.shade_iv).getVisibility() == View.GONE);
  }


  static void click(View v) {
    v.performClick();
    idle();
  }

  static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  static View row(RecyclerView list, String text) {
    View row = rowOrNull(list, text);
    // Fails the test with the missing text, where rowOrNull would return null.
    if (row == null) throw new AssertionError("no row shows " + text);
    return row;
  }

  static View rowOrNull(RecyclerView list, String text) {
    // Only rows laid out inside the 1920 px height become children, so a row further down the list
    // is not found.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
    }
    return null;
  }

  static boolean shows(View v, String text) {
    // contentEquals compares against any CharSequence, such as styled text, and matches only the
    // whole text.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    // Searches depth-first, so a row matches when any TextView at any depth under it shows the
    // text.
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  static void idle() {
    // Runs the tasks queued on the main looper, including those that clicks and HTTP callbacks
    // post.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (HTTP answers arrive on it), for at most 5 s. */
  static void await(BooleanSupplier condition) {
    // The 5000 ms deadline is wall-clock time, because the answers come from real background work.
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      // Idling before each check lets results posted since the last poll be seen, and the 20 ms
      // sleep gives background threads time to post.
      idle();
      if (condition.getAsBoolean()) return;
      // The latest toast is added to the failure message, since screens often report errors by
      // toast.
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
