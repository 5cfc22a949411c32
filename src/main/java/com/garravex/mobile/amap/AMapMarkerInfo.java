package com.garravex.mobile.amap;

/**
 * What CCMapView attaches to a marker (Marker.getObject): its title, its background art and its kind.
 */
public class AMapMarkerInfo<T> {
    public String markerTitle;
    public int markerBackgroundResId;
    public int markerType;

    public AMapMarkerInfo(String markerTitle, int markerBackgroundResId, int markerType) {
        this.markerTitle = markerTitle;
        this.markerBackgroundResId = markerBackgroundResId;
        this.markerType = markerType;
    }
}
