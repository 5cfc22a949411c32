// Stand-in for the mPaaS app update callback (not served).
package com.mpaas.nebula.adapter.api;

public abstract class MpaasNebulaUpdateCallback {
    /** result: the update ran; isLimit: refused for too many requests (never, here). */
    public void onResult(boolean result, boolean isLimit) {
    }
}
