/*
 * Calls the order service directly as a signed-in admin or driver and checks the status code of
 * each answer, pinning the order rules the screens rest on. Every call goes through status(),
 * which blocks for the first answer, and signIn from OrderScreens must come first because the
 * answers depend on the user. The last test drives the count-down timer on Robolectric's main
 * looper instead of the backend.
 */
package com.drasavan.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drasavan.guide.business.order.util.OrderCountDownTimer;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.SimpleOrder;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The order-state rules the screens rest on (answer statuses as the view models read them), and the count-down. */
@RunWith(AndroidJUnit4.class)
public class OrderRulesTest extends OrderScreens {
    /**
     * A near and a far point as coordinate strings; the tests switch between them to change the
     * distance answers, e.g. S2003 passes at the first and gets 8800010 at the second.
     */
    private static final String NARITA_LAT = "35.7720", NARITA_LNG = "140.3929", SHINJUKU_LAT = "35.6896", SHINJUKU_LNG = "139.7006";

    /**
     * Blocks until the call's first answer arrives and keeps only its status, so the assertions
     * compare codes and ignore the body.
     */
    private static int status(Observable<? extends NetRoot<?>> call) {
        return call.blockingFirst().getStatus();
    }

    private static IOrderService orders() {
        return NetManager.of(IOrderService.class);
    }

    @Test
    public void anOrderIsAcceptedOnce() {
        signIn(ADMIN);
        assertEquals(200, status(orders().agree("P1001", "D2002", "OP2002", "S1001", "55000")));
        // Same order and studio again with no price: the expected code is 2000052, not 200, so an
        // order is accepted only once.
        assertEquals(2000052, status(orders().agree("P1001", "D2002", "OP2002", "S1001", null)));
        // The detail still holds the 55000 sent by the first accept, so the refused second call
        // changed nothing.
        assertEquals(55000, orders().getOrderDetail("P1001", "S1001", "R2002").blockingFirst().getData().priceProvider);
    }

    @Test
    public void serviceStepsGoInOrderAndOnlyForTheirDriver() {
        signIn(DRIVER);
        // Before start-off, arrival and completion are both refused with 8800001; start-off then
        // passes once and a repeat gets the same code, so the steps go only in sequence.
        assertEquals(8800001, status(orders().orderArrival("P1005", "S2005", 1, NARITA_LAT, NARITA_LNG, 0, 101)));
        assertEquals(8800001, status(orders().orderComplete("P1005", "S2005", 1, NARITA_LAT, NARITA_LNG, 101)));
        assertEquals(200, status(orders().orderStartOff("P1005", "S2005", 1, NARITA_LAT, NARITA_LNG, 0, 101)));
        assertEquals(8800001, status(orders().orderStartOff("P1005", "S2005", 1, NARITA_LAT, NARITA_LNG, 0, 101)));
        // far from the pick-up point, arrival waits for the driver's confirmation
        assertEquals(8800010, status(orders().orderArrival("P1005", "S2005", 1, SHINJUKU_LAT, SHINJUKU_LNG, 0, 101)));
        // Against the call above only the argument before 101 changes, from 0 to 1, and that turns
        // 8800010 into 200.
        assertEquals(200, status(orders().orderArrival("P1005", "S2005", 1, SHINJUKU_LAT, SHINJUKU_LNG, 1, 101)));
        assertEquals(200, status(orders().orderReceiveCustom("P1005", "S2005", 1, NARITA_LAT, NARITA_LNG, 101)));
        assertEquals(200, status(orders().orderComplete("P1005", "S2005", 1, NARITA_LAT, NARITA_LNG, 101)));
        assertEquals(8, orders().getOrderDetail("P1005", "S1001", "S2005").blockingFirst().getData().orderStatus);

        signIn(ADMIN); // not the order's driver
        // The admin asking to start a service they do not drive gets 403.
        assertEquals(403, status(orders().orderStartOff("P1001", "S2006", 1, NARITA_LAT, NARITA_LNG, 0, 101)));
    }

    @Test
    public void startTimeAndDistanceChecks() {
        signIn(DRIVER);
        // The three calls differ only in service id; the trailing comments give each one's start
        // time against now.
        assertEquals(200, status(orders().sopStartCheckTime("P1005", "S2003", 1, null, null, 101)));     // within the hour
        assertEquals(8800003, status(orders().sopStartCheckTime("P1005", "S2005", 1, null, null, 101))); // five hours ahead
        assertEquals(8800004, status(orders().sopStartCheckTime("P1005", "S2006", 1, null, null, 101))); // half an hour late
        assertEquals(200, status(orders().sopStartCheckDistance("P1005", "S2003", 1, NARITA_LAT, NARITA_LNG, 101)));
        assertEquals(8800010, status(orders().sopStartCheckDistance("P1005", "S2003", 1, SHINJUKU_LAT, SHINJUKU_LNG, 101)));
        assertEquals(8800009, status(orders().sopStartCheckDistance("P1005", "S2006", 1, NARITA_LAT, NARITA_LNG, 101)));
        assertEquals(8800011, status(orders().sopStartCheckDistance("P1005", "S2006", 1, SHINJUKU_LAT, SHINJUKU_LNG, 101)));
        assertEquals(8800012, status(orders().sopStartCheckDistance("P1005", "S2003", 1, null, null, 101)));
    }

    @Test
    public void countDownRunsToTheNearestPkAndIsOnlyShortened() {
        // Single-element arrays let the anonymous listener bump counters the test reads
        // afterwards, since captured locals must be effectively final.
        int[] ticks = {0}, finished = {0};
        OrderCountDownTimer timer = new OrderCountDownTimer(new OrderCountDownTimer.CountDownListener() {
            @Override
            public void onTick() {
                ticks[0]++;
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        // Remaining PK seconds 0, 5 and 3: the asserted three ticks fit the 3-second entry, not 0
        // or 5.
        timer.setTotalMillis(pkLeft(0, 5, 3));
        timer.setTotalMillis(pkLeft(10)); // a later PK does not lengthen it
        // Advances the paused main looper's clock ten seconds, running the timer messages due in
        // that span, past both 3 and 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, ticks[0]);
        assertEquals(1, finished[0]);
    }

    private static List<SimpleOrder> pkLeft(int... seconds) {
        List<SimpleOrder> list = new ArrayList<>();
        for (int s : seconds) {
            SimpleOrder o = new SimpleOrder();
            o.pkLeftTime = s;
            list.add(o);
        }
        return list;
    }
}
