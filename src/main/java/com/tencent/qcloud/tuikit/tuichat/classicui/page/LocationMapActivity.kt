/*
 * Lets the user pick a place to send, using a Mapbox map, a search field and a bottom-sheet list
 * of nearby places that the listener registered on CclxCardHelper supplies. Each time the map
 * settles, the camera center and the current search text go to that listener, and its results
 * replace the list. Once a device position arrives, either because permission was already granted
 * or after the grant, the camera jumps there at zoom 15 and a search runs around it.
 * reSetLocationSel moves the camera to an entry and sets a flag, so the idle event that follows is
 * skipped and the list stays as it is. Confirm sends the adapter's selected entry through
 * LocationConfig and closes the screen, and the lifecycle overrides wrap each callback in
 * ActivityInfo trace calls.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.common.location.LocationProvider
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.CclxCardHelper
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.LocationListAdapter
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.interfaces.GetPoiListNearbyCallback
import com.tencent.qcloud.tuikit.tuichat.model.LocationConfig
import com.tencent.qcloud.tuikit.tuichat.util.QMUIStatusBarHelper
import com.tencent.qcloud.tuikit.tuichat.util.isPermissionGranted
import com.tencent.qcloud.tuikit.tuichat.util.lastKnownLocation

class LocationMapActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the permission request, because onRequestPermissionsResult reads
     * it and would otherwise hit an uninitialized lateinit.
     */
    private lateinit var locationProvider: LocationProvider

    /**
     * Device position from lastKnownLocation. It stays null until a non-null fix arrives, and
     * reSetLocation centers on it.
     */
    private var realPoint: Point? = null // 真实点
    /**
     * Camera center saved on each idle event that is not skipped. Typed searches query around this
     * point, not around realPoint.
     */
    private var mapCenter: Point? = null //地图中心点
    /**
     * Set by reSetLocationSel and cleared by the first idle callback after it, so exactly one idle
     * event is skipped.
     */
    private var ignoreNextMapIdleEvent: Boolean = false
    private lateinit var mapView: MapView
    private lateinit var mapPin: ImageView
    private lateinit var completeTv: TextView
    private lateinit var cancleTv: TextView
    private lateinit var locationRv: RecyclerView
    private lateinit var adapter: LocationListAdapter
    private lateinit var search: EditText
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(this.javaClass.name)
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(R.layout.activity_location_map)
        val locationProvider =
            LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value

        // The trace opened at the top of onCreate is ended before the exception, so it does not
        // stay open.
        if (locationProvider == null) {
            val e = IllegalStateException("No LocationProvider found")
            ActivityInfo.endTraceActivity(this.javaClass.name)
            throw e
        }
        this.locationProvider = locationProvider
        // initView must run first, because initLogic and the idle handler use the lateinit views
        // it assigns.
        initView()
        initLogic()
        mapView.mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12")
        mapView.mapboxMap.subscribeMapIdle {
            // Skipping this event keeps the list as it is after the camera moves to a chosen
            // entry.
            if (ignoreNextMapIdleEvent) {
                ignoreNextMapIdleEvent = false
                return@subscribeMapIdle
            }
            mapCenter = mapView.mapboxMap.cameraState.center
            request(mapCenter, search.text.toString())
        }
        // 申请定位权限
        if (!isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if(TUIChatConfigs.generalConfig.isEnablePermissionDialog) {
                AlertDialog.Builder(this).setTitle("权限申请").setMessage("发送位置需要开启位置权限，用于获取当前位置")
                    .setNegativeButton("退出") { di, i ->
                        finish()
                    }
                    .setPositiveButton("授权") { di, i ->
                        showPermission()
                    }.show()
            }else
                showPermission()
        } else {
            lastKnownLocation(locationProvider,this) {
                this.realPoint = it
                it?.let {
                    reSetLocation()
                    // The flag is cleared so that a skip left over from an earlier selection does
                    // not swallow the idle event of this move to the device position.
                    ignoreNextMapIdleEvent = false
                }
            }
        }
        ActivityInfo.endTraceActivity(this.javaClass.name)
    }

    private fun showPermission() {
        // 尝试提示用户
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            PERMISSIONS_REQUEST_LOCATION
        )
    }

    // A grant asked for by showPermission reads the device position as when it was already granted.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is ACCESS_FINE_LOCATION because showPermission
        // lists it first. A grant of only the coarse permission therefore does not read the
        // position.
        if (requestCode == PERMISSIONS_REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            lastKnownLocation(locationProvider, this) { realPoint = it; it?.let { reSetLocation() } }
    }

    private fun initLogic() {
        locationRv.layoutManager = LinearLayoutManager(this)
        adapter = LocationListAdapter()
        locationRv.adapter = adapter
        // The list starts out empty until the first search result comes back.
        adapter.setData(null)
        completeTv.setOnClickListener {
            // With no selection, a toast is shown and the screen stays open.
            val bean = adapter.getSelectBean() ?: return@setOnClickListener ToastUtil.toastLongMessage(
                "未选择位置")
            LocationConfig.sendLocation(bean)
            finish()
        }
        cancleTv.setOnClickListener {
            finish()
        }
        search.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Clearing the text re-centers on the device position and searches there with an
                // empty query; any other text searches around the last idle center.
                if(p0.isNullOrEmpty()) {
                    reSetLocation()
                }else
                    request(mapCenter, p0.toString())
            }

        })
    }

    private fun initView() {
        mapView = findViewById(R.id.cclx_location_map)
        mapPin = findViewById(R.id.map_pin)
        completeTv = findViewById(R.id.completeTv)
        cancleTv = findViewById(R.id.cancleTv)
        val bottomSheetLayout = findViewById<View>(R.id.bottom_sheet)
        search = findViewById(R.id.searchEt)
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)
// 将 BottomSheet 的高度设置为屏幕高度的60%
        val layoutParams = bottomSheetLayout.layoutParams
        // For example, a 2400 px tall screen gives a sheet 1440 px high.
        layoutParams.height = (resources.displayMetrics.heightPixels * 0.6).toInt() // 设置高度为屏幕高度的60%
        bottomSheetLayout.layoutParams = layoutParams
        behavior.isHideable = false // 禁止完全隱藏
        locationRv = findViewById(R.id.locationRv)
    }

    private fun reSetLocation() {
        mapView.mapboxMap.setCamera(
            CameraOptions.Builder()
                .center(realPoint)
                .zoom(15.0)
                .build()
        )
        request(realPoint, search.text.toString())
    }

    fun reSetLocationSel(dataBean: CclxLocationPoiInfoBean) {
        // Point.fromLngLat takes longitude first; latitude "31.2" with longitude "121.5" gives
        // fromLngLat(121.5, 31.2). If either string is null, the point is null.
        val point = dataBean.latitude?.toDouble()?.let {
            dataBean.longitude?.toDouble()?.let { it1 ->
                Point.fromLngLat(
                    it1,
                    it
                )
            }
        }
        // The flag is set before setCamera, so the idle event caused by this move is the one that
        // gets skipped.
        ignoreNextMapIdleEvent = true
        mapView.mapboxMap.setCamera(
            CameraOptions.Builder()
                .center(point)
                .zoom(15.0)
                .build()
        )
    }

    /**
     * Sends the location as "latitude,longitude"; a point at lng 121.5, lat 31.2 gives
     * "31.2,121.5". If no listener is registered, nothing happens, and a null or empty result
     * clears the list.
     */
    fun request(point: Point?, query: String) {
        val listener = CclxCardHelper.getInstance().poiListNearbyListener
        if (listener != null) {
            listener.onPoiListResult(
                "${point?.latitude()},${point?.longitude()}",
                query,
                object : GetPoiListNearbyCallback {
                    override fun onResult(
                        result: List<CclxLocationPoiInfoBean>?
                    ) {
                        if (!result.isNullOrEmpty()) {
                            adapter.setData(result)
                        }else
                            adapter.setData(null)
                    }

                }
            )
        }
    }

    override fun finish() {
        super.finish()
        ActivityInfo.finishActivity(this.javaClass.name)
    }

    /**
     * Each lifecycle override brackets the super call with matching ActivityInfo start and end
     * trace calls.
     */
    override fun onPause() {
        ActivityInfo.pauseActivity(this.javaClass.name)
        super.onPause()
        ActivityInfo.endPauseActivity(this.javaClass.name)
    }

    override fun onRestart() {
        ActivityInfo.onReStartTrace(this.javaClass.name)
        super.onRestart()
        ActivityInfo.endReStartTrace(this.javaClass.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(this.javaClass.name)
        super.onResume()
        ActivityInfo.endResumeTrace(this.javaClass.name)
    }

    override fun onStart() {
        ActivityInfo.onStartTrace(this.javaClass.name)
        super.onStart()
        ActivityInfo.endStartTrace(this.javaClass.name)
    }

    override fun onStop() {
        super.onStop()
        ActivityInfo.stopActivity()
    }
}
