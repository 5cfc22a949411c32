// Stand-in for the Xiaomi MiPush SDK (not served): a message the push service delivers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String description;
    private final String content;

    public MiPushMessage(String description, String content) {
        this.description = description;
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
