// Stand-in for the NetEase NIM UI kit (not served at a usable version): playback of voice messages (here: only the speaker/earpiece choice).
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

public class MessageAudioControl {
    private static MessageAudioControl instance;
    private boolean earPhoneMode;

    public static MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }
}
