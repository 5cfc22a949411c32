// Stand-in for the mini-app engine (not served): keeps the registered bridge classes; page calls go through the H5 plugins.
package com.mpaas.mriver.api.engine;

import java.util.ArrayList;
import java.util.List;

public final class MriverEngine {
    private static final List<Class<?>> bridges = new ArrayList<>();
    private static boolean debugConsole;

    private MriverEngine() {
    }

    public static synchronized void registerBridge(Class<?> bridge) {
        bridges.add(bridge);
    }

    public static void enableDebugConsole() {
        debugConsole = true;
    }
}
