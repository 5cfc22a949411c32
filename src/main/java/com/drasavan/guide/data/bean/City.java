package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * A city of a province, as the hometown list shows it.
 */
public class City implements Serializable {
    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
