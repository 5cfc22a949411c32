// Stand-in for the mPaaS H5 session (not served): the pages of one started app or url.
package com.alipay.mobile.h5container.api;

import com.alipay.mobile.h5container.service.H5Service;

import java.util.ArrayList;
import java.util.List;

public class H5Session {
    private final String id;
    private final String appId;
    private final boolean ownsActivity;
    private final List<H5Page> pages = new ArrayList<>();

    /** Stand-in: made by H5Service; ownsActivity is true for pages in the container's own activity. */
    public H5Session(String id, String appId, boolean ownsActivity) {
        this.id = id;
        this.appId = appId;
        this.ownsActivity = ownsActivity;
    }

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public H5Page getTopPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public List<H5Page> getPages() {
        return pages;
    }

    /** Leaves the session stack at once; closes the container activity, or drops an embedded page's view. */
    public boolean exitSession() {
        H5Service.getInstance().removeSession(this);
        for (H5Page page : new ArrayList<>(pages)) {
            if (ownsActivity) page.getActivity().finish();
            else page.destroy();
        }
        return true;
    }
}
