// Stand-in for the NUI speech SDK's callback (not served): what a transcription session reports, on the SDK's own thread.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    /**
     * @param event a Constants.EVENT_* value
     * @param text  the recognised text for EVENT_PARTIAL_RESULT and EVENT_SENTENCE_END, the reason for
     *              EVENT_ERROR, else null
     * @param code  Constants.SUCCESS, or the error code for EVENT_ERROR
     */
    void onNuiEventCallback(int event, String text, int code);

    /** The level of the last 100 ms of audio, in dB below full scale (-160 for silence, 0 the loudest). */
    void onNuiAudioRMSChanged(float rms);
}
