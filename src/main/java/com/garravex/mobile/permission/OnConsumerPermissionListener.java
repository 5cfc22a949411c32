package com.garravex.mobile.permission;

/**
 * Told once for each permission of a batch that was granted.
 */
public interface OnConsumerPermissionListener {
    void onAllowed(String permission, String permissionDesc);
}
