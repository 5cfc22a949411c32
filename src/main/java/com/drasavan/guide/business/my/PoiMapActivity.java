/*
 * Shows one place received under the "key_poi" extra on an embedded map, with a custom marker, its
 * name and its address, and hands it back to the caller with RESULT_OK when textView27 is tapped.
 * onCreate forwards the saved state to the map view and then loads the extra through setParams.
 * setParams writes to the map and the text views, so it can only run after the binding is
 * inflated. The later lifecycle callbacks pass resume, pause and destroy on to the map view.
 */
package com.drasavan.guide.business.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garravex.mobile.amap.AMapMarkerInfo;
import com.garravex.mobile.map.data.CCLantLng;
import com.drasavan.guide.R;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.bean.PoiBean;
import com.drasavan.guide.databinding.FragmentPoiMapDialogBinding;

public class PoiMapActivity extends BaseActivity {

    private FragmentPoiMapDialogBinding binding;
    private PoiBean params;

    /**
     * Inflates the marker layout without a parent and puts the place name into textView30; the map
     * uses the returned view as the marker's icon.
     */
    private View getMarkerView(PoiBean data) {
        View view = View.inflate(this, R.layout.map_marker_layout, null);
        TextView textView = view.findViewById(R.id.textView30);
        textView.setText(data.name);
        return view;
    }

    /**
     * Returns the shown place under the same "key_poi" key it arrived with. If no place was ever
     * set, nothing happens and the screen stays open.
     */
    public void clickFinish() {
        if (params == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_poi", params);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentPoiMapDialogBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The map view must receive the saved state before getaMap is used or any marker is added.
        binding.poiMap.onCreate(savedInstanceState);
        binding.poiMap.getaMap().getUiSettings().setZoomControlsEnabled(false);
        binding.toolbar4.setNavigationOnClickListener(view -> finish());

        binding.textView27.setOnClickListener(view -> clickFinish());

        Intent intent = getIntent();
        if (intent != null) {
            setParams((PoiBean) intent.getSerializableExtra("key_poi"));
        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy, while the binding still holds it.
        binding.poiMap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.poiMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.poiMap.onResume();
    }

    /**
     * Stores the place, then calls parseLocation before lat and lng are read. clearMarkers runs
     * first, so a second call replaces the marker instead of adding another one.
     */
    public void setParams(PoiBean params) {
        this.params = params;
        params.parseLocation();

        CCLantLng lantLng = new CCLantLng(params.lat, params.lng);
        AMapMarkerInfo markerInfo = new AMapMarkerInfo<>(params.name, R.drawable.marker_info_bg, 1);
        binding.poiMap.clearMarkers();
        binding.poiMap.addMarker(getMarkerView(params), markerInfo, lantLng);
        binding.poiMap.moveCamera(lantLng);
        binding.textView28.setText(params.name);
        binding.textView29.setText(params.address);
    }
}
