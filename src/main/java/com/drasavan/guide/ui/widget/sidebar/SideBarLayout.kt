/*
 * Combines the letter column with the bubble that echoes the touched letter. init copies the
 * sidebar* attributes onto both views, hides the bubble and listens to the column. A touch shows
 * the bubble and passes the letter on to the outer listener, and a lift hides it. The list's
 * scrolling flows the other way through onItemScrollUpdateSideBarText, which only moves the mark
 * on the column and does not call the outer listener.
 */
package com.drasavan.guide.ui.widget.sidebar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drasavan.guide.R
import com.drasavan.guide.databinding.ViewSidebarLayoutBinding

/**
 * The side letter bar (view_sidebar_layout): the letter column (SideBarSortView) and a bubble
 * (tvTips) that shows the letter while a finger is on the column. The sidebar* attributes style
 * both: Select/UnSelect the letters, Word the bubble.
 */
class SideBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSideBarLayoutListener {
        fun onSideBarScrollUpdateItem(word: String?)
    }

    /**
     * attachToRoot is true, so the layout's views become children of this frame.
     */
    private val binding = ViewSidebarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnSideBarLayoutListener? = null

    init {
        val sortView = binding.sortView
        val tips = binding.tvTips
        val a = context.obtainStyledAttributes(attrs, R.styleable.SideBarView)
        // Each attribute falls back to the view's current value, so an unset attribute leaves the
        // default.
        sortView.selectTextColor = a.getColor(R.styleable.SideBarView_sidebarSelectTextColor, sortView.selectTextColor)
        sortView.unSelectTextColor = a.getColor(R.styleable.SideBarView_sidebarUnSelectTextColor, sortView.unSelectTextColor)
        sortView.selectTextSize = a.getDimension(R.styleable.SideBarView_sidebarSelectTextSize, sortView.selectTextSize)
        sortView.unSelectTextSize = a.getDimension(R.styleable.SideBarView_sidebarUnSelectTextSize, sortView.unSelectTextSize)
        a.getDrawable(R.styleable.SideBarView_sidebarWordBackground)?.let { tips.background = it }
        tips.setTextColor(a.getColor(R.styleable.SideBarView_sidebarWordTextColor, tips.currentTextColor))
        // Text size is changed only when the attribute is present; getDimension returns pixels,
        // hence COMPLEX_UNIT_PX.
        if (a.hasValue(R.styleable.SideBarView_sidebarWordTextSize)) {
            tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SideBarView_sidebarWordTextSize, tips.textSize))
        }
        // The TypedArray is released once all values are read; it must not be read after recycle.
        a.recycle()
        // The bubble stays hidden until the first touch on the column.
        tips.visibility = View.GONE
        sortView.listener = object : SideBarSortView.OnIndexChangedListener {
            override fun onSideBarScrollUpdateItem(word: String) {
                tips.text = word
                tips.visibility = View.VISIBLE
                listener?.onSideBarScrollUpdateItem(word)
            }

            override fun onSideBarScrollEndHideText() {
                tips.visibility = View.GONE
            }
        }
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun setSideBarLayout(listener: OnSideBarLayoutListener) {
        this.listener = listener
    }

    /** The list scrolled: mark the initial of its first visible row. */
    fun onItemScrollUpdateSideBarText(word: String?) {
        binding.sortView.onItemScrollUpdateText(word)
    }
}
