/*
 * One card of a DLApp message: icon, title, price, action, an integer logic type and an ordered
 * list of key/value content rows. packData and parseData use the same key names, including
 * "contentList" for the rows.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DLAppCommonItem implements Serializable {
    //消息图标
    public String icon;
    //消息标题
    public String title;
    //消息内容
    public List<DLAppMsgContentItem> contentList;
    //业务类型
    public int logicType;
    //价格
    public String price;
    //点击跳转标识
    public String action;

    public DLAppCommonItem() {
    }

    /**
     * Always writes the five scalar keys. Writes "contentList" only when the list has at least one
     * row, so a null list and an empty list give the same output.
     */
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("logicType", logicType);
        jsonObject.put("title", title);
        jsonObject.put("icon", icon);
        jsonObject.put("price", price);
        jsonObject.put("action", action);
        if (contentList != null && contentList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (DLAppMsgContentItem item : contentList) {
                jsonArray.add(item.pickData());
            }
            jsonObject.put("contentList", jsonArray);
        }
        return jsonObject;
    }

    /**
     * getIntValue gives 0 for a missing "logicType". The string fields become null when their keys
     * are missing.
     */
    public void parseData(JSONObject data) {
        try {
            icon = data.getString("icon");
            title = data.getString("title");
            logicType = data.getIntValue("logicType");
            price = data.getString("price");
            action = data.getString("action");

            //解析内容list
            JSONArray contentArray = data.getJSONArray("contentList");
            // A missing or empty array leaves contentList at its earlier value, which is null on a
            // new object. Rows keep their array order.
            if (contentArray != null && contentArray.size() > 0) {
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.size(); i++) {
                    JSONObject temp = contentArray.getJSONObject(i);
                    DLAppMsgContentItem contentItem = new DLAppMsgContentItem();
                    contentItem.parse(temp);
                    contentList.add(contentItem);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
