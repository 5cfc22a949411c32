// Stand-in for the mPaaS activity permission type (not served): a permission request with its own callback.
package com.alipay.mobile.framework.app.ui;

public interface ActivityResponsable {
    interface RequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    void requestPermissions(String[] permissions, int requestCode, RequestPermissionsResultCallback callback);
}
