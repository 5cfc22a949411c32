/*
 * Hosts a Google map inside a FrameLayout whose inflated layout supplies the container that a map
 * fragment is added to. showMap and showSupportMap add a framework or support map fragment and
 * register this view as the async ready callback. onMapReady then stores the GoogleMap, installs
 * an info-window adapter that forwards to the optional generator, and notifies the ready listener.
 * The drawing and camera methods turn CCLantLng points into LatLng and act on the stored map.
 * Until onReady has fired, map is null, so the marker, shape and clear calls do nothing.
 */
package com.garravex.mobile.gmap;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garravex.mobile.amap.R;
import com.garravex.mobile.map.data.CCLantLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import com.garravex.mobile.map.MarkerInfo;

import com.garravex.mobile.map.MapBoundsUtils;

import java.util.ArrayList;
import java.util.List;

public class CCGoogleMapView extends FrameLayout implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; every drawing method checks it before use, except the delayed
     * camera move in zoomToBounds.
     */
    public GoogleMap map;

    public interface MapReadyListener{
        void onReady();
    }
    /**
     * Called once the map is ready. The show methods overwrite it on each call.
     */
    public MapReadyListener readyListener;


    /**
     * 为google官方提供的InfoWindow适配器生成infoWindow
     */
    public interface InfoWindowGenerator {
        /**
         * 产生一个Marker信息提示View
         * 默认返回null，使用google默认提示框
         */
        View getInfoWindow2(Marker marker);

        View getInfoContents2(Marker marker);

    }
    /**
     * Read on every info-window request, so replacing it later changes windows shown after that
     * point, not only those on new markers.
     */
    public InfoWindowGenerator infoWindowGenerator;

    /**
     * Google Maps calls getInfoWindow first and falls back to getInfoContents when it returns
     * null. When both return null, the default window is used, which is what happens when no
     * generator is set.
     */
    public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {


        public MapInfoWindowAdapter() {
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if(infoWindowGenerator!=null)
                return infoWindowGenerator.getInfoWindow2(marker);
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            if(infoWindowGenerator!=null)
                return infoWindowGenerator.getInfoContents2(marker);
            return null;
        }


    }
    public CCGoogleMapView(@NonNull Context context) {
        this(context,null);
    }

    /**
     * The inflated layout must contain the google_map_container view that the show methods add the
     * fragment into.
     */
    public CCGoogleMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.googlemap_container,this);
    }



    /**
     * 在地图上加入一个marker
     */
    public void addMarker(final CCLantLng ltg, final MarkerInfo markerInfo, Object tag) {
        // A null point or markerInfo throws inside the try, so the failure is only printed and no
        // marker is added.
        try {
            if (map != null) {
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(new LatLng(ltg.latitude, ltg.longitude))
                        .title(markerInfo.getTitle())
                        .icon(BitmapDescriptorFactory.fromResource(markerInfo.getIconResId()))
                        .anchor(markerInfo.getAnchorU(),markerInfo.getAnchorV())
                );
                // The tag is attached after creation, so listeners can later read the caller's
                // object back from the Marker.
                marker.setTag(tag);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入一个带bitmap片的marker
     */
    public void addMarkerWithIcon(final CCLantLng ltg, String markerTitle, BitmapDescriptor descriptor,float anchorU,float anchorV,Object tag) {

        try{
            if(map!=null){
                // The descriptor is passed through as given. Anchor values are fractions of the
                // icon, so (0.5, 1) puts the bottom centre of the icon on the point.
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(new LatLng(ltg.latitude, ltg.longitude))
                        .title(markerTitle)
                        .icon(descriptor)
                        .anchor(anchorU,anchorV));
                marker.setTag(tag);
            }
        }catch (Exception e) {
            Log.e("googlemap","",e);
        }

    }

    /**
     * 地图上面加入一个多边形
     */
    public PolygonOptions addPolygon(List<CCLantLng> ltgList, int fillColor, int strokeColor, int strokeWidth) {

        // A null or empty list returns null before any conversion.
        if (ltgList == null || ltgList.size() == 0) {
            return null;
        }

        List<LatLng> list=new ArrayList<>();

        // The conversion runs outside the try, so a null element in the list throws to the caller
        // instead of being logged.
        for (CCLantLng ltg:ltgList) {
            LatLng latLng=new LatLng(ltg.latitude, ltg.longitude);
            list.add(latLng);
        }

        // Stays null when map is null, so null means "not drawn" both here and for an empty list.
        PolygonOptions polygonOptions = null;
        try{
            if(map!=null){

                polygonOptions = new PolygonOptions();
                polygonOptions.addAll(list);
                polygonOptions.fillColor(fillColor);
                polygonOptions.strokeColor(strokeColor);
                polygonOptions.strokeWidth(strokeWidth);
                map.addPolygon(polygonOptions);
            }
        }catch (Exception e) {
            Log.e("googlemap","",e);
        }
        // Returns the options used, not a Polygon handle, so the caller cannot remove or change
        // the drawn shape through this value.
        return polygonOptions;
    }

    /**
     * 在地图上面加入一个直线
     */
    public PolylineOptions addPolyline(List<CCLantLng> ltgList, int color, int width) {
        // Same guard and conversion rules as addPolygon: an empty list returns null and a null
        // element throws to the caller.
        if (ltgList == null || ltgList.size() == 0) {
            return null;
        }
        List<LatLng> list=new ArrayList<>();
        for (CCLantLng ltg:ltgList) {
            LatLng latLng=new LatLng(ltg.latitude, ltg.longitude);
            list.add(latLng);
        }
        PolylineOptions polylineOptions = null;
        try{
            if(map!=null){
                polylineOptions=new PolylineOptions();
                polylineOptions.addAll(list);
                polylineOptions.width(width);
                polylineOptions.color(color);
                map.addPolyline(polylineOptions);
            }
        }catch (Exception e) {
            Log.e("googlemap","",e);
        }
        return polylineOptions;
    }


    /**
     * 根据给定的所有坐标在地图上显示边界
     */
    public void zoomToBounds(List<CCLantLng> ltgList, final int padding) {
        // Null and empty lists both return early, before MapBoundsUtils is called.
        if(ltgList==null){
            return;
        }
        if(ltgList.size()==0){
            return;
        }
        final LatLngBounds latLngBounds = MapBoundsUtils.getLatLngBounds(ltgList);
        // A no-argument Handler binds to the calling thread's Looper, so this must be called from
        // a thread that has one, normally the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bounds come back from MapBoundsUtils and are checked here. A failure inside
                // animateCamera, including when map is still null, is caught and printed.
                if(latLngBounds!=null) {
                    try {
                        // Padding is in pixels on each side. For example, 50 keeps every point at
                        // least 50 px inside the map edges.
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        },200);
    }

    public void clear() {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * 显示地图
     */
    public void showMap(AppCompatActivity context,MapReadyListener readyListener) {
        // Uses the framework fragment manager. Use showSupportMap when the activity hosts androidx
        // fragments.
        this.showMapWithGenerator(context,readyListener,null);
    }

    public void showMapWithGenerator(AppCompatActivity context,MapReadyListener readyListener,@Nullable InfoWindowGenerator infoWindowGenerator) {
        try {
            MapFragment mapFrag = MapFragment.newInstance();
            FragmentTransaction transaction = context.getFragmentManager().beginTransaction();

            // The fragment is placed in the container inflated by the constructor, so this view
            // must already be in the activity's layout.
            transaction.add(R.id.google_map_container, mapFrag);

            transaction.commit();
            // This view becomes the callback, so onMapReady later sets map and runs the listener
            // stored on the next lines.
            mapFrag.getMapAsync(this);
            this.readyListener = readyListener;
            this.infoWindowGenerator=infoWindowGenerator;

        } catch (Exception e) {
            Log.e("googlemap", "", e);

        }
    }

    public void showSupportMap(AppCompatActivity context,MapReadyListener readyListener) {
        this.showSupportMapWithGenerator(context,readyListener,null);
    }

    public void showSupportMapWithGenerator(AppCompatActivity context,MapReadyListener readyListener,@Nullable InfoWindowGenerator infoWindowGenerator) {
        try {
            SupportMapFragment mapFrag = SupportMapFragment.newInstance();
            // Same flow as showMapWithGenerator, but through the androidx support fragment manager
            // and SupportMapFragment.
            androidx.fragment.app.FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.google_map_container, mapFrag);

            transaction.commit();
            mapFrag.getMapAsync(this);
            this.readyListener = readyListener;
            this.infoWindowGenerator=infoWindowGenerator;

        }catch (Exception e){
            Log.e("googlemap","",e);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            map = googleMap;
            // Installs the adapter once per ready map. Because the adapter reads
            // infoWindowGenerator on each request, a generator set later through
            // setGoogleMapInfoWindowGenerator still takes effect.
            map.setInfoWindowAdapter(new MapInfoWindowAdapter());

            // The listener runs after map is assigned, so drawing calls made inside onReady work.
            if (readyListener != null) readyListener.onReady();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGoogleMapInfoWindowGenerator(InfoWindowGenerator generator){
        this.infoWindowGenerator=generator;
    }


}
