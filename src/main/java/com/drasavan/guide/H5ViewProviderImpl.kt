package com.drasavan.guide

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.alipay.mobile.nebula.provider.H5ViewProvider
import com.alipay.mobile.nebula.view.H5TitleView
import com.drasavan.guide.databinding.H5NewTitleLayoutBinding
import com.drasavan.guide.mpaas.H5TitleBarUtil

/** The container pages' title bar (h5_new_title_layout): back arrow and title; its option buttons stay hidden. */
class H5ViewProviderImpl : H5ViewProvider {
    override fun createTitleView(context: Context): H5TitleView = TitleView(context)

    private class TitleView(context: Context) : H5TitleView {
        private val binding = H5NewTitleLayoutBinding.inflate(LayoutInflater.from(context))

        init {
            with(binding) {
                listOf(dot, dot1, home, options, options1, subTitle).forEach { it.visibility = View.GONE }
                back.setImageResource(R.drawable.icon_arrow_back)
                back.setOnClickListener { (context as? Activity)?.onBackPressed() }
            }
            H5TitleBarUtil.content = this
        }

        override fun getContentView(): View = binding.root

        override fun showBackButton(show: Boolean) {
            binding.back.visibility = if (show) View.VISIBLE else View.GONE
        }

        override fun setTitle(title: String?) {
            binding.mainTitle.text = title
        }
    }
}
