/*
 * Process-wide holder of one optional permission listener that the batch request helpers in
 * PermissionUtils report to. Each callback is forwarded when a listener is set and otherwise
 * ignored, except a permanent denial, which falls back to a dialog pointing the user to the app's
 * settings page.
 */
package com.garravex.mobile.permission;

import android.content.Context;

/**
 * 权限配置：用来监听全局的权限处理回调
 */

public enum PermissionConfig {
    INSTANCE;

    private OnObserverPermissionListener permissionListener;

    /**
     * Setting a new listener replaces the old one; passing null restores the default behaviour.
     */
    public void setPermissionListener(OnObserverPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void onAllowed(Context context, String permission, String permissionDesc) {
        if (permissionListener != null) {
            permissionListener.onAllowed(context, permission, permissionDesc);
        }
    }

    public void onDeny(Context context, String permission, String permissionDesc) {
        if (permissionListener != null) {
            permissionListener.onDeny(context, permission, permissionDesc);
        }
    }

    public void onDenyAndNeverAsk(Context context, String permission, String permissionDesc) {
        if (permissionListener != null) {
            permissionListener.onDenyAndNeverAsk(context, permission, permissionDesc);
        } else {
            //默认弹窗提示去设置权限
            PermissionUtils.showPromptDialog(context, permissionDesc);
        }
    }
}
