package com.drasavan.guide.data.bean;

/**
 * A navigation request: points as "lat,lng" and the destination's address.
 */
public class MapNavTag {
    public String startPoint;
    public String endPoint;
    public String address;
}
