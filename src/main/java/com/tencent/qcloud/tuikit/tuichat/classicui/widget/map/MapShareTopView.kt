/*
 * Top bar for the map-sharing screen that inflates its layout and lets callers change its title.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.qcloud.tuikit.tuichat.R

class MapShareTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * This is bound in init, and setTitle writes to it, so the layout must contain textView2.
     */
    private var topTitle: TextView

    init {
        inflate(context,R.layout.cclx_map_share_top_layout,this)
        topTitle = findViewById(R.id.textView2)
    }

    fun setTitle(title : String){
        topTitle.text = title
    }
}
