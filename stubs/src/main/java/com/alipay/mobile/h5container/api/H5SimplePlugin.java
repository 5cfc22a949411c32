// Stand-in for the mPaaS H5 plugin base (not served): the container routes the actions named in onPrepare to it.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    /** Called before handleEvent; true takes the call. */
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    /** True when this plugin handled the call. */
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
