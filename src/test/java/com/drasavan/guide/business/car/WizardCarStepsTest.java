/*
 * Runs the registration wizard's two car rows for a studio admin (role type 1) whose audit has not
 * begun (status 0). Each row opens a car page, which CarSteps fills before it presses next; the
 * row's status text shows whether that page was saved. A second, fresh wizard then checks that the
 * saved car comes back from stored data rather than from the first activity's views.
 */
package com.drasavan.guide.business.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavan.guide.R;
import com.drasavan.guide.business.registe.ProviderManagementActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The registration wizard's car rows (a studio admin's), on a first registration. */
@RunWith(RobolectricTestRunner.class)
public class WizardCarStepsTest extends CarSteps {

  private static ProviderManagementActivity openWizard() {
    ProviderManagementActivity a = Robolectric.buildActivity(ProviderManagementActivity.class).setup().get();
    // The extra idle lets the work posted during setup finish before the row statuses are read.
    idle();
    return a;
  }

  private static String status(ProviderManagementActivity a, int row) {
    return text(a.findViewById(row), R.id.register_center_item_status);
  }

  /** Each car page, filled and saved, marks its row done; reopened, the wizard shows the car chosen. */
  @Test
  public void carPagesAreSavedAndShownAgain() throws Exception {
    LoginBean user = new LoginBean();
    user.setUserId("P1002");
    user.setUt("ut-seed-1002");
    user.setAuditStatus(0);
    user.setRoleType(1);
    UserLocal.setUser(user);
    ProviderManagementActivity a = openWizard();
    // "去完成" is the status of a row that has not been done yet; "已完成" is the status once it has
    // been saved.
    assertEquals("去完成", status(a, R.id.register_center_car_base_info));
    click(a.findViewById(R.id.register_center_car_base_info));
    // The wizard shows the page for the row clicked in its currentFragment field, so that field is
    // read right after the click.
    Fragment info = a.currentFragment;
    chooseCar(info, "丰田", "埃尔法");
    fillInfo(a, info);
    click(info.requireView().findViewById(R.id.next_view));
    // Saving with next hides the page and returns to the rows.
    assertFalse(info.isVisible());
    assertEquals("已完成", status(a, R.id.register_center_car_base_info));

    click(a.findViewById(R.id.register_center_car_id_info));
    Fragment photos = a.currentFragment;
    // The year 2030 sets both the licence date and the insurance date to 1 January 2030.
    fillPhotos(a, photos, 2030);
    click(photos.requireView().findViewById(R.id.next_view));
    assertEquals("已完成", status(a, R.id.register_center_car_id_info));

    // A new activity reads its state afresh, so the status and subtitle it shows can only come
    // from what was saved.
    ProviderManagementActivity again = openWizard();
    assertEquals("已完成", status(again, R.id.register_center_car_base_info));
    click(again.findViewById(R.id.register_center_car_base_info));
    View brand = again.currentFragment.requireView().findViewById(R.id.car_brand_view);
    // The brand row's subtitle joins brand and model with ", ".
    assertEquals("丰田, 埃尔法", text(brand, R.id.subtitle_tv));
  }
}
