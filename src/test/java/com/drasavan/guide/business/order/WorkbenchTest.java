/*
 * Hosts the workbench and service order-list fragments as the seeded admin or driver and checks
 * what they show and how clicks change it. Each test signs in, hosts a fragment in a fresh
 * activity, then uses await until a text from the server appears before reading. Dialogs are found
 * in the host's fragment manager by dialog(), which waits for their view. The allocation test
 * chains screens, so its later lists see the server state its earlier clicks left.
 */
package com.drasavan.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.dialog.AcceptOrderConfirmDialog;
import com.drasavan.guide.business.order.dialog.AllocateOrderDialog;
import com.drasavan.guide.business.order.fragment.ServiceOrderListFragment;
import com.drasavan.guide.shell.fragment.WorkBenchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.List;

/** Jobs 1-3: the workbench with its received and service order tabs. */
@RunWith(AndroidJUnit4.class)
public class WorkbenchTest extends OrderScreens {

    @Test
    public void workbenchCountsAndListsTheReceivedOrders() {
        signIn(ADMIN);
        WorkBenchFragment f = WorkBenchFragment.newInstance();
        host(f);
        // 600 is only a marker that the received list has loaded; reading earlier would see an
        // empty list.
        await(() -> texts(f.getView()).contains("600"), () -> texts(f.getView()));
        List<String> t = texts(f.getView());
        // an admin alone sees the received and own-service tabs, with their counts
        assertEquals(List.of("3", "0", "待抢单", "自己服务"), t.subList(0, 4));
        assertTrue(t.toString(), t.containsAll(List.of("成田国际机场", "新宿站", "450", "羽田机场", "自主报价")));
    }

    @Test
    public void aPkOrderCountsDown() {
        signIn(ADMIN);
        WorkBenchFragment f = WorkBenchFragment.newInstance();
        host(f);
        await(() -> texts(f.getView()).contains("东京塔"), () -> texts(f.getView()));
        View row = row(f.getView().findViewById(R.id.received_order_list), "东京塔");
        TextView time = row.findViewById(R.id.order_list_item_pk_time);
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_list_item_pk_msg_layout).getVisibility());
        assertEquals("3人", ((TextView) row.findViewById(R.id.order_list_item_pk_num)).getText().toString());
        String before = time.getText().toString();
        assertTrue(before, before.matches("0\\d:\\d\\d|10:00")); // at most the seed's 10 minutes since the server started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Both times are zero-padded mm:ss of equal width, so string order is time order: "09:57"
        // after three simulated seconds sorts before "10:00".
        assertTrue(time.getText() + " after " + before, time.getText().toString().compareTo(before) < 0);
    }

    @Test
    public void acceptedOrderIsAllocatedToAMember() {
        signIn(ADMIN);
        WorkBenchFragment f = WorkBenchFragment.newInstance();
        AppCompatActivity a = host(f);
        await(() -> texts(f.getView()).contains("450"), () -> texts(f.getView()));
        // findViewById returns the first accept button in the tree, the one in the first row read
        // below.
        f.getView().findViewById(R.id.order_list_item_accept_order).performClick();
        DialogFragment confirm = dialog(a, AcceptOrderConfirmDialog.class);
        confirm.getView().findViewById(R.id.confirm_accept_order).performClick();
        View row = ((RecyclerView) f.getView().findViewById(R.id.received_order_list)).getChildAt(0);
        // Waits for the accept to be answered and the row to show its result; the accept button is
        // hidden by then.
        await(() -> row.findViewById(R.id.order_list_item_order_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.order_list_item_accept_order).getVisibility());

        // accepted by an admin, it waits for a driver: allocate it to 陈师傅
        ServiceOrderListFragment waiting = ServiceOrderListFragment.newInstance(2);
        AppCompatActivity b = host(waiting);
        await(() -> texts(waiting.getView()).contains("刘先生"), () -> texts(waiting.getView()));
        waiting.getView().findViewById(R.id.order_list_item_allocate_btn).performClick();
        DialogFragment allocate = dialog(b, AllocateOrderDialog.class);
        RecyclerView members = allocate.getView().findViewById(R.id.order_allocate_member_list);
        // The member list loads asynchronously; two rows are expected and the second is picked.
        await(() -> members.getChildCount() == 2);
        members.getChildAt(1).performClick();
        allocate.getView().findViewById(R.id.order_allocate_sure_btn).performClick();
        // The order leaves this waiting list once the allocation is answered.
        await(() -> !texts(waiting.getView()).contains("刘先生"), () -> texts(waiting.getView()));

        signIn(DRIVER);
        ServiceOrderListFragment own = ServiceOrderListFragment.newInstance(3);
        host(own);
        // As the driver, the same customer now shows in the list built with 3.
        await(() -> texts(own.getView()).contains("刘先生"), () -> texts(own.getView()));
    }

    @Test
    public void serviceListsOfTheDriverAndTheMembers() {
        signIn(DRIVER);
        ServiceOrderListFragment own = ServiceOrderListFragment.newInstance(3);
        host(own);
        await(() -> texts(own.getView()).contains("张女士"), () -> texts(own.getView()));
        assertTrue(texts(own.getView()).stream().anyMatch(t -> t.matches(".*\\d+分钟.*"))); // S2003 starts within the hour

        signIn(ADMIN);
        ServiceOrderListFragment members = ServiceOrderListFragment.newInstance(4);
        host(members);
        await(() -> texts(members.getView()).contains("张女士"), () -> texts(members.getView()));
        ServiceOrderListFragment ownOfAdmin = ServiceOrderListFragment.newInstance(3);
        host(ownOfAdmin);
        // The admin has no own-service orders, so the list shows its empty message.
        await(() -> texts(ownOfAdmin.getView()).contains("您暂时没有自己服务订单哦～"), () -> texts(ownOfAdmin.getView()));
    }

    static <T extends DialogFragment> T dialog(AppCompatActivity a, Class<T> type) {
        // The dialog is added through the fragment manager and its view is created later, so both
        // are polled; find runs again to return the instance now present.
        await(() -> find(a, type) != null && find(a, type).getView() != null);
        return find(a, type);
    }

    /**
     * The first attached fragment of the given type, or null when there is none.
     */
    private static <T extends Fragment> T find(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
