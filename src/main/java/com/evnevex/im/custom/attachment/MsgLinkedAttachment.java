package com.evnevex.im.custom.attachment;

import com.evnevex.im.custom.CustomAttachment;

/**
 * A card that opens a link when tapped (SKU, travel, order, group tip): its url and title.
 */
public abstract class MsgLinkedAttachment extends CustomAttachment {

    private String url;
    private String title;

    public MsgLinkedAttachment(int type) {
        super(type);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
