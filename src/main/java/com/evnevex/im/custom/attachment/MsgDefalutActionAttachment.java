/*
 * Placeholder attachment of type -1 that CustomAttachParser uses for any unrecognised type. It
 * reads a "title" and always packs a fixed prompt asking the user to upgrade.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

/**
 * 默认消息
 */

public class MsgDefalutActionAttachment extends CustomAttachment {

    /**
     * title : 【发送了一条消息，请升级最新版本查看】
     */

    private String title;

    /**
     * Type -1 is the value CustomAttachParser's default case relies on.
     */
    public MsgDefalutActionAttachment() {
        super(CustomAttachment.VALUE_DEFAULT_TYPE);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the received "title". When the title is missing it stays null.
     */
    @Override
    public void parseData(JSONObject data) {
        try {
            title = data.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the title field and always writes the fixed text. It only takes effect when toJson
     * has no cached source data.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", "【发送了一条消息，请升级最新版本查看】");
        return jsonObject;
    }
}
