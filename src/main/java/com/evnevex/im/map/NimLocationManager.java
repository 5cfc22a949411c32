package com.evnevex.im.map;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location service is on (GPS or network).
 */
public class NimLocationManager {

    public static boolean isLocationEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
