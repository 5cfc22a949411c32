/*
 * A text value with a color string. fastjson maps it from JSON through its setters and pickData
 * writes it back.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CustomMsgTextItem implements Serializable {
    private String content;
    private String color;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Writes the keys "content" and "color", the property names fastjson's getObject uses when it
     * maps JSON back into this class.
     */
    public JSONObject pickData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("color", color);
        return jsonObject;
    }
}
