// Stand-in for the Aliyun Player SDK's URL source (not served): a media URI and its cache folder.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;
    private String cacheFilePath;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }
}
