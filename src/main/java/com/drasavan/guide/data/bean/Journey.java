/*
 * Represents one itinerary place and stores its coordinates as a "lat,lng" string; calling
 * parseLocation() copies them into two doubles. It supports both Serializable and Parcelable. The
 * Parcel form carries only the four strings and the day index, not lat and lng, so a receiver must
 * call parseLocation() again before using the coordinates.
 */
package com.drasavan.guide.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 行程地点
 */
public class Journey implements Serializable, Parcelable {

    public int    dayIndex;      //那一天
    public String location;      //地点经纬度，纬度和经度用逗号分割,详见parseLocation()
    public String address;       //地点
    public String poiId;         //地点对应的poiId
    public String addressDetail; //地址「适用于自由行」

    // 由location转换得到
    public double lat;
    public double lng;

    /**
     * 解析lat和lng
     */
    public void parseLocation() {
        // A null or empty location leaves lat and lng unchanged.
        if (TextUtils.isEmpty(location)) return;
        String[] arr = location.split(",");
        // At least two parts are needed, and any parts after the second are ignored; for example
        // "35.6,139.7,10" gives lat 35.6 and lng 139.7.
        if (arr.length < 2) return;
        String slat = arr[0];
        String slng = arr[1];
        // A part that is not a number throws here and is only logged; if the first part parses and
        // the second does not, lat is updated but lng keeps its old value.
        try {
            lat = Double.parseDouble(slat);
            lng = Double.parseDouble(slng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Journey(Parcel): location, addressDetail,
        // address, poiId, then dayIndex; changing one side without the other mixes up the fields.
        dest.writeString(this.location);
        dest.writeString(this.addressDetail);
        dest.writeString(this.address);
        dest.writeString(this.poiId);
        dest.writeInt(this.dayIndex);
    }

    public Journey() {
    }

    /**
     * Reads the fields in the same order they were written; lat and lng come back as 0.0.
     */
    public Journey(Parcel in) {
        this.location = in.readString();
        this.addressDetail = in.readString();
        this.address = in.readString();
        this.poiId = in.readString();
        this.dayIndex = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so it must not be
     * renamed.
     */
    public static final Parcelable.Creator<Journey> CREATOR = new Parcelable.Creator<Journey>() {
        @Override
        public Journey createFromParcel(Parcel source) {
            return new Journey(source);
        }

        @Override
        public Journey[] newArray(int size) {
            return new Journey[size];
        }
    };
}
