// Stand-in for TUILiveKit's video live entry (Tencent live UI kit, not served): rooms started and joined are
// recorded (V2TIMTestHooks.liveRooms / joinedLiveRooms), no media.
package com.trtc.uikit.livekit.livestream;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMTestHooks;

public class VideoLiveKit {
    private static final VideoLiveKit INSTANCE = new VideoLiveKit();

    private VideoLiveKit() {
    }

    public static VideoLiveKit createInstance(Context context) {
        return INSTANCE;
    }

    public void startLive(String roomId) {
        if (roomId != null && !V2TIMTestHooks.liveRooms.contains(roomId)) V2TIMTestHooks.liveRooms.add(roomId);
    }

    public void joinLive(String roomId) {
        if (roomId != null) V2TIMTestHooks.joinedLiveRooms.add(roomId);
    }
}
