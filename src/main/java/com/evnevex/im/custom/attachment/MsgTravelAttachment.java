/*
 * Holds a travel-route card carried by a chat message. It keeps the url and title from the
 * linked-attachment base, plus a cover, a day count, a departure date and the start and end
 * cities. packData writes all of them into one JSON object, and parseData reads the same keys
 * back, so the key names in the two methods must stay matched.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;

public class MsgTravelAttachment extends MsgLinkedAttachment {

    private String frontCover;    // 封面图片
    private int days;             // 天数
    private String departureDate; // 出发日期
    private String startCity;     // 出发城市

    private String endCity;       // 结束城市

    public MsgTravelAttachment() {
        // Passes the fixed value 2 to the base constructor, so every instance built here carries
        // it.
        super(2);
    }

    public int getDays() {
        return days;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getStartCity() {
        return startCity;
    }

    @Override
    public JSONObject packData() {
        // The url and title come from the base-class getters; the keys written here are the ones
        // parseData reads.
        JSONObject data = new JSONObject();
        data.put("url", getUrl());
        data.put("frontCover", frontCover);
        data.put("title", getTitle());
        data.put("days", days);
        data.put("departureDate", departureDate);
        data.put("startCity", startCity);
        data.put("endCity", endCity);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // The setters run in order, so if one read throws, the fields set before it keep their new
        // values and the later ones keep their old values; the exception is dropped.
        try {
            setUrl(data.getString("url"));
            setFrontCover(data.getString("frontCover"));
            setTitle(data.getString("title"));
            // fastjson's getIntValue yields 0 when the key is absent, so a card without days shows
            // zero rather than failing.
            setDays(data.getIntValue("days"));
            setDepartureDate(data.getString("departureDate"));
            setStartCity(data.getString("startCity"));
            setEndCity(data.getString("endCity"));
        } catch (Exception e) {
        }
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }
}
