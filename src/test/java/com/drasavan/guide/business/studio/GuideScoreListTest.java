package com.drasavan.guide.business.studio;

import static com.drasavan.guide.DeviceAndChat.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideScoreListTest extends WithBackend {

  /** The text of the view with this id among the group's own children first, then deeper. */
  private static String text(View group, int id) {
    ViewGroup g = (ViewGroup) group;
    for (int i = 0; i < g.getChildCount(); i++) {
      if (g.getChildAt(i).getId() == id) return ((TextView) g.getChildAt(i)).getText().toString();
    }
    return ((TextView) group.findViewById(id)).getText().toString();
  }

  /** The score handed in shows on top, the guide's own score changes below. */
  @Test
  public void showsTheGuidesScoreChanges() {
    LoginBean user = new LoginBean();
    user.setUt("ut-seed-1001");
    user.setUserId("P1001");
    user.setStudioId("S1001");
    UserLocal.setUser(user);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideScoreListActivity.class).putExtra("params_data", 96);
    GuideScoreListActivity scores = Robolectric.buildActivity(GuideScoreListActivity.class, intent).setup().get();
    // the rows reuse the id score_value: the header's is the screen's own child
    ViewGroup screen = (ViewGroup) scores.findViewById(R.id.score_listview).getParent();
    assertEquals("96", text(screen, R.id.score_value));
    RecyclerView rows = scores.findViewById(R.id.score_listview).findViewById(R.id.page_list_recyclerveiw);
    await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 1920);
    assertEquals("迟到", text(rows.getChildAt(1), R.id.score_title));
    assertEquals("-1", text(rows.getChildAt(1), R.id.score_value));
  }
}
