// Stand-in for TUIChat's general options (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.config;

public class GeneralConfig {
    private boolean enablePermissionDialog = true;

    /** Whether pages explain a permission in a dialog before asking for it. */
    public boolean isEnablePermissionDialog() {
        return enablePermissionDialog;
    }

    public void setEnablePermissionDialog(boolean enablePermissionDialog) {
        this.enablePermissionDialog = enablePermissionDialog;
    }
}
