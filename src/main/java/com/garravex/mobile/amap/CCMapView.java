/*
 * Extends an AMap map view. It registers itself as the map's marker-click, info-window and
 * camera-change handler, and passes each event on to an optional listener. Once the map reports it
 * has loaded, it adds a URL tile layer and then calls onCCMapLoaded. Overlays added through its
 * helpers are kept in the overlays list, so clearOverlays and clearMarkers can remove them later.
 * Most camera helpers store their target in lastLocation and lastZoom for restoreLastPosition. The
 * ThenRecenter variants first fit the camera to the given points. After a delay, or when the
 * animation finishes, they move to MapUtils2.getOffsetCenter for the bottom offset and keep the
 * zoom the fit reached.
 */
package com.garravex.mobile.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.garravex.mobile.map.data.CCLantLng;

import com.garravex.mobile.map.MapUtils2;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CCMapView extends MapView implements AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * Taken once in initMap from getMap(); every helper below works on this instance.
     */
    private AMap map;

    /**
     * Holds the Marker, Polygon, Polyline and Text objects added by this view's helpers;
     * clearOverlays removes only those four types from the map.
     */
    public List<Object> overlays = new ArrayList<>();

    /**
     * May stay null; every callback that uses it checks for null first.
     */
    public CCMapActionListener ccMapActionListener;

    /**
     * onCCMapLoaded comes after the tile layer is set up; the two camera methods receive the
     * positions AMap reports during and at the end of a camera change.
     */
    public  interface  CCMapActionListener {
        void onCCMapLoaded();
        void onCCMapCameraChange(CameraPosition position);
        void onCCMapCameraChangeFinish(CameraPosition position);
    }

    /**
     * Read on each getInfoWindow call, so replacing it affects the next info window shown.
     */
    public InfoWindowGenerator infoWindowGenerator;

    public interface  InfoWindowGenerator {
        View createInfoWindow(Marker marker);
    }

    /**
     * Whatever it returns goes straight back to AMap from onMarkerClick.
     */
    public MarkerClickListener markerClickListener;

    public interface MarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Last camera target recorded by jumpTo, animateToZoom, animateTo, moveToLocation and focusOn.
     * It stays null until one of them runs, and restoreLastPosition does nothing before then.
     */
    public CCLantLng lastLocation;
    /**
     * Starts at 10, the same fixed zoom used by animateTo, moveToLocation and the first step of
     * focusOn.
     */
    public float lastZoom = 10;

    /**
     * Static access to the private map, used inside the anonymous callbacks below.
     */
    public static AMap getAMapOf(CCMapView mapView) {
        return mapView.map;
    }

    public CCMapView(Context context) {
        super(context);
        // Both constructors call initMap, so the listeners are set whichever constructor the view
        // is built with.
        initMap();
    }

    public CCMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap();
    }

    /**
     * Registers the load, marker-click, info-window and camera listeners; the later hooks all
     * route through this view's own methods.
     */
    private void initMap() {
        map = this.getMap();

        //加载成功后再显示瓦片图层
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
               // The tile layer and UI settings are applied before the listener is told, so
               // onCCMapLoaded sees them in place.
               setupTileOverlay();
               if (ccMapActionListener != null) {
                   ccMapActionListener.onCCMapLoaded();
               }
            }
        });

        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(this);
        map.setOnCameraChangeListener(this);
    }

    public void moveCameraToBounds(List<CCLantLng> locations, int paddingHor, int paddingVec) {
        // Offset 0 still runs the delayed second jump, to the plain visible centre.
        fitBoundsThenRecenter(locations, paddingHor, paddingVec, 0);
    }


    //移动地图
    public void fitBoundsThenRecenter(List<CCLantLng> locations, int paddingHor, int paddingVec, final int bottomOffsetPx) {
        // paddingHor is used for both left and right and paddingVec for both top and bottom; e.g.
        // 40 and 80 give left 40, right 40, top 80, bottom 80. This camera move is instant, and
        // the recentre runs 100 ms later on the view's queue, reading the camera as it is then.
        // jumpTo keeps the fitted zoom and records the result as the last position.
        LatLngBounds bounds = MapUtils2.getBounds(locations);
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingHor, paddingHor, paddingVec, paddingVec));

        postDelayed(new Runnable() {
            @Override
            public void run() {
                CCLantLng centerLatLng = MapUtils2.getOffsetCenter(getContext(), getAMapOf(CCMapView.this), bottomOffsetPx);
                float currentZoom = getAMapOf(CCMapView.this).getCameraPosition().zoom;
                jumpTo(centerLatLng, currentZoom);
            }
        }, 100);
        //apply center latlng to bottom offset
    }

    public void focusOn(CCLantLng location, int bottomOffsetPx) {
        //first jump to location
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 10f));
        // The offset centre is worked out from the camera just set at zoom 10, and the animation
        // to it takes 50 ms.
        CCLantLng centerLatLng = MapUtils2.getOffsetCenter(getContext(), map,  bottomOffsetPx);
        animateToZoom(centerLatLng, 50, map.getCameraPosition().zoom);
        // Stores the shifted centre rather than the location passed in, so restoreLastPosition
        // returns to the offset view.
        lastLocation = centerLatLng;
        lastZoom = map.getCameraPosition().zoom;
    }

    /**
     * markerInfo must not be null, since its markerTitle is read. Any exception while decoding the
     * resource or building the icon is printed, and the marker is then added without a custom
     * icon. The info window opens right away.
     */
    public Marker addMarkerFromResource(int resourceId, AMapMarkerInfo markerInfo, CCLantLng location) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100);

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        } catch (Exception e) {
            e.printStackTrace();
        }

        options.position(new LatLng(location.latitude, location.longitude));

        Marker marker = map.addMarker(options);
        marker.setObject(markerInfo);
        marker.setTitle(markerInfo.markerTitle);

        marker.showInfoWindow();
        overlays.add(marker);

        return marker;
    }


    /**
     * Unlike addMarkerFromResource, no object is attached and no info window is opened.
     */
    public Marker addTitledResourceMarker(int resourceId, String title, CCLantLng location) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100);

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        } catch (Exception e) {
            e.printStackTrace();
        }

        options.position(new LatLng(location.latitude, location.longitude));

        Marker marker = map.addMarker(options);
        marker.setTitle(title);

        overlays.add(marker);

        return marker;
    }

    /**
     * There is no try block here, so a failure while building the icon from the bitmap reaches the
     * caller.
     */
    public Marker addMarkerFromBitmap(Bitmap bitmap, AMapMarkerInfo markerInfo, CCLantLng location) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        options.position(new LatLng(location.latitude, location.longitude));

        Marker marker = map.addMarker(options);
        marker.setObject(markerInfo);
        marker.setTitle(markerInfo.markerTitle);

        marker.showInfoWindow();
        overlays.add(marker);

        return marker;
    }

    /**
     * Same as addMarkerFromBitmap but with only a title: no attached object and no info window
     * opened.
     */
    public Marker addTitledBitmapMarker(Bitmap bitmap, String title, CCLantLng location) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        options.position(new LatLng(location.latitude, location.longitude));

        Marker marker = map.addMarker(options);
        marker.setTitle(title);

        overlays.add(marker);

        return marker;
    }

    /**
     * The icon is built from the view as it is at this call; the info window is not opened.
     */
    public Marker addMarkerFromView(View view, AMapMarkerInfo markerInfo, CCLantLng location) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100);
        options.icon(BitmapDescriptorFactory.fromView(view));
        options.position(new LatLng(location.latitude, location.longitude));

        Marker marker = map.addMarker(options);
        marker.setObject(markerInfo);
        marker.setTitle(markerInfo.markerTitle);

        overlays.add(marker);
        return marker;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returns null when no generator is set, leaving the choice of window to AMap.
        if (infoWindowGenerator != null) {
            return infoWindowGenerator.createInfoWindow(marker);
        }

        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Always null; custom content comes only through getInfoWindow.
        return null;
    }

    /**
     * Returns the same instance as getAMapOf(this).
     */
    public AMap getaMap() {
        return this.map;
    }

    /**
     * anchorX and anchorY are fractions of the icon size, as in anchor(0.5f, 1f) for bottom centre.
     */
    public Marker addAnchoredViewMarker(View view, AMapMarkerInfo markerInfo, CCLantLng location, float anchorX, float anchorY) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100);
        options.icon(BitmapDescriptorFactory.fromView(view));
        // Same as addMarkerFromView apart from the anchor; the info window is not opened.
        options.anchor(anchorX, anchorY);
        options.position(new LatLng(location.latitude, location.longitude));

        Marker marker = map.addMarker(options);
        marker.setObject(markerInfo);
        marker.setTitle(markerInfo.markerTitle);

        overlays.add(marker);
        return marker;
    }

   public Polygon addPolygon(List<CCLantLng> locations, int strokeColor, int fillColor, int  strokeWidth) {
       // Options come from MapUtils2; the polygon is tracked so clearOverlays can remove it.
       Polygon polygon = this.map.addPolygon(MapUtils2.buildPolygonOptions(locations, strokeColor, fillColor, strokeWidth));
       overlays.add(polygon);
       return polygon;
    }

    public Polyline addPolyline(List<CCLantLng> locations, int strokeColor, int strokeWidth, boolean dotted) {
       Polyline polyline = this.map.addPolyline(MapUtils2.buildPolylineOptions(locations, strokeColor, strokeWidth, dotted));
       overlays.add(polyline);
       return polyline;
    }

    public Text addText(String labelString, int countryCode, int backgroundColor, List<CCLantLng> countryLocations) {
        // All four arguments go unchanged to MapUtils2.buildTextOptions; the label is tracked like
        // the other overlays.
        Text text = this.map.addText(MapUtils2.buildTextOptions(labelString, countryCode, backgroundColor, countryLocations));
        overlays.add(text);
        return  text;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (ccMapActionListener != null) {
            ccMapActionListener.onCCMapCameraChange(cameraPosition);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (ccMapActionListener != null) {
            ccMapActionListener.onCCMapCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With no listener set it returns false.
        if (markerClickListener != null) {
            return markerClickListener.onMarkerClick(marker);
        }

        return false;
    }


    // 添加瓦片图层
    public void setupTileOverlay() {
        // Everything runs inside one try block. If adding the overlay throws, the rotate and
        // zoom-control settings below are skipped and loadWorldGridMap(true) runs instead.
        try {
            //加载瓦片图层
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(new UrlTileProvider(256, 256) {
                @Override
                public URL getTileUrl(int x, int y, int z) {
                    try {
                        // x, y and z come from the 256×256 tile provider and are formatted
                        // straight into the query. If building the URL fails, the error is printed
                        // and null is returned for that tile.
                        String path = String.format("https://mt3.google.cn/maps/vt?lyrs=m@194&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d",
                                x, y, z);
                        URL url = new URL(path);
                        return url;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            });

            // The disk and memory caches are both sized at 100000. zIndex -9999 places the tiles
            // below the markers added here, which use zIndex 100.
            tileOverlayOptions.diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/amap/OMCcache").diskCacheSize(100000)
                    .memoryCacheEnabled(true).visible(true).memCacheSize(100000).zIndex(-9999);

            map.addTileOverlay(tileOverlayOptions);

            //禁止地图旋转操作
            map.getUiSettings().setRotateGesturesEnabled(false);
            //隐藏缩放控件
            map.getUiSettings().setZoomControlsEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            MapsInitializer.loadWorldGridMap(true);
        }
    }

    //to location
    public void animateTo(CCLantLng location, int interval) {
        // The target is recorded when the animation starts, not when it ends, so a cancelled
        // animation still updates lastLocation.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 10f), interval, null);
        lastLocation = location;
        lastZoom = 10f;
    }


    //to location
    public void animateToZoom(CCLantLng location, int interval, float zoom) {
        // Like animateTo, the target and zoom are stored at call time, whether or not the
        // animation completes.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), zoom), interval, null);
        lastLocation = location;
        lastZoom = zoom;
    }

    //to bounds
    public void animateToBounds(List<CCLantLng> locations, int interval) {
        // Offset 0 still runs a second 50 ms animation once the fit finishes.
        animateToBoundsThenRecenter(locations, interval, 0);
    }

    public void animateToBoundsThenRecenter(List<CCLantLng> locations, int interval, final int bottomOffsetPx) {
        // Fits the bounds with no padding. The recentre runs only in onFinish, so if the fit is
        // cancelled, lastLocation and lastZoom stay unchanged.
        LatLngBounds bounds = MapUtils2.getBounds(locations);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), interval, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CCLantLng centerLatLng = MapUtils2.getOffsetCenter(getContext(), getAMapOf(CCMapView.this), bottomOffsetPx);
                float currentZoom = getAMapOf(CCMapView.this).getCameraPosition().zoom;
                animateToZoom(centerLatLng, 50, currentZoom);
            }

            @Override
            public void onCancel() {
                //do nothing
            }
        });
    }

    public void animateToBoundsWithPadding(List<CCLantLng> locations, int paddingHor, int paddingVec, int interval) {
        animateToBoundsWithPaddingThenRecenter(locations, paddingHor, paddingVec, interval, 0);
    }

    public void animateToBoundsWithPaddingThenRecenter(List<CCLantLng> locations, int paddingHor, int paddingVec, int interval, final int bottomOffsetPx) {
        // Same padding rule as fitBoundsThenRecenter (horizontal for left and right, vertical for
        // top and bottom), with an animated fit and a recentre in onFinish.
        LatLngBounds bounds = MapUtils2.getBounds(locations);
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingHor, paddingHor, paddingVec, paddingVec), interval, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CCLantLng centerLatLng = MapUtils2.getOffsetCenter(getContext(), getAMapOf(CCMapView.this), bottomOffsetPx);
                float currentZoom = getAMapOf(CCMapView.this).getCameraPosition().zoom;
                animateToZoom(centerLatLng, 50, currentZoom);
            }

            @Override
            public void onCancel() {
                //do nothing
            }
        });
    }

    public void animateToLocationThenRecenter(CCLantLng location, int interval, final int bottomOffsetPx) {
        // Animates to zoom 10 at the location. When that finishes, it animates over 50 ms to the
        // offset centre at the current zoom, which animateToZoom records.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 10f), interval, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CCLantLng centerLatLng = MapUtils2.getOffsetCenter(getContext(), getAMapOf(CCMapView.this), bottomOffsetPx);
                animateToZoom(centerLatLng, 50, getAMapOf(CCMapView.this).getCameraPosition().zoom);
            }

            @Override
            public void onCancel() {
                //do nothing
            }
        });
    }

    public void setCCMapActionListener(CCMapActionListener ccMapActionListener) {
        this.ccMapActionListener = ccMapActionListener;
    }

    public void setMapInfoWindowGenerator(CCMapView.InfoWindowGenerator generator) {
        this.infoWindowGenerator = generator;
    }

    public void setMapMarkerClickListener(MarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void clearOverlays() {
        // Removes each known overlay type from the map. The whole list is then cleared, so any
        // other object in it is dropped without a remove call.
        for (Object object: overlays) {
            if (object instanceof Marker) {
                ((Marker) object).remove();
            } else if (object instanceof  Polygon) {
                ((Polygon) object).remove();
            } else if (object instanceof  Polyline) {
                ((Polyline) object).remove();
            } else if (object instanceof Text) {
                ((Text) object).remove();
            }
        }
        overlays.clear();
    }

    /**
     * Removes the markers added through this view; other overlays stay.
     */
    public void clearMarkers() {
        // The iterator's remove drops marker entries during the loop without a
        // ConcurrentModificationException. Polygons, polylines and text stay in the list.
        for (java.util.Iterator<Object> it = overlays.iterator(); it.hasNext(); ) {
            Object object = it.next();
            if (object instanceof Marker) {
                ((Marker) object).remove();
                it.remove();
            }
        }
    }

    public Marker addMarker(View view, AMapMarkerInfo markerInfo, CCLantLng location) {
        // Alias kept alongside addMarkerFromView; it behaves the same.
        return addMarkerFromView(view, markerInfo, location);
    }

    public void moveCamera(CCLantLng location) {
        // Despite the name, this moves to the location at the fixed zoom 10 by way of
        // moveToLocation.
        moveToLocation(location);
    }

    //restore last position
    public void restoreLastPosition() {
        if (this.lastLocation != null) {
            // Jumps without animation to the stored target and zoom.
            jumpTo(this.lastLocation, this.lastZoom);
        }
    }

    public void moveToLocation(CCLantLng location) {
        // Instant move at the fixed zoom 10; the position is recorded as the last one.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 10f));
        lastLocation = location;
        lastZoom = 10f;
    }

    public void jumpTo(CCLantLng location, float zoom) {
        // Instant move that records exactly the location and zoom it was given.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), zoom));
        lastLocation = location;
        lastZoom = zoom;
    }

    public void moveToBounds(List<CCLantLng> locations) {
        // Offset 0 still runs the delayed 50 ms animation to the plain centre.
        moveToBoundsThenRecenter(locations, 0);
    }

    public void moveToBoundsThenRecenter(List<CCLantLng> locations, final int bottomOffsetPx) {
        LatLngBounds bounds = MapUtils2.getBounds(locations);

        // Instant fit with no padding; the fit itself is not recorded as the last position.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));

        // After 50 ms, the camera as it is then gives the offset centre. animateToZoom then moves
        // there at the fitted zoom and records it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                CCLantLng centerLatLng = MapUtils2.getOffsetCenter(getContext(), getAMapOf(CCMapView.this), bottomOffsetPx);
                animateToZoom(centerLatLng, 50, getAMapOf(CCMapView.this).getCameraPosition().zoom);
            }
        }, 50);
    }
}
