package com.garravex.mobile.map;

import com.garravex.mobile.map.data.CCLantLng;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Google map bounds of a list of points.
 */
public final class MapBoundsUtils {

    private MapBoundsUtils() {
    }

    /**
     * @return the smallest bounds holding every point, null for an empty list
     */
    public static LatLngBounds getLatLngBounds(List<CCLantLng> locations) {
        if (locations == null || locations.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (CCLantLng l : locations) {
            builder.include(new LatLng(l.latitude, l.longitude));
        }
        return builder.build();
    }
}
