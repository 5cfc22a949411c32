/*
 * Reads the device's last known position, trying GPS first and then the network provider. It shows
 * the position as "latitude, longitude" and gives it, with that text, to the callback passed to
 * start. The callback is a static field so that start can hand it to the new activity instance.
 */
package com.evnevex.im.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * Picks the user's location for a location message: shows the last known position and hands it to the
 * callback on "发送". The callback is kept until the screen closes.
 */
public class LocationAmapActivity extends Activity {

    private static LocationProvider.Callback callback;
    private Location location;

    public static void start(Context context, LocationProvider.Callback callback) {
        LocationAmapActivity.callback = callback;
        context.startActivity(new Intent(context, LocationAmapActivity.class));
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView place = new TextView(this);
        Button send = new Button(this);
        send.setText("发送");
        root.addView(place);
        root.addView(send);
        setContentView(root);
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // If location permission is missing, getLastKnownLocation throws SecurityException,
            // and this is treated as no position.
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
        place.setText(location == null ? "无法获取位置" : location.getLatitude() + ", " + location.getLongitude());
        // With no position the button is disabled, so the click handler below always has a
        // non-null location.
        send.setEnabled(location != null);
        send.setOnClickListener(v -> {
            if (callback != null) {
                // The callback receives longitude before latitude, and the shown text stands in
                // the address argument.
                callback.onSuccess(location.getLongitude(), location.getLatitude(), place.getText().toString());
            }
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Only a real finish clears the callback; when the activity is recreated, isFinishing is
        // false, so the callback is kept.
        if (isFinishing()) {
            callback = null;
        }
        super.onDestroy();
    }
}
