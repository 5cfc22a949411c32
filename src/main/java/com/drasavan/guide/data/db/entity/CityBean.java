/*
 * Represents one row of the city table, mapped by Room to columns and by Gson to JSON keys, with
 * two @Ignore flags for list state that are never stored. Identity rests on cityId alone, because
 * equals and hashCode both use it. Clones, or beans that differ only in flags or names, therefore
 * count as the same city in sets and lookups.
 */
package com.drasavan.guide.data.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 城市实体bean
 */
@Entity(tableName = "city")
public class CityBean implements Serializable, Cloneable {
    private static final long serialVersionUID = 8814234986106890251L;
    /**
     * 城市id
     */
    @PrimaryKey
    @ColumnInfo(name = "city_id")
    public int cityId;

    /**
     * The JSON key cnName differs from the column city_name; each annotation governs only its own
     * mapping.
     */
    @SerializedName("cnName")
    @ColumnInfo(name = "city_name")
    public String name;
    @ColumnInfo(name = "city_name_en")
    @SerializedName("enName")
    public String enName;
    /**
     * 经纬度
     */
    @ColumnInfo(name = "location")
    public String location;
    /**
     * 是否热门城市
     */
    @ColumnInfo(name = "is_hot")
    public int isHot;
    /**
     * 热门权重
     */
    @ColumnInfo(name = "hot_weight")
    public int hotWeight;
    /**
     * 国家/地区id
     */
    @SerializedName("countryId")
    @ColumnInfo(name = "country_id")
    public int countryId;
    /**
     * 城市名字拼音
     */
    @ColumnInfo(name = "spell")
    public String spell;
    /**
     * 城市名字拼音首字母
     */
    @SerializedName("initial")
    @ColumnInfo(name = "spell_initial")
    public String initial;

    /**
     * 数据状态(1：正常，2：无效)
     */
    @ColumnInfo(name = "status")
    public int status;
    /**
     * 是否为首字母栏
     * */
    @Ignore
    public boolean isFirst = false;

    /**
     * 是否已选
     */
    @Ignore
    public boolean selected;

    public int getCityId() {
        return cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getEnName() {
        return enName;
    }

    public int getHotWeight() {
        return hotWeight;
    }

    public String getInitial() {
        return initial;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getSpell() {
        return spell;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setHotWeight(int hotWeight) {
        this.hotWeight = hotWeight;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Lists every field except status and selected, so two beans that differ only in those fields
     * print identically.
     */
    @Override
    public String toString() {
        return "CityBean{" +
                "cityId=" + cityId +
                ", name='" + name + '\'' +
                ", enName='" + enName + '\'' +
                ", location='" + location + '\'' +
                ", isHot=" + isHot +
                ", hotWeight=" + hotWeight +
                ", countryId=" + countryId +
                ", spell='" + spell + '\'' +
                ", initial='" + initial + '\'' +
                ", isFirst=" + isFirst +
                '}';
    }
    /**
     * Any CityBean with the same cityId is equal, whatever its other fields hold. For example, a
     * clone with selected set to true still equals the original, so List.contains finds it. Null
     * and other types fail the instanceof test and return false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CityBean){
            CityBean bean = (CityBean)obj;
            return this.cityId == bean.cityId;
        }
        return  false;
    }

    /**
     * Returns cityId unchanged, which matches equals: every bean with cityId 101 hashes to 101, so
     * a HashSet holds only one of them.
     */
    @Override
    public int hashCode() {
        return cityId;
    }
    /**
     * Makes a shallow copy of all fields; since the String fields are immutable, the copy can be
     * changed independently. Because the class implements Cloneable, super.clone succeeds and the
     * catch does not run.
     */
    @Override
    public Object clone() {
        CityBean bean = null;
        try {
            bean = (CityBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
