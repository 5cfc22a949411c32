/*
 * Feeds JSON action strings through ActionUtils.doActionOfJson and checks the intents Robolectric
 * records. Actions the router reports as unsupported are captured by the listener installed before
 * each test. Covered: a browser action becoming an ACTION_VIEW intent, an unknown event reported
 * with its source while malformed JSON does nothing, and page actions run from a freshly created
 * activity also starting the main screen.
 */
package com.garravex.mobile.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drasavan.guide.business.order.OrderDetailActivity;
import com.drasavan.guide.shell.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A JSON action (as a page, push or link sends it) parsed by the router and run by its handler. */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {
    private Application app;
    /**
     * Each entry is "event json", as the listener receives it. JUnit builds a new test instance
     * per test, so the list starts empty each time.
     */
    private final List<String> unsupported = new ArrayList<>();

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        ActionUtils.setOnNonsupportListener((event, json) -> unsupported.add(event + " " + json));
    }

    @Test
    public void browserActionOpensTheAddress() {
        ActionUtils.doActionOfJson(app, "{\"event\":\"start_system_browser\",\"data\":{\"url\":\"https://example.org/a?b=1\"}}", "web");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/a?b=1", opened.getDataString());
        assertTrue(unsupported.isEmpty());
    }

    @Test
    public void unknownActionIsReportedAndBadJsonIgnored() {
        ActionUtils.doActionOfJson(app, "{\"event\":\"fly_away\",\"data\":{\"x\":1}}", "push");
        // Truncated JSON with no source argument must neither be reported nor start anything.
        ActionUtils.doActionOfJson(app, "{\"event\":\"start_system_browser\",\"data\":");

        assertEquals(1, unsupported.size());
        assertTrue(unsupported.get(0), unsupported.get(0).startsWith("fly_away {"));
        // The source passed as the third argument is carried inside the reported json.
        assertTrue(unsupported.get(0), unsupported.get(0).contains("\"source\":\"push\""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A page action run before any screen is up (a tapped push's dispatcher in its onCreate) opens the main screen under its page. */
    @Test
    public void backgroundActionsOpenMainFirst() {
        // A plain Activity that has only been created serves as the context the action runs from.
        Activity dispatcher = Robolectric.buildActivity(Activity.class).create().get();
        ActionUtils.doActionOfJson(dispatcher, "{\"event\":\"order_detail\",\"data\":{\"order_no\":\"OD1001\"}}", "push");
        Intent detail = shadowOf(app).getNextStartedActivity(); // the newest first
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("OD1001", detail.getStringExtra("order_no"));
        // The main screen was started before the detail page, so it comes out of the queue second.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ActionUtils.doActionOfJson(dispatcher, "{\"event\":\"main\",\"data\":{\"tab\":\"3\"}}", "push");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The tab arrives as the string "3" under KEY_TAB_INDEX.
        assertEquals("3", main.getStringExtra(MainActivity.KEY_TAB_INDEX));
        // The main action starts only one main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(unsupported.isEmpty());
    }
}
