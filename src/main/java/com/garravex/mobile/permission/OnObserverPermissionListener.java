package com.garravex.mobile.permission;

import android.content.Context;

/**
 * Result of one permission request: permissionDesc is the readable name from PermissionUtils.getPermissionDesc.
 */
public interface OnObserverPermissionListener {
    void onAllowed(Context context, String permission, String permissionDesc);

    void onDeny(Context context, String permission, String permissionDesc);

    void onDenyAndNeverAsk(Context context, String permission, String permissionDesc);
}
