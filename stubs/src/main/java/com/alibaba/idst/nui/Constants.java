// Stand-in for the NUI speech SDK's codes (not served): the events and return codes of NativeNui.
package com.alibaba.idst.nui;

public final class Constants {
    private Constants() {
    }

    // return codes
    public static final int SUCCESS = 0;
    public static final int ERROR_STATE = 1;
    public static final int ERROR_AUDIO_DEVICE = 2;
    public static final int ERROR_PARAMS = 3;
    public static final int ERROR_FILE = 4;

    // events (onNuiEventCallback)
    public static final int EVENT_TRANSCRIBER_STARTED = 1;
    /** The text of the sentence being heard, so far. */
    public static final int EVENT_PARTIAL_RESULT = 2;
    /** A finished sentence. */
    public static final int EVENT_SENTENCE_END = 3;
    /** The session is over; its recording (if saved) is complete. */
    public static final int EVENT_TRANSCRIBER_COMPLETE = 4;
    public static final int EVENT_ERROR = 5;
}
