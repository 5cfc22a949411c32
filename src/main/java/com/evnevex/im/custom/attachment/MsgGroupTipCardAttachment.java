/*
 * Group tip card of type 4. It adds start date, end date, destination, remark and title strings to
 * the url handled by MsgLinkedAttachment's accessors. parseData and packData use the same six
 * keys, so packing then parsing restores all six values.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

/**
 * 群组类型卡片
 */
public class MsgGroupTipCardAttachment extends MsgLinkedAttachment {

    private String startDate;
    private String endDate;
    private String destination;
    private String remark;
    /**
     * Holds the value behind the overridden getTitle and setTitle below.
     */
    private String title;

    /**
     * Type 4 is the value that maps back to this class in CustomAttachParser.
     */
    public MsgGroupTipCardAttachment() {
        super(CustomAttachment.VALUE_GROUP_MSG_TIP_TYPE);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The URL goes through the inherited setUrl, and the other keys go into this class's fields. A
     * missing key sets null. An exception keeps the fields already set.
     */
    @Override
    public void parseData(JSONObject data) {
        try {
            setUrl(data.getString("url"));
            setDestination(data.getString("destination"));
            setStartDate(data.getString("startDate"));
            setEndDate(data.getString("endDate"));
            setRemark(data.getString("remark"));
            setTitle(data.getString("title"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all six keys even when their values are null.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", getUrl());
        jsonObject.put("destination", destination);
        jsonObject.put("startDate", getStartDate());
        jsonObject.put("endDate", endDate);
        jsonObject.put("remark", remark);
        jsonObject.put("title", title);
        return jsonObject;
    }
}
