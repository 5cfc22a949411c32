/*
 * Shows an order's service city and its stops, and plots each stop that has a location as a
 * numbered marker on an AMap view. onCreate reads the city label and Journey list from the Intent
 * extras and fills the header and stop list. Markers are added only after the map reports it has
 * loaded, and then the camera fits all markers and moves to an offset center. That center is kept
 * in centerLanLng. Each finished camera move is compared with it to show or hide the restore
 * button, which runs the fit again. The map view receives the activity's create, resume, pause and
 * destroy calls.
 */
package com.drasavan.guide.business.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.garravex.mobile.amap.AMapMarkerInfo;
import com.garravex.mobile.amap.CCMapView;
import com.garravex.mobile.map.data.CCLantLng;
import com.drasavan.guide.R;
import com.drasavan.guide.business.order.adapter.PoiItemAdapter;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.databinding.ActivityOrderPoiDetailBinding;

import java.util.ArrayList;
import java.util.List;

import com.garravex.mobile.map.MapUtils2;

public class OrderPoiDetailActivity extends BaseActivity implements CCMapView.CCMapActionListener, AMap.OnCameraChangeListener {
    private ActivityOrderPoiDetailBinding binding;
    /**
     * Intent extra key for the city label, written by OrderListActivity when it opens this screen.
     */
    public static final String KEY_CIT_NAME = "key_city_name";
    private String cityName;
    private List<Journey> poiList;
    private PoiItemAdapter adapter;
    /**
     * Coordinates of the markers actually placed. addMarkers rebuilds it and moveCamera fits the
     * camera to it.
     */
    public List<CCLantLng> lantLngList;

    private void addMarkers() {
        if (!DataUtils.isEmptyList(poiList)) {
            lantLngList = new ArrayList<>();
            // Only stops with usable coordinates are numbered, so labels have no gaps. For
            // example, with three stops where the second has no location, the markers read 1 and
            // 2.
            int index = 1;
            for (int i = 0; i < poiList.size(); i++) {
                Journey poi = poiList.get(i);
                poi.parseLocation();
                // A latitude or longitude of exactly 0 after parseLocation counts as missing, and
                // the stop gets no marker.
                if (poi.lat != 0 && poi.lng != 0) {
                    CCLantLng lantLng = new CCLantLng(poi.lat, poi.lng);
                    AMapMarkerInfo markerInfo = new AMapMarkerInfo("", 0, 1);
                    binding.orderPoiDetailMap.addMarkerFromView(getMarkerView(index), markerInfo, lantLng);
                    lantLngList.add(lantLng);
                    index++;
                }
            }
            moveCamera();
        }
    }

    /**
     * Marker view: a centered white 14sp number on the ic_map_number background, built on the
     * application context.
     */
    private View getMarkerView(int position) {
        TextView view = new TextView(getApplicationContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(position + "");
        view.setBackgroundResource(R.drawable.ic_map_number);
        return view;
    }

    private void moveCamera() {
        if (!DataUtils.isEmptyList(lantLngList)) {
            // Fits the marker bounds into a box two thirds of the screen wide and half of it high,
            // with padding 0. For example, a 1080x2340 screen gives 720x1170 px.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(MapUtils2
                            .getBounds(lantLngList),
                    UIUtils.getScreenWidth() * 2 / 3,
                    UIUtils.getScreenHeight() / 2,
                    0);
            binding.orderPoiDetailMap.getaMap().moveCamera(cameraUpdate);

            // 100 ms after the bounds move, the current center is taken with a -110 dp offset and
            // stored. The map then jumps there at the current zoom, and onCameraChangeFinish
            // compares later moves against this stored center.
            binding.orderPoiDetailMap.postDelayed(() -> {
                centerLanLng = MapUtils2.getCenterWithOffset(this, binding.orderPoiDetailMap.getaMap(), -UIUtils.dip2px(110));
                binding.orderPoiDetailMap.jumpTo(centerLanLng, binding.orderPoiDetailMap.getaMap().getCameraPosition().zoom);
            }, 100);
        }
    }

    private void setPoiListInfo() {
        // The label is set even when cityName is null. The stop list and its adapter are created
        // only when there are stops.
        binding.orderListServiceCity.setText("服务城市：" + cityName);
        if (!DataUtils.isEmptyList(poiList)) {
            binding.orderAddressDetailList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new PoiItemAdapter(poiList,true);
            binding.orderAddressDetailList.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderPoiDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The map view gets the saved state before its AMap is configured below.
        binding.orderPoiDetailMap.onCreate(savedInstanceState);
        binding.orderPoiDetailMap.setCCMapActionListener(this);
        binding.orderPoiDetailMap.getaMap().setOnCameraChangeListener(this);
        //去掉地图缩放控件
        binding.orderPoiDetailMap.getaMap().getUiSettings().setZoomControlsEnabled(false);
        // Runs the fit again and recomputes centerLanLng, which puts the camera back where
        // onCameraChangeFinish hides this button.
        binding.mapRestore.setOnClickListener(v -> {
            moveCamera();
        });

        Intent intent = getIntent();
        if (intent != null) {
            cityName = intent.getStringExtra(KEY_CIT_NAME);
            // Stays null when the sender attached no stops.
            poiList = intent.getParcelableArrayListExtra("params_data");
            setPoiListInfo();
        }
    }

    @Override
    @Deprecated
    public void onCCMapCameraChange(CameraPosition cameraPosition) {
        HLog.i("onCCMapCameraChange:" + cameraPosition);
    }

    @Override
    @Deprecated
    public void onCCMapCameraChangeFinish(CameraPosition cameraPosition) {
        HLog.i("onCCMapCameraChangeFinish:" + cameraPosition);
    }

    @Override
    public void onCCMapLoaded() {
        // Markers and the camera fit wait for the map-loaded callback and then another 100 ms.
        binding.orderPoiDetailMap.postDelayed(() -> {
            addMarkers();
        }, 100);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity's own teardown. On pause it is paused
        // after the activity.
        binding.orderPoiDetailMap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.orderPoiDetailMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.orderPoiDetailMap.onResume();
    }

    private CCLantLng centerLanLng;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        HLog.i("onCCMapCameraChange:" + cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        HLog.i("onCCMapCameraChangeFinish:" + cameraPosition);
        // Nothing happens until moveCamera has stored a center. The exact coordinate comparison
        // shows the restore button after any move away from that center and hides it only on an
        // exact match.
        if (centerLanLng != null && cameraPosition.target != null) {
            if (centerLanLng.latitude != cameraPosition.target.latitude ||
                    centerLanLng.longitude != cameraPosition.target.longitude) {
                binding.mapRestore.setVisibility(View.VISIBLE);
            } else {
                binding.mapRestore.setVisibility(View.GONE);
            }
        }
    }
}
