// Stand-in for the mPaaS init manifest (not served): MPStandIn.start calls it.
package com.mpaas;

import android.content.Context;

import com.mpaas.core.MPInitParam;

public interface MPInitParamManifest {
    MPInitParam initParam(Context context);
}
