/*
 * Map marker view that inflates its own layout and shows a user's avatar as a circular image.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuikit.tuichat.R

class MapMarkerView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.cclx_map_marker_view, this)
    }

    /**
     * Glide loads faceUrl asynchronously into the ImageView from the layout inflated in init, so
     * the image appears once loading finishes.
     */
    fun loadData(faceUrl: String) {
        Glide.with(context).load(faceUrl).circleCrop()
            .into(findViewById<ImageView>(R.id.map_marker_view_head))
    }

}
