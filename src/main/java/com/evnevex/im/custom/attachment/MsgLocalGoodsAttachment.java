/*
 * Local goods card of type -3. It holds goods number, title, cover and url in its own fields and
 * extends CustomAttachment directly. parseData and packData use the same four keys, so packing
 * then parsing restores them.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

/**
 * 地接商品消息
 */
public class MsgLocalGoodsAttachment extends CustomAttachment {

    private String goodsNo;
    private String title;
    private String frontCover;
    private String url;

    public MsgLocalGoodsAttachment() {
        // Type -3 is the value that maps back to this class in CustomAttachParser.
        super(VALUE_LOCAL_GOODS_CARD_TYPE);
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Example: {"goodsNo":"G1","title":"T"} sets goodsNo "G1" and title "T", and leaves url and
     * frontCover null.
     */
    @Override
    public void parseData(JSONObject data) {

        try {
            setGoodsNo(data.getString("goodsNo"));
            setUrl(data.getString("url"));
            setFrontCover(data.getString("frontCover"));
            setTitle(data.getString("title"));
        } catch (Exception e) {

        }
    }

    /**
     * Writes the same four keys that parseData reads, including null values.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", getUrl());
        jsonObject.put("frontCover", frontCover);
        jsonObject.put("title", getTitle());
        jsonObject.put("goodsNo", getGoodsNo());
        return jsonObject;
    }


}
