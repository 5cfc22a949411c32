package com.drasavan.guide.business.im;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.drasavan.guide.backend.NimRoutes;
import com.drasavan.guide.business.im.activity.SystemMessageActivity;
import com.drasavan.guide.core.utils.HMessagerWrapper;
import com.drasavan.msg.HMessager;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** System messages over the socket: sign-in, pull, last-read, a pushed message, and a dropped socket that reconnects. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "h1600dp") // tall enough that every message row of the conversation is laid out
public class SystemMessagesTest extends ImScreens {

  @BeforeClass
  public static void socketUrl() {
    System.setProperty("guide.msg.url", NimRoutes.of(backend).wsUrl());
  }

  @Test
  public void pullsMarksReadShowsAPushAndReconnectsAfterADrop() throws InterruptedException {
    NimRoutes nim = NimRoutes.of(backend);
    HMessagerWrapper.connect();
    await(() -> HMessager.getInstance().isLogined(), 10);

    SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class,
        new Intent(ApplicationProvider.getApplicationContext(), SystemMessageActivity.class)).setup().get();
    await(() -> texts(a.getWindow().getDecorView()).contains("客人已查看您的报价"));
    await(() -> nim.lastRead("P1001") == 4084000000000L);

    // two pushes that arrive before the screen's next frame both show, each with its receipt
    nim.pushSysMsg("P1001", "新订单", "您有一个新的接机订单", "");
    nim.pushSysMsg("P1001", "订单取消", "客人取消了送机订单", "");
    Thread.sleep(500);
    await(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("您有一个新的接机订单", "客人取消了送机订单")));
    await(() -> nim.receipts.size() == 2);

    nim.dropSockets();
    await(() -> !HMessager.getInstance().isLogined());
    assertFalse(HMessagerWrapper.class.getName(), HMessager.getInstance().isConnected());
    await(() -> HMessager.getInstance().isLogined() && nim.signedInSockets() == 1, 25);
  }
}
