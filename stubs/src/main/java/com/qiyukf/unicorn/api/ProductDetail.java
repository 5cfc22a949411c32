// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn, not served): the product card sent into a service chat.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ProductDetail implements Serializable {

    private String title;
    private String picture;
    private String desc;
    private int show;
    private boolean alwaysSend;

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getDesc() {
        return desc;
    }

    /** 1: the card is shown in the chat */
    public int getShow() {
        return show;
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
