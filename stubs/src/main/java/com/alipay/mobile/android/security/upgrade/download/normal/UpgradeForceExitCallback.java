// Stand-in for the mPaaS upgrade force-exit callback (not served): asked after the install of a forced upgrade starts.
package com.alipay.mobile.android.security.upgrade.download.normal;

import com.alipay.mobile.framework.MicroApplicationContext;

public interface UpgradeForceExitCallback {
    void doForceExit(boolean value, MicroApplicationContext context);

    boolean needForceExit(boolean value, MicroApplicationContext context);
}
