// Stand-in for the mPaaS H5 event filter (not served): the actions a plugin takes.
package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

public class H5EventFilter {
    private List<String> eventsList = new ArrayList<>();

    public List<String> getEventsList() {
        return eventsList;
    }

    public void setEventsList(List<String> eventsList) {
        this.eventsList = eventsList != null ? eventsList : new ArrayList<>();
    }
}
