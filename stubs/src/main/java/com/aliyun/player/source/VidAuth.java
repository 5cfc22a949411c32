// Stand-in for the Aliyun Player SDK's VOD source (not served): a video id with the play auth the backend issued.
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;
    private String coverPath;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
