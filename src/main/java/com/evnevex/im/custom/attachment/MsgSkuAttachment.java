/*
 * SKU card of type 1. It adds a goods number and a cover to the url and title handled by
 * MsgLinkedAttachment's accessors, and reads and writes all four under matching keys.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

import java.io.Serializable;

/**
 * SKU 消息
 */
public class MsgSkuAttachment extends MsgLinkedAttachment implements Serializable {

    private String goodsNo;
    private String frontCover;

    public MsgSkuAttachment() {
        // Type 1 is the value that maps back to this class in CustomAttachParser.
        super(CustomAttachment.VALUE_SKU_TYPE);
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    /**
     * A missing key sets that value to null. An exception is printed and keeps the values already
     * set, which are assigned in the order goodsNo, url, frontCover, title.
     */
    @Override
    public void parseData(JSONObject data) {

        try {
            setGoodsNo(data.getString("goodsNo"));
            setUrl(data.getString("url"));
            setFrontCover(data.getString("frontCover"));
            setTitle(data.getString("title"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same four keys that parseData reads, so {"goodsNo":"G1","url":"u"} comes back
     * with frontCover and title as null.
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
