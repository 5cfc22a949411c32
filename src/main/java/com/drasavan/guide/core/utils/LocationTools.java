/*
 * Keeps one process-wide location tracker that caches the most recent fix in lastLocation.
 * startLocation checks permission, seeds the cache from the best enabled provider's last known
 * fix, and registers network, passive and GPS listeners. Each listener overwrites the cache on
 * every update, so the latest callback from any provider wins. getLocation reads that cache and
 * can start tracking when it is empty. stopLocation unregisters the listeners and drops the
 * LocationManager, which startLocation fetches again from the stored context on its next run.
 * Static helpers check whether GPS is enabled and open the system location settings.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class LocationTools {

    public static final String TAG = "LocationTools";
    public Context context;
    public LocationManager locationManager;
    public LocationListener gpsLocationListener;
    public LocationListener networkLocationListener;
    public LocationListener passiveLocationListener;
    private Location lastLocation;
    /**
     * Sole instance, created on the first getInstance call and kept for the life of the process.
     */
    private static transient LocationTools locationTools;
    /**
     * Minimum distance in meters between updates, passed to requestLocationUpdates: 100 m.
     */
    private final float updateDistance = 100;
    /**
     * Minimum interval in milliseconds between updates: 1*60*1000 = 60000, one minute.
     */
    private final long updateTime = 1*60*1000;
    private LocationTools(Context context){
        this.context=context;
        locationManager = getLocationManager(context);
    }

    /**
     * The lock makes concurrent first calls build only one instance. The context from that first
     * call is kept, and contexts passed on later calls are ignored.
     */
    public static LocationTools getInstance(Context context){
        synchronized (LocationTools.class){
            if (locationTools==null){
                locationTools=new LocationTools(context);
            }
        }
        return locationTools;
    }
    /**
     * 获取LocationManager
     */
    private static LocationManager getLocationManager(@NonNull Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks for fine accuracy at medium power, with cost allowed and no speed, bearing or altitude
     * needed. getBestProvider in startLocation chooses the provider from these settings.
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        int[] accuracyPower = getAccuracy();
        criteria.setAccuracy(accuracyPower[0]);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(accuracyPower[1]);
        return criteria;
    }

    // 精度与耗电要求：{accuracy, power}
    private int[] getAccuracy() {
        return new int[]{Criteria.ACCURACY_FINE, Criteria.POWER_MEDIUM};
    }
    /**
     * Returns the cached fix if there is one. Otherwise it starts tracking and returns null on
     * this call, even when startLocation has just filled the cache from a last known fix, so the
     * caller has to ask again.
     */
    public Location getLocation() {
        if (lastLocation != null) {
            HLog.i(TAG + "获取的最新位置 lng:" + lastLocation.getLongitude() + "  lat:" + lastLocation.getLatitude());
            return lastLocation;
        } else {
            startLocation();
            HLog.i(TAG + ": 获取的位置失败");
        }
        return null;
    }
    /**
     * Works like getLocation(), but starts tracking on an empty cache only when
     * isOpenLocationIfNull is true. With false it just returns null.
     */
    public Location getLocation(boolean isOpenLocationIfNull){
        if (lastLocation!=null){
            HLog.i(TAG + "获取的最新位置 lng:" + lastLocation.getLongitude() + "  lat:" + lastLocation.getLatitude());
            return lastLocation;
        }else if(isOpenLocationIfNull){
            startLocation();
        }
        HLog.i(TAG + ": 获取的位置失败");
        return null;
    }
    /**
     * Reports whether the GPS provider is enabled. If the query throws, the method answers true,
     * so a failed check counts as enabled.
     */
    public static boolean gpsIsOpen(Context context){
        boolean gps_enabled=true;
        try {
            gps_enabled = getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch (Exception e){
            e.printStackTrace();
        }
        return gps_enabled;
    }
    /**
     * Tries the location source settings screen first and falls back to the general settings
     * screen if that launch throws. If both fail, a toast asks the user to turn on GPS.
     * FLAG_ACTIVITY_NEW_TASK lets these screens start from a non-Activity context.
     */
    public static void openGPSSeting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        boolean isOPenGaoSeting = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            isOPenGaoSeting = false;
        }
        if (!isOPenGaoSeting) {
            Intent settingIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingIntent.setAction(android.provider.Settings.ACTION_SETTINGS);
            try {
                context.startActivity(settingIntent);
            }catch (Exception e){
                ToastUtils.showToast("请打开GPS定位系统，否则影响接单和服务流程");
            }
        }
    }
    /**
     * 启动定位
     */
    public void startLocation() {
        // A prior stopLocation sets locationManager to null, so it is fetched again from the
        // stored context before use.
        try {
            if (locationManager == null && context != null) {
                HLog.d(TAG + "gps location manager 为空");
                locationManager = getLocationManager(context);
            }
            //判断GPS是否正常启动
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                HLog.d(TAG + "未启用GPS，提醒用户打开GPS服务");
            }
            if (locationManager == null) {
                return;
            }
            // Stops only when both fine and coarse permission are denied; either one is enough to
            // continue.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat
                    .checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                HLog.d(TAG + "应用没有权限");
                return;
            }

            // With enabledOnly set to true, only enabled providers are considered. A null result
            // means none is enabled, and no listeners are registered.
            String bestProvider = locationManager.getBestProvider(getCriteria(), true);
            if (bestProvider == null) {
                return;
            }
            // Seeds the cache at once from the provider's stored fix, which may be null, instead
            // of waiting up to a minute for the first callback.
            lastLocation = locationManager.getLastKnownLocation(bestProvider);
            if (lastLocation != null) {
                HLog.i(TAG + "gps 获取lastknown定位 lng:" + lastLocation.getLongitude() + " lat:" + lastLocation.getLatitude());
            } else {
                HLog.i(TAG + "gps 获取lastknown定位为空 ");
            }
            // Listeners are built only when absent, so repeated calls reuse them. stopLocation
            // nulls them, so the next start builds fresh ones.
            if (gpsLocationListener == null) {
                gpsLocationListener = getGpsLocationListener();
            }
            if (networkLocationListener == null) {
                networkLocationListener = getNewtworkLocationListener();
            }
            if (passiveLocationListener == null) {
                passiveLocationListener = getPassiveLocationListener();
            }
            // Each provider is registered separately with its own listener, and requestUpdates
            // catches failures per call. A provider that fails to register does not block the
            // others.
            requestUpdates(LocationManager.NETWORK_PROVIDER, networkLocationListener);
            requestUpdates(LocationManager.PASSIVE_PROVIDER, passiveLocationListener);
            requestUpdates(LocationManager.GPS_PROVIDER, gpsLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HLog.i(TAG + " start location end!");
    }

    /**
     * Registers the listener for updates at least 60000 ms and 100 m apart; exceptions are printed
     * and ignored.
     */
    private void requestUpdates(String provider, LocationListener listener) {
        try {
            locationManager.requestLocationUpdates(provider, updateTime, updateDistance, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Unregisters and clears each listener, then drops the manager. lastLocation is kept, so
        // getLocation still returns the old fix afterwards.
        if (locationManager != null) {
            if (gpsLocationListener != null) {
                locationManager.removeUpdates(gpsLocationListener);
                gpsLocationListener = null;
            }
            if (networkLocationListener != null) {
                locationManager.removeUpdates(networkLocationListener);
                networkLocationListener = null;
            }
            if (passiveLocationListener != null) {
                locationManager.removeUpdates(passiveLocationListener);
                passiveLocationListener = null;
            }
            locationManager = null;
        }
        HLog.i(TAG + " stop location end!");
    }

    private LocationListener getNewtworkLocationListener() {
        return new LocationListener() {
            // Each update from the network provider replaces the shared cache.
            @Override
            public void onLocationChanged(Location location) {
                lastLocation = location;
                HLog.d(TAG + "network location listener onLocationChanged 时间：" + location.getTime());
                HLog.d(TAG + "network location listener onLocationChanged 经度：" + location.getLongitude());
                HLog.d(TAG + "network location listener  onLocationChanged 纬度：" + location.getLatitude());
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                // Logs provider status codes 0, 1 and 2; any other code is ignored.
                switch (i) {
                    case 0:
                        HLog.d(TAG + "当前GPS状态为服务区外状态");
                        break;
                    case 1:
                        HLog.d(TAG + "当前GPS状态为暂停服务状态");
                        break;
                    case 2:
                        HLog.d(TAG + "当前GPS状态为可见状态");
                        break;
                }
            }

            @Override
            public void onProviderEnabled(String s) {
                // When a provider is turned on and either permission is held, the cache is
                // refreshed from that provider's last known fix. That fix may be null, which
                // empties the cache.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (locationManager != null) {
                    lastLocation = locationManager.getLastKnownLocation(s);
                }
            }

            // Disabling a provider leaves the cache as it is.
            @Override
            public void onProviderDisabled(String s) {
            }
        };
    }

    /**
     * Behaves like the network listener, with GPS in its log lines; its updates overwrite the same
     * shared cache.
     */
    private LocationListener getGpsLocationListener() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lastLocation = location;
                HLog.d(TAG + "gps location listener onLocationChanged 时间：" + location.getTime());
                HLog.d(TAG + "gps location listener  onLocationChanged 经度：" + location.getLongitude());
                HLog.d(TAG + "gps location listener  onLocationChanged 纬度：" + location.getLatitude());
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                switch (i) {
                    case 0:
                        HLog.d(TAG + "当前GPS状态为服务区外状态");
                        break;
                    case 1:
                        HLog.d(TAG + "当前GPS状态为暂停服务状态");
                        break;
                    case 2:
                        HLog.d(TAG + "当前GPS状态为可见状态");
                        break;
                }
            }

            @Override
            public void onProviderEnabled(String s) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (locationManager != null) {
                    lastLocation = locationManager.getLastKnownLocation(s);
                }
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        };
    }

    /**
     * Behaves like the other two listeners. The passive provider delivers fixes requested by other
     * apps, and these overwrite the cache too.
     */
    private LocationListener getPassiveLocationListener() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lastLocation = location;
                HLog.d(TAG + "passive location listener onLocationChanged 时间：" + location.getTime());
                HLog.d(TAG + "passive location listener onLocationChanged 经度：" + location.getLongitude());
                HLog.d(TAG + "passive location listener onLocationChanged 纬度：" + location.getLatitude());
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                switch (i) {
                    case 0:
                        HLog.d(TAG + "当前GPS状态为服务区外状态");
                        break;
                    case 1:
                        HLog.d(TAG + "当前GPS状态为暂停服务状态");
                        break;
                    case 2:
                        HLog.d(TAG + "当前GPS状态为可见状态");
                        break;
                }
            }

            @Override
            public void onProviderEnabled(String s) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (locationManager != null) {
                    lastLocation = locationManager.getLastKnownLocation(s);
                }
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        };
    }
}
