/*
 * Implements the UI kit's LocationProvider with AMap-based screens. openMap passes the coordinates
 * and address as Intent extras to NavigationAmapActivity. requestLocation first asks
 * NimLocationManager whether location services are enabled. If they are, it starts
 * LocationAmapActivity with the callback. Otherwise it shows a dialog that can send the user to
 * the system location settings, and the callback is not invoked by this code.
 */
package com.evnevex.im.map;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

public class GdMapProvider implements LocationProvider {
    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, NavigationAmapActivity.class);
        // The receiving activity has to read these exact extra key names, and longitude and
        // latitude are put as doubles.
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * 使用高德地图定位
     */
    @Override
    public void requestLocation(final Context context, final Callback callback) {
        // 如果未开启定位服务，则提示用户去设置中开启
        if (!NimLocationManager.isLocationEnable(context)) {
            final EasyAlertDialog alertDialog = new EasyAlertDialog(context);
            alertDialog.setMessage("位置服务未开启");
            alertDialog.addNegativeButton("取消", -99999999, -1E08F, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.addPositiveButton("设置", -99999999, -1E08F, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // 跳转到系统定位服务选项界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // startActivity throws if no component handles the settings action. The
                    // exception is caught and logged so that the button tap does not crash the
                    // app.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        AbsNimLog.e("LOC", "start ACTION_LOCATION_SOURCE_SETTINGS error");
                    }
                }
            });
            alertDialog.show();
        } else {
            // The callback is handed straight to LocationAmapActivity.start. In the disabled
            // branch above it is never called, so the caller gets no result there.
            LocationAmapActivity.start(context, callback);
        }
    }
}
