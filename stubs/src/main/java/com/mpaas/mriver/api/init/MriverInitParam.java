// Stand-in for the mPaaS mini-app engine init parameters (not served): MPStandIn.start calls its callback.
package com.mpaas.mriver.api.init;

import com.mpaas.core.MPInitParam;

public class MriverInitParam implements MPInitParam.ComponentInitParam {
    public interface MriverInitCallback {
        void onInit();

        void onError(Exception err);
    }

    private MriverInitCallback callback;

    public static MriverInitParam getDefault() {
        return new MriverInitParam();
    }

    public MriverInitParam setMriverInitCallback(MriverInitCallback callback) {
        this.callback = callback;
        return this;
    }

    public MriverInitCallback getMriverInitCallback() {
        return callback;
    }
}
