/*
 * Action card attachment. The type comes from the constructor argument, so each subclass picks its
 * own type. It holds an icon, an integer card type, four optional styled text items and two
 * optional lists of action items. packData and parseData use the same keys, so packing then
 * parsing restores the fields. The exception is an empty action list, which comes back as null.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No no-argument constructor exists, so a subclass must pass a type to super.
 */
public class MsgBaseActionAttachment extends CustomAttachment implements Serializable {

    private String icon;
    /**
     * Read with getIntValue, so a missing "cardType" becomes 0.
     */
    private int cardType;
    private CustomMsgTextItem title;
    private CustomMsgTextItem subTitle;
    private CustomMsgTextItem desc;
    private CustomMsgTextItem price;
    /**
     * Kept apart from cActionList. Each has its own JSON key, "gActionList" and "cActionList".
     */
    private List<CustomMsgActionItem> gActionList;
    private List<CustomMsgActionItem> cActionList;

    public MsgBaseActionAttachment(int type) {
        super(type);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public CustomMsgTextItem getTitle() {
        return title;
    }

    public void setTitle(CustomMsgTextItem title) {
        this.title = title;
    }

    public CustomMsgTextItem getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CustomMsgTextItem subTitle) {
        this.subTitle = subTitle;
    }

    public CustomMsgTextItem getDesc() {
        return desc;
    }

    public void setDesc(CustomMsgTextItem desc) {
        this.desc = desc;
    }

    public CustomMsgTextItem getPrice() {
        return price;
    }

    public void setPrice(CustomMsgTextItem price) {
        this.price = price;
    }

    public int getCardType() {
        return cardType;
    }

    public List<CustomMsgActionItem> getcActionList() {
        return cActionList;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setcActionList(List<CustomMsgActionItem> actionList) {
        this.cActionList = actionList;
    }

    public List<CustomMsgActionItem> getgActionList() {
        return gActionList;
    }

    public void setgActionList(List<CustomMsgActionItem> gActionList) {
        this.gActionList = gActionList;
    }

    /**
     * "icon" and "cardType" are always written. Each text item is written only when non-null,
     * through its pickData. Each action list is written only when it holds at least one item.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("icon", icon);
        jsonObject.put("cardType", cardType);
        if (title != null) {
            jsonObject.put("title", title.pickData());
        }
        if (subTitle != null) {
            jsonObject.put("subTitle", subTitle.pickData());
        }
        if (desc != null) {
            jsonObject.put("desc", desc.pickData());
        }
        if (price != null) {
            jsonObject.put("price", price.pickData());
        }
        // Each item's pickData needs a non-null actionTitle, so an item without one makes packData
        // throw.
        if (gActionList != null && gActionList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (CustomMsgActionItem item : gActionList) {
                jsonArray.add(item.pickData());
            }
            jsonObject.put("gActionList", jsonArray);
        }
        if (cActionList != null && cActionList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (CustomMsgActionItem item : cActionList) {
                jsonArray.add(item.pickData());
            }
            jsonObject.put("cActionList", jsonArray);
        }
        return jsonObject;
    }

    /**
     * The text items are mapped by fastjson onto CustomMsgTextItem. Example:
     * {"cardType":2,"cActionList":[{"actionTitle":{"content":"Pay","color":"#f00"},"data":"pay"}]}
     * gives cardType 2, title null, and one action whose title content is "Pay" and whose action
     * is "pay".
     */
    @Override
    public void parseData(JSONObject data) {
        try {
            icon = data.getString("icon");
            title = data.getObject("title", CustomMsgTextItem.class);
            subTitle = data.getObject("subTitle", CustomMsgTextItem.class);
            desc = data.getObject("desc", CustomMsgTextItem.class);
            price = data.getObject("price", CustomMsgTextItem.class);
            cardType = data.getIntValue("cardType");
            JSONArray cActionArray = data.getJSONArray("cActionList");
            // A missing or empty array leaves cActionList at its earlier value instead of clearing
            // it.
            if (cActionArray != null && cActionArray.size() > 0) {
                cActionList = new ArrayList<>();
                for (int i = 0; i < cActionArray.size(); i++) {
                    // Each element must be a JSON object, because CustomMsgActionItem.parse reads
                    // keys from it. It reads the action from "data".
                    JSONObject temp = cActionArray.getJSONObject(i);
                    CustomMsgActionItem actionItem = new CustomMsgActionItem();
                    actionItem.parse(temp);
                    cActionList.add(actionItem);
                }
            }
            JSONArray gActionArray = data.getJSONArray("gActionList");
            // gActionList follows the same rule: it is replaced only when the array has at least
            // one element.
            if (gActionArray != null && gActionArray.size() > 0) {
                gActionList = new ArrayList<>();
                for (int i = 0; i < gActionArray.size(); i++) {
                    JSONObject temp = gActionArray.getJSONObject(i);
                    CustomMsgActionItem actionItem = new CustomMsgActionItem();
                    actionItem.parse(temp);
                    gActionList.add(actionItem);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
