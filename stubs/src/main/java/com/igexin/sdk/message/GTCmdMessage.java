// Stand-in for the Getui SDK (not served): the result of a command, for the app's package.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final String pkgName;

    public GTCmdMessage(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
