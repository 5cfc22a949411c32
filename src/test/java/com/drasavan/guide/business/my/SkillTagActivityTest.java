/*
 * Builds SkillTagActivity from a hand-made UserBean in the intent and checks the pending-services
 * tab: its count, and where each pending service leads when tapped. The nested RecyclerViews are
 * measured and laid out by hand so their rows exist. Each tap is then checked through the next
 * started activity or the dialog fragment it shows.
 */
package com.drasavan.guide.business.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.my.dialog.ContactServiceManagerDialog;
import com.drasavan.guide.business.registe.ProviderManagementActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.data.bean.GroupServiceItem;
import com.drasavan.guide.data.bean.GuideServiceItem;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.ui.login.response.LoginBean;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AndroidJUnit4.class)
public class SkillTagActivityTest {

  /**
   * One pending service with the given type and audit status; every service built here names the
   * same manager.
   */
  private static GuideServiceItem service(String name, int type, int auditStatus) {
    GuideServiceItem s = new GuideServiceItem();
    s.serviceItemName = name;
    s.serviceItemType = type;
    s.auditStatus = auditStatus;
    s.serviceItemManagerName = "孙经理";
    s.serviceItemManagerWechat = "sun_service";
    return s;
  }

  /** The services not yet open: a play service names its manager, a refused plain one opens the registration wizard. */
  @Test
  public void servicesToOpenLeadToTheirManagerOrTheWizard() throws ReflectiveOperationException {
    Application app = ApplicationProvider.getApplicationContext();
    // Reaches ARouter's internal _ARouter class by reflection to set its static context field;
    // getDeclaredField throws if that field is absent.
    Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    context.setAccessible(true);
    context.set(null, app); // ARouter.init runs once a JVM: inject through this test's Application
    LoginBean admin = new LoginBean();
    admin.setRoleType(1);
    UserLocal.setUser(admin);
    GroupServiceItem group = new GroupServiceItem();
    group.groupName = "东京";
    group.serviceItems = new ArrayList<>();
    // Child 0 is type 1 with audit status 1, and child 1 is type 2 with audit status 4; the taps
    // below rely on this order.
    group.serviceItems.add(service("一日游", 1, 1));
    group.serviceItems.add(service("接送机", 2, 4));
    UserBean tags = new UserBean();
    tags.unServiceItemsCount = 2;
    tags.unServiceItemsGroupList = new ArrayList<>();
    tags.unServiceItemsGroupList.add(group);

    SkillTagActivity a = Robolectric.buildActivity(SkillTagActivity.class,
        new Intent(app, SkillTagActivity.class).putExtra("tagInfo", tags)).setup().get();
    assertEquals("待开通服务（2）", ((TextView) a.findViewById(R.id.non_passed_skill_tab_count)).getText().toString());
    RecyclerView groups = a.findViewById(R.id.non_passed_skill_list);
    groups.measure(0, 0);
    // Laid out in a 1080 by 1920 frame so the group's row is bound.
    groups.layout(0, 0, 1080, 1920);
    RecyclerView services = groups.getChildAt(0).findViewById(R.id.skill_group_list);
    services.measure(0, 0);
    // The first group's inner list gets its own layout so both service rows exist.
    services.layout(0, 0, 1080, 400);

    services.getChildAt(1).performClick();
    // A tap on the second service starts ProviderManagementActivity, recorded on the application's
    // shadow.
    assertEquals(ProviderManagementActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    services.getChildAt(0).performClick();
    // Idling the main looper runs the dialog fragment's transaction, so the fragment is attached
    // before getFragments is read.
    shadowOf(Looper.getMainLooper()).idle();
    // Relies on the manager dialog being the activity's first fragment.
    View tip = ((ContactServiceManagerDialog) a.getSupportFragmentManager().getFragments().get(0)).getView();
    assertEquals("孙经理", ((TextView) tip.findViewById(R.id.hint_manager_name)).getText().toString());
  }
}
