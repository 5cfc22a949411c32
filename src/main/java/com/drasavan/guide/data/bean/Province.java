/*
 * Mutable selectable item that holds a country id and name and a province id and name, with a
 * selection flag read by isSelected and set by setSelected.
 */
package com.drasavan.guide.data.bean;

/**
 * 导游服务是所选省份对象数据模型
 */
public class Province{
    private int country;// 国家id
    private String countryName;
    private int provinceId;
    private String provinceName;
    /**
     * Starts false on every new instance, and only setSelected changes it.
     */
    private boolean isSelected = false;

    public int getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
