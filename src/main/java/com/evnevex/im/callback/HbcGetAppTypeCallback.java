/*
 * Callback that supplies an integer app type when a caller asks.
 */
package com.evnevex.im.callback;

public interface HbcGetAppTypeCallback {
    int getAppType();
}
