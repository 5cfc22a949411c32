/*
 * Shows a Mapbox map on which the members of one group share their live positions, with an avatar
 * row and a count of sharers at the top. onCreate loads the view model from the intent extras,
 * wires the views and listeners, and starts sharing through LocationSharingRepository. The map
 * camera, style and location plugin are set up only once fine location permission is held. The
 * repository pushes whole share lists that rebuild the avatar row and add or move other users'
 * markers. Each checkTask emission drops markers of users who stopped sharing. The user's own
 * position comes from the location indicator, is stored in the repository's currentPoint and moves
 * a separate own marker.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.CclxShareInfoBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.map.MapMarkerView
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.model.LocationSharingRepository
import com.tencent.qcloud.tuikit.tuichat.model.OnReceiveShareLocationListener
import com.tencent.qcloud.tuikit.tuichat.util.QMUIStatusBarHelper
import com.tencent.qcloud.tuikit.tuichat.util.isPermissionGranted
import com.bumptech.glide.Glide

class SharingLocationActivity : AppCompatActivity() {
    companion object {
        /**
         * The group ID travels as the "groupId" extra; onCreate passes the whole extras bundle to
         * the view model's load.
         */
        fun startActivity(context: Context, groupId: String) {
            val intent = Intent(context, SharingLocationActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    private lateinit var mapView: MapView
    private lateinit var cancelBtn: TextView
    private lateinit var completeBtn: TextView
    private lateinit var personList: LinearLayout
    private lateinit var personMy: LinearLayout
    /**
     * The user's own marker is kept apart from markerMap: it is created on the first showMyView
     * call that has member info, and after that it is only moved.
     */
    private var myMarkerView: MapMarkerView? = null

    private lateinit var personTips: TextView

    /**
     * Set on the first position fix so that the camera is centred on the user once; later fixes
     * only move the marker and leave the camera where the user panned it.
     */
    private var showMeLocation = false

    val viewModel: SharingLocationViewModel by viewModels()

    /**
     * Other users' marker views, keyed by user ID. Keys are added in addMarker and removed in
     * checkMarker, which never removes the current user's ID.
     */
    private val markerMap = HashMap<String, View>()

    /**
     * The same zoom is used for the start camera and for the first own-position fix.
     */
    private val MAP_ZOOM_DEFAULT = 15.0


    /**
     * Runs only with permission held, either straight from onCreate or after a granted request. It
     * first centres on the last position the repository knows.
     */
    private fun onMapReady() {
        mapView.mapboxMap.setCamera(
            CameraOptions.Builder().center(LocationSharingRepository.currentPoint).zoom(MAP_ZOOM_DEFAULT).build()
        )
        mapView.mapboxMap.loadStyle(
            style = Style.STANDARD
        ) {
            // The location puck and gesture listener are attached inside the style-loaded
            // callback, so they are added only after the style has loaded.
            initLocationComponent()
            setupGesturesListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(this::class.java.name)
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(R.layout.activity_sharing_location)
        viewModel.load(intent.extras)
        // Stale markers are removed first, then the avatar row is rebuilt from the repository's
        // current list.
        viewModel.checkTask.observe(this) {
            checkMarker()
            resetHeadList(LocationSharingRepository.getShareListOfGroup())
        }
        // Must run before anything below, because the listeners and onMapReady read lateinit
        // views, and reading one before it is set throws UninitializedPropertyAccessException.
        initView()
        // Without permission the map stays unset until onRequestPermissionsResult. The explanatory
        // dialog is optional by config: its negative button closes the screen, while its positive
        // button, or a disabled dialog, goes straight to the system request.
        if (!this.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (TUIChatConfigs.getGeneralConfig().isEnablePermissionDialog()) {
                AlertDialog.Builder(this).setTitle("权限申请").setMessage("分享位置需要开启位置权限，用于获取当前位置")
                    .setNegativeButton("退出") { _, _ ->
                        finish()
                    }.setPositiveButton("授权") { _, _ ->
                        showPermission()
                    }.show()
            } else {
                showPermission()
            }

        } else {
            onMapReady()
        }

        // Each push carries the full share list, so the avatar row is rebuilt from scratch while
        // markers are only added or moved. An exception stops that update part-way and is only
        // printed.
        LocationSharingRepository.setReceiveLocationListener(object : OnReceiveShareLocationListener {
            @SuppressLint("SetTextI18n")
            override fun onReceive(shareList: HashMap<String, CclxShareInfoBean>) {
                try {
                    resetHeadList(shareList)
                    resetMarkerList(shareList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        // In the dialog the negative button just closes the screen and leaves sharing running; the
        // positive button calls cancelShare before finishing.
        cancelBtn.setOnClickListener {
            AlertDialog.Builder(this).setTitle("退出共享")
                .setNegativeButton("关闭") { _, _ ->
                    finish()
                }.setPositiveButton("退出") { _, _ ->
                    LocationSharingRepository.cancelShare()
                    finish()
                }.show()

        }
        // Closes without calling cancelShare, so sharing is left to the repository.
        completeBtn.setOnClickListener {
            finish()
        }
        // showMyView returns early while member info is null, so this observer draws the own
        // avatar and marker once info arrives after a position is already known.
        viewModel.myMemberInfo.observe(this) {
            LocationSharingRepository.currentPoint?.let { it1 -> showMyView(it1) }
        }
        // Called whatever the permission outcome is.
        LocationSharingRepository.startShare()
        ActivityInfo.endTraceActivity(this::class.java.name)

    }

    /**
     * Request code 0 is the one onRequestPermissionsResult matches. Fine location is listed first,
     * and only that first result is checked.
     */
    private fun showPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ), 0
        )
    }


    private fun setupGesturesListener() {
        mapView.gestures.addOnMoveListener(onMoveListener)
    }

    private fun initLocationComponent() {
        val locationComponentPlugin = mapView.location
        locationComponentPlugin.updateSettings {
            this.enabled = true

        }
        locationComponentPlugin.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        locationComponentPlugin.addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }


    private fun onCameraTrackingDismissed() {
        mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.gestures.removeOnMoveListener(onMoveListener)
    }

    /**
     * Listeners are detached so the location and gesture plugins and the repository stop calling
     * back into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.gestures.removeOnMoveListener(onMoveListener)
        LocationSharingRepository.setReceiveLocationListener(null)
    }

    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
    }

    /**
     * Every fix is written to the repository's currentPoint, which onMapReady and the myMemberInfo
     * observer read back.
     */
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {
        if (!showMeLocation) {
            showMeLocation = true
            mapView.mapboxMap.setCamera(
                CameraOptions.Builder().center(it).zoom(MAP_ZOOM_DEFAULT).build()
            )
        }
        LocationSharingRepository.currentPoint = it
        showMyView(it)

    }

    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            // Returning false leaves the gesture unconsumed, so the map still pans as usual.
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    /**
     * The own avatar slot is cleared and refilled on every position fix. The marker is added once
     * and then updated with the new point.
     */
    private fun showMyView(position: Point) {
        if (viewModel.myMemberInfo.value == null) {
            return
        }

        personMy.removeAllViews()
        personMy.addView(buildHeadView(viewModel.myMemberInfo.value?.faceUrl.toString()))
        if (myMarkerView == null) {
            myMarkerView = buildMarkerView(viewModel.myMemberInfo.value?.faceUrl.toString())
            mapView.viewAnnotationManager.addViewAnnotation(
                myMarkerView!!,
                viewAnnotationOptions {
                    geometry(position)
                    allowOverlap(true)
                    ignoreCameraPadding(true)
                    allowOverlapWithPuck(true)
                })
        } else {
            mapView.viewAnnotationManager.updateViewAnnotation(
                myMarkerView!!, viewAnnotationOptions {
                    geometry(position)
                    allowOverlap(true)
                    ignoreCameraPadding(true)
                    allowOverlapWithPuck(true)
                })
        }
        showTopTips()
    }

    private fun showTopTips() {
        // The shared list holds other members and the current user adds one: three entries show 4,
        // and a null list shows 1.
        val listNum = (LocationSharingRepository.getShareListOfGroup()?.size ?: 0) + 1
        personTips.text = "$listNum" + "人正在共享位置"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            // If the first result is denied, nothing else happens and the map keeps its unstyled
            // default.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onMapReady()
            }
        }
    }


    /**
     * An avatar is added for every entry, even when that entry's coordinates cannot be parsed and
     * it therefore gets no marker.
     */
    private fun resetHeadList(shareList: HashMap<String, CclxShareInfoBean>?) {
        personList.removeAllViews()
        shareList?.entries?.forEach {
            personList.addView(buildHeadView(it.value.senderInfo?.faceUrl.toString()))
        }
        showTopTips()
    }


    /**
     * Only adds or moves markers and never removes them. Dropping users who left is checkMarker's
     * job, driven by checkTask.
     */
    private fun resetMarkerList(shareList: HashMap<String, CclxShareInfoBean>?) {
        shareList?.entries?.forEach {
            if (it.value.senderInfo != null && it.value.messageInfo != null) {
                addMarker(
                    it.value.senderInfo!!.userID,
                    it.value.messageInfo!!.longitude.toDoubleOrNull(),
                    it.value.messageInfo!!.latitude.toDoubleOrNull(),
                    it.value.senderInfo!!.faceUrl
                )
            }
        }
    }


    private fun checkMarker() {
        // Keys are collected first and removed afterwards, because removing from the HashMap while
        // iterating its entries would throw ConcurrentModificationException.
        val markerNeedRemoveList = ArrayList<String>()
        markerMap.entries.forEach {
            // A marker stays when it belongs to the current user or when the repository still
            // lists that user as sharing.
            if (it.key != viewModel.myMemberInfo.value?.userID && !LocationSharingRepository.containsUserOfShare(it.key)) {
                markerNeedRemoveList.add(it.key)
                mapView.viewAnnotationManager.removeViewAnnotation(it.value)
            }
        }
        markerNeedRemoveList.forEach {
            markerMap.remove(it)
        }
    }


    private fun addMarker(userID: String?, longitude: Double?, latitude: Double?, faceUrl: String?) {
        // All three values are needed; a missing ID or a coordinate that would not parse leaves
        // any existing marker at its last position.
        if (userID != null && longitude != null && latitude != null) {
            // The first sighting of a user creates and registers the marker; later pushes move the
            // same view.
            if (markerMap[userID] == null) {
                val mapMarkerViewTemp = buildMarkerView(faceUrl.toString())
                markerMap[userID] = mapMarkerViewTemp
                mapView.viewAnnotationManager.addViewAnnotation(
                    mapMarkerViewTemp, viewAnnotationOptions {
                        // Point.fromLngLat takes longitude first, then latitude.
                        geometry(Point.fromLngLat(longitude, latitude))
                        allowOverlap(true)
                        ignoreCameraPadding(true)
                        allowOverlapWithPuck(true)

                    })
            } else {
                if (markerMap[userID] != null) {
                    mapView.viewAnnotationManager.updateViewAnnotation(
                        markerMap[userID]!!, viewAnnotationOptions {
                            geometry(Point.fromLngLat(longitude, latitude))
                            allowOverlap(true)
                            ignoreCameraPadding(true)
                            allowOverlapWithPuck(true)

                        })
                }
            }
        }

    }

    private fun buildMarkerView(headImg: String): MapMarkerView {
        return MapMarkerView(this).apply {
            // The 100 by 100 size is in raw pixels, so it is not scaled by screen density.
            layoutParams = LinearLayout.LayoutParams(100, 100)
            val markerImg = findViewById<ImageView>(R.id.map_marker_view_head)
            // Glide is bound to the application context, so loads follow the application's
            // lifecycle rather than this activity's.
            Glide.with(applicationContext).load(headImg).circleCrop().into(markerImg)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun buildHeadView(headImg: String): ImageView {
        return ImageView(this).apply {
            val lp = LinearLayout.LayoutParams(100, 100)
            lp.leftMargin = 8
            lp.rightMargin = 8
            layoutParams = lp
            // The bundled drawable shows until Glide's load replaces it with the cropped avatar.
            setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.more_location, null))
            Glide.with(applicationContext).load(headImg).circleCrop().into(this)
        }
    }

    private fun initView() {
        mapView = findViewById(R.id.cclx_sharing_map)
        cancelBtn = findViewById(R.id.cancelTv)
        completeBtn = findViewById(R.id.completeTv)
        personList = findViewById(R.id.cclx_sharing_person_list)
        personMy = findViewById(R.id.cclx_sharing_person_my)
        personTips = findViewById(R.id.cclx_sharing_person_tips)
    }

    override fun finish() {
        super.finish()
        // The trace hook reports after the platform finish has been requested.
        ActivityInfo.finishActivity(this::class.java.name)
    }

    override fun onPause() {
        // onPause, onRestart, onResume and onStart each wrap their super call between a start and
        // an end ActivityInfo call. onStop and finish report only after the super call.
        ActivityInfo.pauseActivity(this::class.java.name)
        super.onPause()
        ActivityInfo.endPauseActivity(this::class.java.name)
    }

    override fun onRestart() {
        ActivityInfo.onReStartTrace(this::class.java.name)
        super.onRestart()
        ActivityInfo.endReStartTrace(this::class.java.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(this::class.java.name)
        super.onResume()
        ActivityInfo.endResumeTrace(this::class.java.name)
    }

    override fun onStart() {
        ActivityInfo.onStartTrace(this::class.java.name)
        super.onStart()
        ActivityInfo.endStartTrace(this::class.java.name)
    }

    override fun onStop() {
        super.onStop()
        ActivityInfo.stopActivity()
    }
}
