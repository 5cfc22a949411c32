/*
 * Detects installed map apps by package name and launches each one with a route or a marker.
 * getInstalledPackageNames builds the list that the has* checks search, so a caller can fetch it
 * once and test every app. Each go* method builds a URI from start and end point strings in that
 * app's own format and starts it. Launch failures are printed rather than thrown. The class also
 * keeps a lazily created singleton whose context field is never set here.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图 百度地图 谷歌地图 跳转
 */
public class MapUtils {

    /**
     * Flags 0 requests only basic package info; a null result gives an empty list.
     */
    public static List<String> getInstalledPackageNames(Context context) {
        // 获取手机上安装的APK的包名信息
        List<String> stringList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pakageinfos = pm.getInstalledPackages(0);
        if (pakageinfos != null) {
            for (int i = 0; i < pakageinfos.size(); i++) {
                String packageName = pakageinfos.get(i).packageName;
                stringList.add(packageName);
            }
        }
        return stringList;
    }

    /**
     * Uses an exact, case-sensitive match on the package name. Every has* method works the same
     * way against the list from getInstalledPackageNames.
     */
    public static boolean hasGaodeMap(List<String> stringList) {
        //高德
        String packageGaoDe = "com.autonavi.minimap";
        return stringList.contains(packageGaoDe);
    }

    public static boolean hasBaiduMap(List<String> stringList) {
        //百度
        String packageBaiDu = "com.baidu.BaiduMap";
        return stringList.contains(packageBaiDu);
    }

    public static boolean hasGoogleMap(List<String> stringList) {
        //谷歌
        String packageGoogle = "com.google.android.apps.maps";
        return stringList.contains(packageGoogle);
    }

    public static boolean hasWazeMap(List<String> stringList) {
        //waze
        String packageWaze = "com.waze";
        return stringList.contains(packageWaze);
    }

    public static boolean hasKaKaoMap(List<String> stringList) {
        //kaKao
        String packageKaKao = "net.daum.android.map";
        return stringList.contains(packageKaKao);
    }

    /**
     * With both points it asks for driving directions with labeled start and end; with only an end
     * point it gives directions to that point. With no end point no data is set, and the intent
     * carries just the action. setPackage sends the intent only to the Google Maps app, so if that
     * app is missing the launch fails into the catch.
     */
    public static void goGooglePoint(Context context, String startPoi, String endPoi) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(startPoi) && !TextUtils.isEmpty(endPoi)) {
                intent.setData(Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d&saddr=" + startPoi + "(开始)&daddr=" + endPoi + "(结束)&hl=zh&mode=d"));
            } else if (!TextUtils.isEmpty(endPoi)) {
                intent.setData(Uri.parse("http://ditu.google.cn/maps?daddr=" + endPoi + "&hl=zh&mode=d"));
            }
            intent.addFlags(0);
            intent.setPackage("com.google.android.apps.maps");
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * No package is set, so the baidumap scheme decides which app opens. The end point is sent as
     * latlng coordinates in WGS84, and the start point is passed as given.
     */
    public static void goBaiduPoint(Context context, String startPoi, String endPoi) {
        try {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(startPoi) && !TextUtils.isEmpty(endPoi)) {
                intent.setData(Uri.parse("baidumap://map/direction?region=beijing&origin=" + startPoi + "&destination=latlng:" + endPoi + "|name:结束&mode=driving&coord_type=wgs84"));
            } else if (!TextUtils.isEmpty(endPoi)) {
                intent.setData(Uri.parse("baidumap://map/marker?location=" + endPoi + "&title=位置&traffic=on&coord_type=wgs84"));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goGaodePoint(Context context, String startPoi, String endPoi) {
        try {
            Intent intent = new Intent();
            // An empty point becomes ",", and ",".split(",") yields an empty array, so the length
            // check below treats that point as missing.
            if (TextUtils.isEmpty(startPoi)) {
                startPoi = ",";
            }
            if (TextUtils.isEmpty(endPoi)) {
                endPoi = ",";
            }
            // Each point is read as "lat,lon": "39.9,116.4" splits into slat 39.9 and slon 116.4.
            // Two valid points give a full route, and only an end point gives a route with just
            // the destination. A missing end point leaves the intent without data.
            String[] startData = startPoi.split(",");
            String[] endData = endPoi.split(",");
            if (startData != null && startData.length > 1 && endData != null && endData.length > 1) {
                intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + startData[0] + "&slon=" + startData[1] + "&sname=开始&did=BGVIS2&dlat=" + endData[0] + "&dlon=" + endData[1]
                        + "&dname=结束&dev=0&t=0"));
            } else if (endData != null && endData.length > 1) {
                intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + endData[0] + "&dlon=" + endData[1]
                        + "&dname=结束&dev=0&t=0"));
            }
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only endPoi is used, as the ll value; startPoi is ignored. An empty end point sends no data.
     */
    public static void goWazePoint(Context context, String startPoi, String endPoi) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(endPoi)) {
                intent.setData(Uri.parse("https://waze.com/ul?ll=" + endPoi + "&navigate=yes"));
            }
            intent.addFlags(0);
            intent.setPackage("com.waze");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goKakaoMapPoint(Context context, String startPoi, String endPoi) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(endPoi) && !TextUtils.isEmpty(startPoi)) {
                intent.setData(Uri.parse("daummaps://route?sp=" + startPoi + "&ep=" + endPoi + "&by=CAR"));
            } else {
                // Reached when at least one point is empty. Nulls count as empty, so the other
                // point is used alone: a null start and an end of "37.5,127.0" give a roadView at
                // "37.5,127.0". With neither point, the app is just opened.
                String point = (startPoi == null ? "" : startPoi) + (endPoi == null ? "" : endPoi);
                if (!TextUtils.isEmpty(point)) {
                    intent.setData(Uri.parse("daummaps://roadView?p=" + point));
                } else {
                    intent.setData(Uri.parse("daummaps://open"));
                }
            }
            intent.addFlags(0);
            intent.setPackage("net.daum.android.map");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 单例
    ///////////////////////////////////////////////////////////////////////////

    private static volatile MapUtils mapUtils;
    public Context context;

    private MapUtils() {
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock keep it
     * to one instance even if threads race on the first call.
     */
    public static MapUtils getIns() {
        if (mapUtils == null) {
            synchronized (MapUtils.class) {
                if (mapUtils == null) {
                    mapUtils = new MapUtils();
                }
            }
        }
        return mapUtils;
    }

}
