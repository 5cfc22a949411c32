/*
 * Hosts the my tab in a bare FragmentActivity for a seeded guide. It checks the profile texts the
 * tab fills in and the screens its entries open. The user is stored locally before the fragment is
 * added, so the fragment sees a signed-in guide when it loads. The publish entry is started by the
 * host activity and read from its shadow. The other entries go through the router, which starts
 * screens from the Application, so routed and routedIntent poll the Application's shadow instead.
 * The skills entry's intent is reused to build the skills activity and check its tab count.
 */
package com.drasavan.guide.business.my;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.WithBackend;
import com.drasavan.guide.business.studio.GuideScoreListActivity;
import com.drasavan.guide.business.wallet.activity.MyWalletActivity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.shell.fragment.MyFragment;
import com.drasavan.guide.ui.login.response.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The my tab of the older version, hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends WithBackend {

  /** The next screen started through the router (it starts screens from the Application). */
  private static String routed() {
    // This throws a NullPointerException if the intent has no component.
    return routedIntent().getComponent().getClassName();
  }

  private static Intent routedIntent() {
    Application app = ApplicationProvider.getApplicationContext();
    Intent[] next = {null};
    // The assignment inside the condition keeps the first intent found. The next[0] != null check
    // stops any later poll from taking another intent off the queue.
    await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
    return next[0];
  }

  @Test
  public void showsTheGuideAndOpensItsLinks() throws ReflectiveOperationException {
    Application app = ApplicationProvider.getApplicationContext();
    // Only some fields are set here. The name, the guide number and the score asserted below are
    // not among them, so they must come from the backend.
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setProviderId("P1001");
    user.setStudioId("S1001");
    user.setStudioNo("ST1001");
    user.setRoleType(1);
    user.setShowReleaseBtn(true);
    UserLocal.setUser(user);
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();

    TextView name = host.findViewById(R.id.guide_name);
    // The wait is on the name because it arrives with a server reply. The fields asserted right
    // after it are expected to be ready by then.
    await(() -> "王导".equals(name.getText().toString()));
    assertEquals("ID：G1001", ((TextView) host.findViewById(R.id.guide_no)).getText().toString());
    assertEquals("工作室ID：ST1001", ((TextView) host.findViewById(R.id.studio_no)).getText().toString());
    assertEquals("服务分数：98分", ((TextView) host.findViewById(R.id.studio_score)).getText().toString());
    assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.guide_homepage).getVisibility());

    host.findViewById(R.id.guide_publish_enterace).performClick();
    // The publish entry starts its activity from the host, so it is read from the host's shadow,
    // unlike the routed entries below.
    assertEquals(PublishContentListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    host.findViewById(R.id.guide_wallet_enterace).performClick();
    assertEquals(MyWalletActivity.class.getName(), routed());
    host.findViewById(R.id.guide_setting_enterace).performClick();
    assertEquals(SettingActivity.class.getName(), routed());
    host.findViewById(R.id.studio_score).performClick();
    assertEquals(GuideScoreListActivity.class.getName(), routed());
    host.findViewById(R.id.provider_more_skill).performClick();
    // The routed intent is used unchanged to build the skills activity, so any extras it carries
    // reach that screen.
    SkillTagActivity skills = Robolectric.buildActivity(SkillTagActivity.class, routedIntent()).setup().get();
    // The count in the tab label reflects the two services opened for this guide in the seeded
    // data.
    assertEquals("已开通服务（2）", ((TextView) skills.findViewById(R.id.passed_skill_tab_count)).getText().toString());
  }
}
