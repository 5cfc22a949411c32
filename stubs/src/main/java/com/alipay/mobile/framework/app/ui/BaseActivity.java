// Stand-in for the mPaaS base activity (not served): an Activity that answers permission requests to their callback.
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;
import android.util.SparseArray;

public class BaseActivity extends Activity implements ActivityResponsable {
    private final SparseArray<RequestPermissionsResultCallback> callbacks = new SparseArray<>();

    @Override
    public void requestPermissions(String[] permissions, int requestCode, RequestPermissionsResultCallback callback) {
        callbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermissionsResultCallback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
