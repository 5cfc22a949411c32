// Stand-in for the Aliyun Player SDK's media info (not served): the prepared source's duration (ms, 0 when unknown).
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
