/*
 * Builds one registration row by inflating its own layout into this RelativeLayout and filling the
 * title, subtitle hint and divider from XML attributes once, in init. After that, the public
 * setters overwrite those values, and the arrow's visibility changes only through
 * setArrowVisibility. showError writes an audit message into the error label but never clears it.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.drasavan.guide.R
import com.drasavan.guide.data.bean.registe.RegisterItemBean
import com.drasavan.guide.databinding.ViewIdentityItemBinding
import kotlin.jvm.JvmOverloads

/**
 * 自定义的一个布局
 */
class IdentityItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes a
     * child of this view. The binding is a public var, so callers can reach any child view
     * directly.
     */
    var binding: ViewIdentityItemBinding = ViewIdentityItemBinding.inflate(
        LayoutInflater.from(context), this, false
    ).apply {
        addView(root)
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.IdentityItemView
        )

        // These indices are positions in the generated R.styleable.IdentityItemView array, not
        // attribute ids.
        val mTitle = typedArray.getString(3)
        val mSubtitle = typedArray.getString(2)
        // 箭头显示属性只读取，不应用
        typedArray.getBoolean(0, true)
        val isShowLine = typedArray.getBoolean(1, true)
        binding.titleTv.text = mTitle
        binding.subtitleTv.hint = mSubtitle
        // INVISIBLE hides the divider but keeps its space, so the row height stays the same either
        // way.
        binding.lineView.visibility = if (isShowLine) View.VISIBLE else View.INVISIBLE
        typedArray.recycle()
    }

    fun setTitle(title: String?) {
        binding.titleTv.text = title
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitleTv.text = subtitle
    }

    fun setSubtitleHint(subtitleHint: String?) {
        binding.subtitleTv.hint = subtitleHint
    }

    fun setArrowVisibility(visibility: Int) {
        binding.arrowIv.visibility = visibility
    }

    /**
     * 设置错误信息
     */
    fun showError(bean: RegisterItemBean?) {
        // The message is shown only when auditStatus is -1 and auditDesc is non-empty. In every
        // other case, whatever errorMessage already holds stays unchanged.
        if (bean?.auditDesc?.isNotEmpty() == true && bean.auditStatus == -1) {
            binding.errorMessage.text = bean.auditDesc
        }
    }
}
