package com.drasavan.guide.business.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import androidx.test.core.app.ApplicationProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.registe.dialog.ChooseCarDialog;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.mobile.album.AlbumActivity;
import com.garravex.mobile.album.AlbumPicker;
import com.garravex.mobile.widget.list.CCList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Adding a car of studio S1001 as user P1001: the two steps of CarInfoFillinActivity, then the car list. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoFillinTest extends WithBackend {

  @Before
  public void signIn() throws ReflectiveOperationException {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setStudioId("S1001");
    UserLocal.setUser(user);
    // ARouter.init runs once a JVM: the router starts screens from this test's Application
    Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    context.setAccessible(true);
    context.set(null, ApplicationProvider.getApplicationContext());
  }

  /** A new car: brand and model from the picker, the fields, eight photos, then it shows in the list in audit. */
  @Test
  public void addedCarShowsInTheListInAudit() throws Exception {
    CarInfoFillinActivity a = open(new Intent().putExtra("onlyAddCar", true).putExtra("pageNameRefer", "工作室页"));
    Fragment info = step(a, 0);
    chooseCar(info, "本田", "奥德赛");
    assertEquals("本田, 奥德赛", text(info.requireView().findViewById(R.id.car_brand_view), R.id.subtitle_tv));
    assertEquals("7座", text(info.requireView().findViewById(R.id.car_seat_view), R.id.input_et));
    fillInfo(a, info);
    click(info.requireView().findViewById(R.id.next_view));
    Fragment photos = step(a, 1);
    fillPhotos(a, photos, 2030);
    click(photos.requireView().findViewById(R.id.next_view));
    await(a::isFinishing);

    CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.page_list_recyclerveiw);
    await(() -> rows.getAdapter().getItemCount() == 4);
    View row = row(rows, "本田 奥德赛");
    assertEquals("审核中", text(row, R.id.provider_carlist_car_status));
    assertEquals("品川300-9999", text(row, R.id.provider_carlist_car_license_no));
  }

  /** Each step stops at its first missing or too-short field, and nothing is sent. */
  @Test
  public void aMissingFieldBlocksTheStep() throws Exception {
    CarInfoFillinActivity a = open(new Intent().putExtra("onlyAddCar", true));
    Fragment info = step(a, 0);
    click(info.requireView().findViewById(R.id.next_view));
    assertEquals("请选择车辆品牌及车型", ShadowToast.getTextOfLatestToast());
    chooseCar(info, "日产", "NV350");
    click(info.requireView().findViewById(R.id.next_view));
    assertEquals("请选择选择出厂日期", ShadowToast.getTextOfLatestToast());
    assertNull(a.getSupportFragmentManager().findFragmentByTag("CarInfoFillinActivity1"));

    fillInfo(a, info);
    click(info.requireView().findViewById(R.id.next_view));
    Fragment photos = step(a, 1);
    click(photos.requireView().findViewById(R.id.next_view));
    assertEquals("请选择行驶证有效期", ShadowToast.getTextOfLatestToast());
    // insurance that ends within a month
    java.util.Calendar soon = java.util.Calendar.getInstance();
    soon.add(java.util.Calendar.DAY_OF_MONTH, 10);
    fillPhotos(a, photos, 2030);
    pickDate(photos.requireView().findViewById(R.id.car_insure_date), soon.get(java.util.Calendar.YEAR),
        soon.get(java.util.Calendar.MONTH), soon.get(java.util.Calendar.DAY_OF_MONTH));
    click(photos.requireView().findViewById(R.id.next_view));
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的保险证明即将到期"));
    assertFalse(a.isFinishing());
  }

  /** A car that failed audit opens from the list with its remark; sent again it is the same car, in audit again. */
  @Test
  public void failedCarIsChangedAndAuditedAgain() throws Exception {
    CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.page_list_recyclerveiw);
    await(() -> rows.getAdapter().getItemCount() == 3);
    row(rows, "丰田 埃尔法").performClick(); // passed: nothing opens
    idle();
    assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity());
    row(rows, "丰田 海狮").performClick();
    Intent[] next = {null};
    await(() -> (next[0] = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null);
    assertEquals(CarInfoFillinActivity.class.getName(), next[0].getComponent().getClassName());
    assertEquals("行驶证照片不清晰", next[0].getStringExtra("auditFailRemark"));

    CarInfoFillinActivity a = open(next[0]);
    Fragment info = step(a, 0);
    chooseCar(info, "丰田", "海狮");
    fillInfo(a, info);
    click(info.requireView().findViewById(R.id.next_view));
    Fragment photos = step(a, 1);
    fillPhotos(a, photos, 2031);
    click(photos.requireView().findViewById(R.id.next_view));
    await(a::isFinishing);

    list = Robolectric.buildActivity(CarListActivity.class).setup().get();
    RecyclerView again = list.findViewById(R.id.page_list_recyclerveiw);
    await(() -> again.getAdapter().getItemCount() == 3 && again.getChildCount() == 3);
    assertEquals("审核中", text(row(again, "丰田 海狮"), R.id.provider_carlist_car_status));
    assertEquals("品川300-9999", text(row(again, "丰田 海狮"), R.id.provider_carlist_car_license_no));
  }

  // ---- the user's steps ----

  private static CarInfoFillinActivity open(Intent extras) {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CarInfoFillinActivity.class).putExtras(extras);
    CarInfoFillinActivity a = Robolectric.buildActivity(CarInfoFillinActivity.class, intent).setup().get();
    idle();
    return a;
  }

  private static Fragment step(CarInfoFillinActivity a, int progress) {
    Fragment f = a.getSupportFragmentManager().findFragmentByTag("CarInfoFillinActivity" + progress);
    assertTrue(f != null && f.isVisible());
    return f;
  }

  /** The brand, then the model, in the car picker. */
  private static void chooseCar(Fragment info, String brand, String model) {
    click(info.requireView().findViewById(R.id.car_brand_view));
    ChooseCarDialog dialog = (ChooseCarDialog) info.getChildFragmentManager().getFragments().get(0);
    RecyclerView brands = ((CCList) dialog.requireView().findViewById(R.id.car_brand_listview)).getRecyclerView();
    await(() -> rowOrNull(brands, brand) != null);
    rowOrNull(brands, brand).performClick();
    RecyclerView models = ((CCList) dialog.requireView().findViewById(R.id.car_model_listview)).getRecyclerView();
    await(() -> rowOrNull(models, model) != null);
    rowOrNull(models, model).performClick();
    idle();
  }

  /** Production date, plate, colour, owner and the six photos of the first step. */
  private static void fillInfo(Activity a, Fragment info) throws Exception {
    View v = info.requireView();
    pickDate(v.findViewById(R.id.car_product_date), 2021, 3, 1);
    ((EditText) v.findViewById(R.id.car_brand_no).findViewById(R.id.input_et)).setText("品川300-9999");
    click(v.findViewById(R.id.car_color));
    choose(0);
    click(v.findViewById(R.id.car_ascription));
    choose(0);
    for (int id : new int[] {R.id.car_front_pic, R.id.car_inner_pic, R.id.car_inner_service_pic, R.id.car_trunk_pic,
        R.id.car_back_pic, R.id.car_owner_pic}) {
      photo(a, v.findViewById(id));
    }
  }

  /** Driving licence and insurance dates (in the year given) with their photos. */
  private static void fillPhotos(Activity a, Fragment photos, int year) throws Exception {
    View v = photos.requireView();
    pickDate(v.findViewById(R.id.car_driver_card_date), year, 0, 1);
    photo(a, v.findViewById(R.id.car_driver_card_image));
    pickDate(v.findViewById(R.id.car_insure_date), year, 0, 1);
    photo(a, v.findViewById(R.id.car_insure_image));
  }

  private static void pickDate(View item, int year, int month, int day) {
    click(item);
    DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
    d.updateDate(year, month, day);
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  private static void choose(int index) {
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getListView().performItemClick(null, index, index);
    idle();
  }

  /** Taps the photo, picks a picture from the album and waits for its upload to end. */
  private static void photo(Activity a, View photoView) throws Exception {
    click(photoView.findViewById(R.id.desplay_layout));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_item2_tv));
    ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
    File image = File.createTempFile("car", ".png", a.getCacheDir()); // (a file elsewhere is copied in through MediaStore, which Robolectric refuses)
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ArrayList<String> paths = new ArrayList<>(List.of(image.getPath()));
    shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(AlbumPicker.KEY_OUTPUT_IMAGE_PATH_LIST, paths));
    await(() -> photoView.findViewById(R.id.progressbar).getVisibility() == View.GONE
        && photoView.findViewById(R.id.shade_iv).getVisibility() == View.GONE);
  }

  // ---- reading the screen ----

  private static void click(View v) {
    v.performClick();
    idle();
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  private static View row(RecyclerView list, String text) {
    View row = rowOrNull(list, text);
    if (row == null) throw new AssertionError("no row shows " + text);
    return row;
  }

  private static View rowOrNull(RecyclerView list, String text) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
    }
    return null;
  }

  private static boolean shows(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (HTTP answers arrive on it), for at most 5 s. */
  private static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
