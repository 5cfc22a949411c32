package com.garravex.mobile.permission;

/**
 * Told once for each permission of a batch that was denied.
 */
public interface OnDenyPermissionListener {
    void onDeny(String permission, String permissionDesc);
}
