// Stand-in for TUIChat's options (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.config;

public final class TUIChatConfigs {
    /** The same object as getGeneralConfig() (Kotlin callers read it as a field). */
    public static final GeneralConfig generalConfig = new GeneralConfig();

    private TUIChatConfigs() {
    }

    public static GeneralConfig getGeneralConfig() {
        return generalConfig;
    }
}
