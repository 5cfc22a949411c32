// Stand-in for the TUICallEngine definitions (Tencent call engine, not served).
package com.tencent.cloud.tuikit.engine.call;

public class TUICallDefine {
    public enum MediaType {
        Unknown, Audio, Video
    }

    /** Push text shown to callees that are offline. */
    public static class OfflinePushInfo {
        public String title;
        public String desc;
    }

    public static class CallParams {
        public OfflinePushInfo offlinePushInfo;
        /** Seconds until an unanswered call ends. */
        public int timeout = 30;
        /** The group the call belongs to, null for none. */
        public String chatGroupId;
    }
}
