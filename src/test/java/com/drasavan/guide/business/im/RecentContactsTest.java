/*
 * Drives the message tab against the test backend. It connects the IM client, waits for sign-in,
 * hosts the message fragment in a bare activity, and then reads the contact list by binding every
 * adapter row off-screen. Long-press menus pin, unpin and delete rows, each followed by a wait for
 * the list to reorder or shrink, and a tap on a row is checked against the chat activity it
 * starts. The helpers rows, names, row and edit all read the single list field, so it must be set
 * before any of them is called.
 */
package com.drasavan.guide.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.shell.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The message tab: the server's recent contacts; pin, unpin and delete on the server; a tap opens the chat. */
@RunWith(AndroidJUnit4.class)
public class RecentContactsTest extends ImScreens {

  /**
   * This is set once the fragment's view exists, and every helper below reads it, so calling a
   * helper before the lookup fails with a NullPointerException.
   */
  private RecyclerView list;

  @Test
  public void tabShowsTheServersContactsPinsUnpinsDeletesAndOpensAChat() {
    ImUtils.getInstance().connect();
    await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MessageFragment.newInstance()).commitNow();
    list = find(host.getWindow().getDecorView(), RecyclerView.class, null);
    // The adapter can exist before the server's answer arrives, so the wait checks both that it is
    // set and that it holds the five seeded contacts.
    await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    assertEquals(List.of("客服", "系统消息", "Lisa", "东京行程群", "周先生"), names());

    // Menu item 0 toggles the pin. The first press moves the row from index 4 to index 2, after
    // the first two rows, and the second press moves it back to the end.
    edit("周先生", 0); // 置顶
    await(() -> names().indexOf("周先生") == 2);
    edit("周先生", 0); // 取消置顶
    await(() -> names().indexOf("周先生") == 4);
    // Item 1 of the same menu deletes the row, and the list drops from five rows to four.
    edit("东京行程群", 1); // 删除
    await(() -> names().size() == 4);
    assertFalse(names().contains("东京行程群"));

    row("Lisa").performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(NIMChatActivity.class.getName(), started.getComponent().getClassName());
    // The logic id extra must carry the tapped contact's account id.
    assertEquals("c_9001", started.getStringExtra("params_logic_id"));
  }

  /** The rows the list's adapter shows, bound as the list binds them. */
  @SuppressWarnings("unchecked")
  private List<View> rows() {
    // Each row is created and bound fresh through the adapter instead of being read from the
    // RecyclerView, so rows that are off-screen or not yet laid out are included. A click on one
    // of these views runs whatever listener the bind set.
    RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
    List<View> out = new ArrayList<>();
    for (int i = 0; i < a.getItemCount(); i++) {
      // Passing each item's view type makes the adapter build the matching layout for mixed rows.
      RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
      a.bindViewHolder(h, i);
      out.add(h.itemView);
    }
    return out;
  }

  /** The name each row shows. */
  private List<String> names() {
    List<String> out = new ArrayList<>();
    for (View row : rows()) {
      TextView name = row.findViewById(R.id.letter_item_username);
      // Contact rows keep their name in letter_item_username, and any other row falls back to
      // service_name. A row with neither view throws a NullPointerException.
      out.add(String.valueOf((name != null ? name : (TextView) row.findViewById(R.id.service_name)).getText()));
    }
    return out;
  }

  private View row(String name) {
    // Both lists are rebuilt from the adapter, so index and view agree only while the data stays
    // the same. An unknown name gives index -1 and throws IndexOutOfBoundsException.
    return rows().get(names().indexOf(name));
  }

  private void edit(String name, int item) {
    row(name).performLongClick();
    // This picks by position in the latest alert dialog, so it relies on the long click having
    // just opened that row's menu.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
  }
}
