package com.garravex.mobile.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A JSON action (as a page, push or link sends it) parsed by the router and run by its handler. */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {
    private Application app;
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
        ActionUtils.doActionOfJson(app, "{\"event\":\"start_system_browser\",\"data\":");

        assertEquals(1, unsupported.size());
        assertTrue(unsupported.get(0), unsupported.get(0).startsWith("fly_away {"));
        assertTrue(unsupported.get(0), unsupported.get(0).contains("\"source\":\"push\""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
