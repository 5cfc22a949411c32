/*
 * Builds a title bar holding one back arrow at the start edge, centred vertically; a tap does what
 * the back key would do in the hosting activity.
 */
package cn.dalneza.mpaas.plugin

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.drasavan.guide.R

/** The mini app's title bar: a back arrow that leaves the page. */
class HCustomTitleView(context: Context) : FrameLayout(context) {
    init {
        val back = ImageView(context)
        back.setImageResource(R.drawable.icon_arrow_back)
        // If the context is not an Activity, the cast gives null and the tap does nothing.
        back.setOnClickListener { (context as? Activity)?.onBackPressed() }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
    }
}
