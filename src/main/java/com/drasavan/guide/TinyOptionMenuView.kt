package com.drasavan.guide

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView
import com.drasavan.guide.databinding.LayoutTinyRightBinding

/** The mini apps' option menu (layout_tiny_right): the close button leaves the mini app. */
class TinyOptionMenuView(context: Context) : AbsTinyOptionMenuView() {
    private val binding = LayoutTinyRightBinding.inflate(LayoutInflater.from(context))

    init {
        binding.more.setImageResource(R.drawable.icon_mini_more)
        binding.more.visibility = View.GONE
        binding.close.setImageResource(R.drawable.icon_miniprogram_close)
        binding.close.setOnClickListener { (context as? Activity)?.finish() }
    }
}
