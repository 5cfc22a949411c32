package com.garravex.mobile.map;

/**
 * A Google map marker as CCGoogleMapView adds it: title, icon and the icon's anchor (fractions of its size).
 */
public class MarkerInfo {
    private final String title;
    private final int iconResId;
    private final float anchorU;
    private final float anchorV;

    public MarkerInfo(String title, int iconResId, float anchorU, float anchorV) {
        this.title = title;
        this.iconResId = iconResId;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
