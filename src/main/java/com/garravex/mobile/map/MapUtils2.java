package com.garravex.mobile.map;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.garravex.mobile.map.data.CCLantLng;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap helpers for CCMapView: bounds, overlay options and a camera centre moved by some pixels.
 */
public final class MapUtils2 {

    private MapUtils2() {
    }

    public static LatLngBounds getBounds(List<CCLantLng> locations) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng l : toLatLngs(locations)) {
            builder.include(l);
        }
        return builder.build();
    }

    /**
     * The point offsetPx pixels below the camera centre on screen (above it when negative): centring there
     * keeps what was in the middle clear of a panel of that height at the bottom.
     */
    public static CCLantLng getCenterWithOffset(Context context, AMap map, int offsetPx) {
        Point center = map.getProjection().toScreenLocation(map.getCameraPosition().target);
        LatLng moved = map.getProjection().fromScreenLocation(new Point(center.x, center.y + offsetPx));
        return new CCLantLng(moved.latitude, moved.longitude);
    }

    public static CCLantLng getOffsetCenter(Context context, AMap map, int bottomOffsetPx) {
        return getCenterWithOffset(context, map, bottomOffsetPx);
    }

    public static PolygonOptions buildPolygonOptions(List<CCLantLng> locations, int strokeColor, int fillColor, int strokeWidth) {
        return new PolygonOptions().addAll(toLatLngs(locations)).strokeColor(strokeColor).fillColor(fillColor)
                .strokeWidth(strokeWidth);
    }

    public static PolylineOptions buildPolylineOptions(List<CCLantLng> locations, int strokeColor, int strokeWidth, boolean dotted) {
        return new PolylineOptions().addAll(toLatLngs(locations)).color(strokeColor).width(strokeWidth)
                .setDottedLine(dotted);
    }

    /**
     * A label in the middle of the area the points span; the country code rides along as the text's object.
     */
    public static TextOptions buildTextOptions(String label, int countryCode, int backgroundColor, List<CCLantLng> locations) {
        LatLngBounds bounds = getBounds(locations);
        LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new TextOptions().text(label).position(center).backgroundColor(backgroundColor).setObject(countryCode);
    }

    private static List<LatLng> toLatLngs(List<CCLantLng> locations) {
        List<LatLng> list = new ArrayList<>();
        for (CCLantLng l : locations) {
            list.add(new LatLng(l.latitude, l.longitude));
        }
        return list;
    }
}
