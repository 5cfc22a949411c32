/*
 * Holds one country or region. The persisted fields map to columns of the country table through
 * Room and to JSON keys through Gson. Three @Ignore fields carry list state that is never stored.
 * The DAO fills the bean through its setters, and callers read it through the getters and flags.
 */
package com.drasavan.guide.data.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 国家/地区
 */
@Entity(tableName = "country")
public class AreaCodeBean implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 2261159203540260349L;
    /**
     * 国家/地区id
     */
    @PrimaryKey
    @ColumnInfo(name = "country_id")
    public int countryId;

    /**
     * The JSON key cnName and the column country_name differ, so renaming either annotation
     * changes only that one mapping.
     */
    @SerializedName("cnName")
    @ColumnInfo(name = "country_name")
    public String name;
    @SerializedName("enName")
    @ColumnInfo(name = "country_name_en")
    public String nameEn;
    /**
     * Defaults to "A" only for beans built in code or parsed from JSON without the key; the DAO
     * overwrites it with the column value, including null.
     */
    @SerializedName("initial")
    @ColumnInfo(name = "spell_initial")
    public String sortLetters = "A";
    /**
     * 国家/地区区号
     */
    @SerializedName("areaCode")
    @ColumnInfo(name = "area_code")
    public int code;
    /**
     * iso国家编码
     */
    @SerializedName("isoCode")
    @ColumnInfo(name = "iso_code")
    public String iso;

    /**
     * Not a column, so it is false on every bean the DAO loads and must be set by the caller.
     */
    @Ignore
    private boolean isFirst = false;

    /**
     * 是否已选
     */
    @Ignore
    private boolean isSelected = false;

    @Ignore
    private ArrayList<CityBean> passCities;

    public int getCode() {
        return code;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * Returns the stored list itself, which is null until setPassCities is called, so edits by the
     * caller change this bean.
     */
    public ArrayList<CityBean> getPassCities() {
        return passCities;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setPassCities(ArrayList<CityBean> passCities) {
        this.passCities = passCities;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
