/*
 * One clickable action: a styled title plus an action string. It is read from and written to JSON
 * objects.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CustomMsgActionItem implements Serializable {

    private CustomMsgTextItem actionTitle;
    private String action;

    public CustomMsgTextItem getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(CustomMsgTextItem actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The action string is stored under the key "data", not "action". The title is mapped through
     * fastjson onto CustomMsgTextItem's setters. json must be non-null.
     */
    public void parse(JSONObject json) {
        actionTitle = json.getObject("actionTitle", CustomMsgTextItem.class);
        action = json.getString("data");
    }

    /**
     * Writes the same two keys that parse reads. actionTitle must be non-null, or pickData throws
     * a NullPointerException.
     */
    public JSONObject pickData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("actionTitle", actionTitle.pickData());
        jsonObject.put("data", action);
        return jsonObject;
    }
}
