/*
 * Describes one leg of an itinerary: start and end places, places passed on the way and the
 * overnight city, tagged by an index.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 行程
 */
public class JourneyEx implements Serializable {
    
    public int     index;         //行程序列号,用于标记单双行程，之所以不用isDouble流字段，是因为可能有3个等多个
    public Journey startAddress;  //出发地
    public Journey endAddress;    //目的地
    public String stayCityName ;  //过夜城市，日本多城游经过的城市  : 可过夜城市id为空
    public List<Journey> passAddressInfo;  //途径地

}
