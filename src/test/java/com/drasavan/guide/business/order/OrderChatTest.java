/*
 * Opens the chat of seed order S2003 from its detail screen as the admin user. It then checks the
 * chat's pager of that customer's orders and that tapping one opens its detail. The IM client is
 * connected and awaited as logged in before the detail screen opens.
 */
package com.drasavan.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.im.utils.ImUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An order's chat (the older chat, order type): its customer, the studio's orders with that customer, a tap opens one. */
@RunWith(AndroidJUnit4.class)
public class OrderChatTest extends OrderScreens {

    @Test
    public void orderChatListsTheCustomersOrdersAndATapOpensOne() {
        signIn(ADMIN);
        ImUtils.getInstance().connect();
        await(() -> ImUtils.getInstance().isLogined());
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_NO, "S2003"));
        await(() -> texts(detail).contains("张女士"), () -> texts(detail));

        // The contact button starts NIMChatActivity, and that intent is then built into the
        // activity.
        detail.findViewById(R.id.order_contact_im).performClick();
        Intent chatIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NIMChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        NIMChatActivity chat = open(NIMChatActivity.class, chatIntent);
        // the order's customer (S2003 and S2004 were booked by Lisa): both her orders in service, a dot each
        ViewPager pager = chat.findViewById(R.id.imchat_viewpage);
        await(() -> pager.getAdapter() != null, () -> texts(chat));
        assertTrue(texts(chat).toString(), texts(chat).contains("Lisa"));
        // Two orders with this customer give two pager pages and two indicator dots.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) chat.findViewById(R.id.imchat_point_layout)).getChildCount());
        assertTrue(texts(pager).toString(), texts(pager).contains("陈师傅") && texts(pager).contains("未开始"));

        // Tapping the first page opens that order's detail, keyed by the "order_no" extra.
        pager.getChildAt(0).performClick();
        Intent next = started();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S2003", next.getStringExtra("order_no"));
    }
}
