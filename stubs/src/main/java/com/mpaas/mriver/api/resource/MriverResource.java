// Stand-in for the mini-app engine's resource settings (not served): the stand-in verifies no package signatures.
package com.mpaas.mriver.api.resource;

public final class MriverResource {
    private static boolean verify = true;

    private MriverResource() {
    }

    public static void disableVerify() {
        verify = false;
    }
}
