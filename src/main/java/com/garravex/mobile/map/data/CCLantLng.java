package com.garravex.mobile.map.data;

import java.io.Serializable;

/**
 * A map point in degrees, shared by the AMap, Google and web map views.
 */
public class CCLantLng implements Serializable {
    public double latitude;
    public double longitude;

    public CCLantLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
