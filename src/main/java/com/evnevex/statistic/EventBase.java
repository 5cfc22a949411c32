package com.evnevex.statistic;

import java.util.Map;

/**
 * An event with its id and properties, for HbcStatistic.event(EventBase).
 */
public abstract class EventBase {
    public abstract String getEventId();

    public abstract Map<String, Object> getParamsMap();
}
