/*
 * Holds one notice text. parseData reads it from the envelope's data object, and packData writes
 * only that text into a new data object.
 */
package com.evnevex.support;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachParser;
import com.evnevex.im.custom.CustomAttachment;

/**
 * A customer-service notice (type -2). It reads the whole envelope: its text is data.content.
 */
public class CustomWarnMsgAttachment extends CustomAttachment {

    private String content;

    public CustomWarnMsgAttachment() {
        super(VALUE_CUSTOM_WARN_MSG_TYPE);
    }

    public String getContent() {
        return content;
    }

    @Override
    public void parseData(JSONObject envelope) {
        JSONObject data = envelope.getJSONObject(CustomAttachParser.KEY_DATA);
        // If the envelope has no data object, content stays null.
        content = data == null ? null : data.getString("content");
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }
}
