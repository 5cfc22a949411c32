/*
 * Shows the place in one text view: the address on its own line if one is given, then the
 * coordinates. A missing coordinate extra reads as 0.
 */
package com.evnevex.im.map;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the place of a location message (extras longitude, latitude, address).
 */
public class NavigationAmapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView place = new TextView(this);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        String address = getIntent().getStringExtra("address");
        // For example, no address, latitude 31.2 and longitude 121.5 give "31.2, 121.5".
        place.setText((address == null ? "" : address + "\n") + latitude + ", " + longitude);
        setContentView(place);
    }
}
