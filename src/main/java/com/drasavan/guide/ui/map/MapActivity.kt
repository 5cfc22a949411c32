/*
 * Shows one location on a Mapbox map. onCreate first has the view model parse the intent extras
 * into mapPoint. It then centers the camera there at zoom 15, with no tilt or rotation. Finally it
 * places one marker at the same spot, using an icon that getMarkerBitmap renders from a drawable.
 * Both the camera and the marker read mapPoint, so viewModel.init must run before either of them.
 */
package com.drasavan.guide.ui.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.drasavan.guide.R
import com.drasavan.guide.databinding.ActivityMapBinding
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.cyverix.devkit.base.HActivity

class MapActivity : HActivity<MapViewModel, ActivityMapBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbarMap)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        enableEdgeToEdge()
        // After enableEdgeToEdge, the root view is padded by the system bar insets so content
        // stays clear of the status and navigation bars. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must run before the camera and marker setup below, because both read mapPoint.
        viewModel.init(intent.extras)

        // Point.fromLngLat takes longitude first. A null mapPoint falls back to longitude 0.0,
        // latitude 0.0.
        binding.map.getMapboxMap().setCamera(
            CameraOptions.Builder()
                .center(Point.fromLngLat(viewModel.mapPoint?.longitude ?: 0.0, viewModel.mapPoint?.latitude ?: 0.0))
                .pitch(0.0)
                .zoom(15.0)
                .bearing(0.0)
                .build()
        )

        val pointAnnotationManager = binding.map.annotations.createPointAnnotationManager()
        val pointAnnotationOptions = PointAnnotationOptions()
            .withPoint(Point.fromLngLat(viewModel.mapPoint?.longitude ?: 0.0, viewModel.mapPoint?.latitude ?: 0.0))
            .withIconImage(getMarkerBitmap(getDrawable(R.drawable.hbc_red_marker)))
        pointAnnotationManager.create(pointAnnotationOptions)
    }

    /**
     * Draws the drawable into a bitmap at its intrinsic size, then returns a scaled copy for use
     * as the annotation icon.
     */
    private fun getMarkerBitmap(drawable: Drawable?): Bitmap {
        if (drawable == null) {
            return BitmapDrawable().bitmap
        }
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds are set to the full canvas so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        // The output is always 50 by 80 pixels, whatever the intrinsic size, so the aspect ratio
        // can change. Passing true applies filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, 50, 80, true)
    }
}
