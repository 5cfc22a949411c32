/*
 * Tests adding and changing a car through the two steps of CarInfoFillinActivity, then checking
 * the car list, with helpers inherited from CarSteps. Before each test, UserLocal is given a user
 * with ut, user id and studio id. open() builds the activity from the extras of a given intent.
 * step() looks up the fragment of a step by the tag "CarInfoFillinActivity" plus its index and
 * requires it to be visible. Each flow fills step 0, taps next, fills step 1, taps next, and then
 * waits for the activity to finish or for a toast.
 */
package com.drasavan.guide.business.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Adding a car of studio S1001 as user P1001: the two steps of CarInfoFillinActivity, then the car list. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoFillinTest extends CarSteps {

  /**
   * Replaces the user before every test, so the ut, P1001 and S1001 apply no matter what an
   * earlier test stored.
   */
  @Before
  public void signIn() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setStudioId("S1001");
    UserLocal.setUser(user);
  }

  /** A new car: brand and model from the picker, the fields, eight photos, then it shows in the list in audit. */
  @Test
  public void addedCarShowsInTheListInAudit() throws Exception {
    // onlyAddCar opens the empty add flow; pageNameRefer is passed along as the referring page's
    // name.
    CarInfoFillinActivity a = open(new Intent().putExtra("onlyAddCar", true).putExtra("pageNameRefer", "工作室页"));
    Fragment info = step(a, 0);
    chooseCar(info, "本田", "奥德赛");
    // The brand view shows brand and model joined by a comma and a space, while the list row below
    // shows them joined by a space alone.
    assertEquals("本田, 奥德赛", text(info.requireView().findViewById(R.id.car_brand_view), R.id.subtitle_tv));
    // Choosing the model fills the seat field as well; the test does not type it.
    assertEquals("7座", text(info.requireView().findViewById(R.id.car_seat_view), R.id.input_et));
    fillInfo(a, info);
    click(info.requireView().findViewById(R.id.next_view));
    Fragment photos = step(a, 1);
    fillPhotos(a, photos, 2030);
    click(photos.requireView().findViewById(R.id.next_view));
    // The activity finishing is taken as the sign that the submit went through.
    await(a::isFinishing);

    CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.page_list_recyclerveiw);
    // The adapter count is polled until it reaches four rows, because the list is loaded after
    // setup() returns.
    await(() -> rows.getAdapter().getItemCount() == 4);
    View row = row(rows, "本田 奥德赛");
    assertEquals("审核中", text(row, R.id.provider_carlist_car_status));
    // The plate entered in the form appears unchanged in the new row.
    assertEquals("品川300-9999", text(row, R.id.provider_carlist_car_license_no));
  }

  /** Each step stops at its first missing field (or a paper that expires within a month) and the screen stays. */
  @Test
  public void aMissingFieldBlocksTheStep() throws Exception {
    CarInfoFillinActivity a = open(new Intent().putExtra("onlyAddCar", true));
    Fragment info = step(a, 0);
    // Tapping next with nothing chosen must stop at the first check, the brand and model, and show
    // its toast.
    click(info.requireView().findViewById(R.id.next_view));
    assertEquals("请选择车辆品牌及车型", ShadowToast.getTextOfLatestToast());
    chooseCar(info, "日产", "NV350");
    click(info.requireView().findViewById(R.id.next_view));
    // With the car chosen, the next missing field named is the production date.
    assertEquals("请选择选择出厂日期", ShadowToast.getTextOfLatestToast());
    // A blocked step adds no fragment for step 1.
    assertNull(a.getSupportFragmentManager().findFragmentByTag("CarInfoFillinActivity1"));

    fillInfo(a, info);
    click(info.requireView().findViewById(R.id.next_view));
    Fragment photos = step(a, 1);
    click(photos.requireView().findViewById(R.id.next_view));
    // Step 1 stops at the first missing paper date, shown in the toast.
    assertEquals("请选择行驶证有效期", ShadowToast.getTextOfLatestToast());
    // insurance that ends within a month
    Calendar soon = Calendar.getInstance();
    // Ten days from today falls inside the one-month window, so step 1 must reject this insurance
    // date even though every other field is filled.
    soon.add(Calendar.DAY_OF_MONTH, 10);
    fillPhotos(a, photos, 2030);
    // The Calendar fields are passed as read, so the month is zero-based as Calendar gives it.
    pickDate(photos.requireView().findViewById(R.id.car_insure_date), soon.get(Calendar.YEAR),
        soon.get(Calendar.MONTH), soon.get(Calendar.DAY_OF_MONTH));
    click(photos.requireView().findViewById(R.id.next_view));
    // Only the start of the toast is compared; the rest of its text is not checked.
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
    // peekNextStartedActivity leaves the intent queued, so tapping a passed car must start nothing
    // at all.
    assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity());
    row(rows, "丰田 海狮").performClick();
    // The one-element array lets the lambda passed to await store the intent it finds, since a
    // lambda cannot assign a local variable.
    Intent[] next = {null};
    // getNextStartedActivity removes the intent, so the poll keeps the first non-null one it sees.
    await(() -> (next[0] = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null);
    assertEquals(CarInfoFillinActivity.class.getName(), next[0].getComponent().getClassName());
    // The audit remark of the failed car is passed to the form as the auditFailRemark extra.
    assertEquals("行驶证照片不清晰", next[0].getStringExtra("auditFailRemark"));

    // open() copies only the extras, so the form gets everything the list sent and is aimed at
    // CarInfoFillinActivity.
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
    // The poll waits for three rows both in the adapter and as laid-out child views: three rows
    // means the same car was updated, not added again.
    await(() -> again.getAdapter().getItemCount() == 3 && again.getChildCount() == 3);
    assertEquals("审核中", text(row(again, "丰田 海狮"), R.id.provider_carlist_car_status));
    assertEquals("品川300-9999", text(row(again, "丰田 海狮"), R.id.provider_carlist_car_license_no));
  }

  /**
   * putExtras copies every extra of the given intent; its component and action are not copied, so
   * the target is always CarInfoFillinActivity.
   */
  private static CarInfoFillinActivity open(Intent extras) {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CarInfoFillinActivity.class).putExtras(extras);
    CarInfoFillinActivity a = Robolectric.buildActivity(CarInfoFillinActivity.class, intent).setup().get();
    idle();
    return a;
  }

  /**
   * Step indexes start at 0, so tag "CarInfoFillinActivity1" is the photo step. The assertion
   * fails when the fragment is missing or hidden, and a missing fragment never reaches the caller.
   */
  private static Fragment step(CarInfoFillinActivity a, int progress) {
    Fragment f = a.getSupportFragmentManager().findFragmentByTag("CarInfoFillinActivity" + progress);
    assertTrue(f != null && f.isVisible());
    return f;
  }
}
