/*
 * Order card of type 3. It carries car model, day count, dates, cities, description, price, order
 * number and order type on top of the url and title handled by MsgLinkedAttachment's accessors.
 * parseData and packData both use the same twelve keys, so a pack then parse round trip restores
 * every field.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

/**
 * 订单类型卡片
 */
public class MsgOrderAttachment extends MsgLinkedAttachment {

    private String carModel;
    /**
     * The only numeric field. It is read with getIntValue, so a missing "days" becomes 0.
     */
    private int days;
    private String departureDate;
    private String endDate;
    private String startCity;
    private String endCity;
    /**
     * The JSON key "descrption" matches this spelling in both parseData and packData. Renaming one
     * side alone would lose the value.
     */
    private String descrption;
    private String orderPrice;
    private String orderNo;
    private String orderType;

    public MsgOrderAttachment() {
        super(CustomAttachment.VALUE_ORDER_TYPE);
    }

    public String getCarModel() {
        return carModel;
    }

    public int getDays() {
        return days;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getDescrption() {
        return descrption;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }


    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setDescrption(String descrption) {
        this.descrption = descrption;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Fields are set in a fixed order and the catch below is silent. Example:
     * {"carModel":"Van","days":"abc","endCity":"X"} sets url and title to null and carModel to
     * "Van". getIntValue then throws on "abc", so endCity and every later field stay unset.
     */
    @Override
    public void parseData(JSONObject data) {
        try {
            setUrl(data.getString("url"));
            setCarModel(data.getString("carModel"));
            setTitle(data.getString("title"));
            setDays(data.getIntValue("days"));
            setDepartureDate(data.getString("departureDate"));
            setEndDate(data.getString("endDate"));
            setStartCity(data.getString("startCity"));
            setEndCity(data.getString("endCity"));
            setDescrption(data.getString("descrption"));
            setOrderNo(data.getString("orderNo"));
            setOrderType(data.getString("orderType"));
            setOrderPrice(data.getString("orderPrice"));
        } catch (Exception e) {

        }
    }

    /**
     * Writes all twelve keys even when they are null. url and title go through the inherited
     * accessors, and days goes in as an int.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", getUrl());
        jsonObject.put("carModel", carModel);
        jsonObject.put("title", getTitle());
        jsonObject.put("days",  days);
        jsonObject.put("departureDate", departureDate);
        jsonObject.put("endDate", endDate);
        jsonObject.put("startCity", startCity);
        jsonObject.put("endCity", endCity);
        jsonObject.put("orderPrice",orderPrice);
        jsonObject.put("orderNo", orderNo);
        jsonObject.put("orderType", orderType);
        jsonObject.put("descrption", descrption);
        return jsonObject;
    }

}
