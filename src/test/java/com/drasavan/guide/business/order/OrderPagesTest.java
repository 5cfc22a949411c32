/*
 * Opens order screens from their intents with the helpers of OrderScreens and checks what each
 * shows. It covers the all-orders menu and the lists it opens, an order's detail, and the driver's
 * service steps through departure. It also covers the places and journey screens, which are fed
 * only from extras. Screens that load from the backend are polled with await before their texts
 * are read.
 */
package com.drasavan.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.dialog.SOPReadyGoDialog;
import com.drasavan.guide.data.bean.Journey;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Jobs 4-7: order lists by type, order detail, service steps, places and journey, each opened by its intent. */
@RunWith(AndroidJUnit4.class)
public class OrderPagesTest extends OrderScreens {

    @Test
    public void allOrdersAndTheListsByType() {
        signIn(ADMIN);
        OrderAllListActivity all = open(OrderAllListActivity.class, intent(OrderAllListActivity.class));
        all.findViewById(R.id.all_order_list_complete).performClick();
        OrderListActivity done = open(OrderListActivity.class, started()); // /order/list, title and type injected
        await(() -> texts(done).contains("丰田埃尔法"), () -> texts(done)); // the done order F2007
        assertTrue(texts(done).toString(), texts(done).contains("已完成订单"));
        // Tapping the pickup row of the completed list opens that order's service steps, keyed by
        // KEY_ORDER_NO.
        row(done.findViewById(R.id.order_list_rv), "接机").performClick();
        assertEquals("F2007", started().getStringExtra(OrderSopActivity.KEY_ORDER_NO)); // a row opens its service steps
        all.findViewById(R.id.all_order_list_deal).performClick();
        OrderListActivity complaints = open(OrderListActivity.class, started());
        // This user has no orders in complaint handling, so the empty-state text shows.
        await(() -> texts(complaints).contains("您暂时没有客诉处理中订单哦～"), () -> texts(complaints));
    }

    @Test
    public void orderDetailShowsTheOrder() {
        signIn(ADMIN);
        OrderDetailActivity a = open(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_NO, "S2003"));
        idle();
        await(() -> texts(a).contains("张女士"), () -> texts(a));
        // The order number, flight, pickup and drop-off places and price must all appear.
        assertTrue(texts(a).toString(), texts(a).containsAll(List.of("S2003", "NH920", "成田国际机场", "新宿站", "¥500")));
    }

    @Test
    public void driverStartsOffFromTheServiceSteps() {
        signIn(DRIVER);
        OrderSopActivity a = open(OrderSopActivity.class, intent(OrderSopActivity.class).putExtra(OrderSopActivity.KEY_ORDER_NO, "S2003"));
        // The steps screen opens on its ready-to-leave action, with all four steps listed.
        await(() -> texts(a).contains("准备出发"), () -> texts(a));
        assertTrue(texts(a).toString(), texts(a).containsAll(List.of("出发", "到达", "接到客人", "服务完成")));
        // The action button opens SOPReadyGoDialog. Confirming it moves the screen to the arrival
        // action and the in-service status.
        a.findViewById(R.id.order_sop_action_btn).performClick();
        SOPReadyGoDialog go = WorkbenchTest.dialog(a, SOPReadyGoDialog.class);
        go.getView().findViewById(R.id.order_prepare_confirm).performClick();
        await(() -> texts(a).contains("我已到达"), () -> texts(a));
        assertTrue(texts(a).toString(), texts(a).contains("服务中"));
        // The first text on screen now ends with a space and the departed mark.
        assertTrue(texts(a).get(0), texts(a).get(0).endsWith(" 已出发"));
    }

    @Test
    public void placesAndDailyJourney() {
        // No sign-in: both screens take their data from the intent alone.
        Journey start = new Journey();
        start.address = "成田国际机场";
        start.location = "35.7720,140.3929";
        Journey end = new Journey();
        end.address = "新宿站";
        end.location = "35.6896,139.7006";
        ArrayList<Journey> places = new ArrayList<>(List.of(start, end));
        // OrderPoiDetailActivity gets the places as a parcelable list and the city under
        // KEY_CIT_NAME.
        OrderPoiDetailActivity poi = open(OrderPoiDetailActivity.class, intent(OrderPoiDetailActivity.class)
                .putExtra(OrderPoiDetailActivity.KEY_CIT_NAME, "东京").putParcelableArrayListExtra("params_data", places));
        assertTrue(texts(poi).toString(), texts(poi).containsAll(List.of("成田国际机场", "新宿站", "服务城市：东京")));
        // The daily journey gets the same list through putExtra, which takes the ArrayList as a
        // Serializable; its service city line shows the title passed under KEY_TITLE.
        DailyOrderJourneyDetailActivity daily = open(DailyOrderJourneyDetailActivity.class, intent(DailyOrderJourneyDetailActivity.class)
                .putExtra(DailyOrderJourneyDetailActivity.KEY_TITLE, "东京").putExtra(DailyOrderJourneyDetailActivity.KEY_CONTENT, places));
        assertTrue(texts(daily).toString(), texts(daily).containsAll(List.of("成田国际机场", "新宿站", "服务城市：东京")));
    }
}
