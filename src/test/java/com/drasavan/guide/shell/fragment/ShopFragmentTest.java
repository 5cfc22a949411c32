/*
 * Hosts ShopFragment alone in a plain AppCompatActivity for P1001, the owner of S1001, and checks
 * what the studio tab shows for two audit statuses. Setup clears the access key, stores the
 * owner's LoginBean with studio id and number, and sets the studio_guide_page flag. Each test sets
 * the audit status before hosting. Status 41 shows the studio's data loaded from the backend, and
 * -1 covers the tab with a status title and button.
 */
package com.drasavan.guide.shell.fragment;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.car.CarListActivity;
import com.drasavan.guide.business.registe.RegisterStatusActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.ui.login.response.LoginBean;
import com.garravex.mobile.widget.storage.CCSharedPre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The studio tab (hosted in a plain activity) for the owner of S1001. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest extends WithBackend {

  @Before
  public void ownerOfTheStudio() {
    UserLocal.INSTANCE.setAccessKey(null);
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setProviderId("P1001");
    user.setStudioId("S1001");
    user.setStudioNo("ST1001");
    UserLocal.setUser(user);
    CCSharedPre.getIns().saveBoolean("studio_guide_page", true);
  }

  private static AppCompatActivity host() {
    AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its views exist when host returns.
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShopFragment.newInstance()).commitNow();
    return a;
  }

  /**
   * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
   * has that id.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheStudioItsMembersAndCars() {
    UserLocal.setAuditStatus(41);
    AppCompatActivity a = host();
    // The studio's name comes from the backend, so the test waits until the view is no longer
    // empty.
    await(() -> !text(a.getWindow().getDecorView(), R.id.studio_name).isEmpty());
    View tab = a.getWindow().getDecorView();
    assertEquals("东京行旅工作室", text(tab, R.id.studio_name));
    // The city and the studio number share one view, separated by three spaces.
    assertEquals("东京   工作室ID：ST1001", text(tab, R.id.studio_city));
    // There are 3 members, and the member entrance stays hidden. The car list holds 2 items while
    // its entrance names all 3 cars, so the list shows fewer cars than the studio has.
    assertEquals(3, ((RecyclerView) tab.findViewById(R.id.studio_member_list)).getAdapter().getItemCount());
    assertEquals(View.GONE, tab.findViewById(R.id.studio_member_enterace_layout).getVisibility());
    assertEquals(2, ((RecyclerView) tab.findViewById(R.id.studio_car_list)).getAdapter().getItemCount());
    assertEquals("查看全部3辆", text(tab, R.id.car_list_enterace));
    // null means the cover title is not in the view tree at all for status 41, not merely hidden.
    assertEquals(null, tab.findViewById(R.id.studio_init_title));

    tab.findViewById(R.id.car_list_enterace).performClick();
    assertEquals(CarListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRefusedRegistrationCoversTheStudioAndLeadsToItsStatus() {
    // With status -1 the cover is asserted without waiting, so it is set up as the fragment is
    // attached.
    UserLocal.setAuditStatus(-1);
    AppCompatActivity a = host();
    View tab = a.getWindow().getDecorView();
    assertEquals("资料审核未通过", text(tab, R.id.studio_init_title));
    assertEquals("去查看", text(tab, R.id.studio_init_btn));
    tab.findViewById(R.id.studio_init_btn).performClick();
    assertEquals(RegisterStatusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }
}
