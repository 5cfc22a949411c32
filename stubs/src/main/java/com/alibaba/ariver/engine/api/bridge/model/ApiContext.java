// Stand-in for the mini-app engine's call context (not served).
package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;

public interface ApiContext {
    Activity getActivity();
}
