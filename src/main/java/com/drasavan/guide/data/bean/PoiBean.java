/*
 * Serializable place record whose lat and lng are filled by parseLocation, which reads locationStr
 * as a latitude, a comma, then a longitude.
 */
package com.drasavan.guide.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * poi信息
 */
public class PoiBean implements Serializable{
    public String poiId;
    public String name; // poi名称
    public String address; // poi地址
    public String nextPageToken;
    public String locationStr; // 位置信息
    public String placeId;
    public String cityName;
    public String countryName;
    public String continentName;
    public int cityId;
    public int countryId;
    public int continentId;
    public String systemType;
    public String poiSourceId;
    public int poiSource;
    public boolean placeHoler;
    public int type;// itemType
    public double lat;
    public double lng;

    /**
     * Example: "31.2,121.5" sets lat 31.2 and lng 121.5, and any parts after the second are
     * ignored. Empty text, or text with no comma, leaves both values unchanged.
     */
    public void parseLocation(){
        if (TextUtils.isEmpty(locationStr)){
            return;
        }
        String[] strs = locationStr.split(",");
        if (strs.length < 2){
            return;
        }
        String latStr = strs[0];
        String lngStr = strs[1];
        // lat is assigned before lng is parsed, so "31.2,x" still sets lat while lng keeps its old
        // value.
        try {
            lat = Double.parseDouble(latStr);
            lng = Double.parseDouble(lngStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
