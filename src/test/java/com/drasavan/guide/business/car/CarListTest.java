/*
 * Checks that the car list, opened as a signed-in studio member, shows each car's audit state from
 * the backend's answer. The test waits until the adapter holds exactly three cars, then lays the
 * list out so that its rows exist as child views, and reads their texts by id.
 */
package com.drasavan.guide.business.car;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarListTest extends WithBackend {

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Each car of the studio shows its audit state: passed, in audit, failed; a car without a plate hides it. */
  @Test
  public void carsShowTheirAuditStates() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setStudioId("S1001");
    UserLocal.setUser(user);
    CarListActivity cars = Robolectric.buildActivity(CarListActivity.class).setup().get();
    RecyclerView rows = cars.findViewById(R.id.page_list_recyclerveiw);
    // The cars arrive asynchronously, so the test waits on the adapter's count before it reads any
    // row; a count other than three never satisfies the wait.
    await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    // Without a measure and layout pass the RecyclerView creates no child views, and getChildAt
    // would return null.
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 1920);
    assertEquals("丰田 埃尔法", text(rows.getChildAt(0), R.id.provider_carlist_car_name));
    assertEquals("审核通过", text(rows.getChildAt(0), R.id.provider_carlist_car_status));
    assertEquals("审核中", text(rows.getChildAt(1), R.id.provider_carlist_car_status));
    // The second car is the one the backend sends without a plate, so its plate view must be GONE.
    assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.provider_carlist_car_license_no).getVisibility());
    assertEquals("审核失败", text(rows.getChildAt(2), R.id.provider_carlist_car_status));
  }
}
