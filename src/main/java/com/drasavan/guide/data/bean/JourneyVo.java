/*
 * Holds a whole itinerary as a list of legs, with the total number of days and the names of cities
 * passed as one string.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 行程
 */
public class JourneyVo implements Serializable {

    public String passCityNames;  //(公用字段)途径城市名字（日本城市）
    public int    totalDay; //总天数（多段行程j否就是单段的天数）
    public List<JourneyEx> journeySingles;  //单段行程

}
