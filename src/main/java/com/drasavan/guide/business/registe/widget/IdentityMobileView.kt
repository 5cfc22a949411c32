/*
 * Builds a phone-number row with a title, an area-code area and an EditText, all taken from
 * attributes in init. Taps on the area-code area go to onClickListener, which is read at tap time,
 * so it can be assigned after construction. Callers read the number through getInputText or
 * subscribe through setListener; setAreaCode and setInputText only push values into the UI.
 * showError puts the audit message under the field.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.drasavan.guide.R
import com.drasavan.guide.data.bean.registe.RegisterItemBean
import com.drasavan.guide.databinding.ViewIdentityMobileBinding
import kotlin.jvm.JvmOverloads

/**
 * 认证手机号
 */
class IdentityMobileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is private; outside code reaches children only through areaCodeView, inputView
     * and the methods below.
     */
    private val binding: ViewIdentityMobileBinding =
        ViewIdentityMobileBinding.inflate(LayoutInflater.from(context), this, false)
            .also {
                addView(it.root)
            }

    /**
     * 国家编码部分view
     */
    var areaCodeView: View? = binding.view2

    /**
     * 输入框
     */
    var inputView: EditText? = binding.inputEt


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IdentityMobileView)
        val mTitle = typedArray.getString(2)
        val mPhoneHint = typedArray.getString(0)
        val isShowLine = typedArray.getBoolean(1, true)
        binding.titleTv.text = mTitle
        binding.inputEt.hint = mPhoneHint
        binding.lineView.visibility = if (isShowLine) View.VISIBLE else View.INVISIBLE
        typedArray.recycle()
        // The listener is looked up on each click rather than captured here, so a later assignment
        // takes effect; while it is null, taps do nothing.
        binding.view2.setOnClickListener {
            onClickListener?.clickAreaCode()
        }
    }


    fun setInputText(phone: String?) {
        // A null phone leaves the current text alone, while an empty string clears it. Setting
        // text also fires any watchers added by setListener.
        if (null != phone) {
            binding.inputEt.setText(phone)
        }
    }

    fun setAreaCode(areaCode: String?) {
        // Only the plus sign is added, so "86" shows as "+86".
        binding.textView3.text = "+$areaCode"
    }

    var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun clickAreaCode()
    }

    /**
     * Receives the trimmed field content after every change, not only when editing ends.
     */
    interface OnEditListener {

        fun onFinish(text: String?)
    }

    /**
     * 返回输入框的内容
     */
    fun getInputText(): String? {
        // Empty text gives null, but whitespace-only text passes the check and returns "". For
        // example, "  138 " returns "138".
        return if (binding.inputEt.text != null && !TextUtils.isEmpty(binding.inputEt.text.toString())) {
            binding.inputEt.text.toString().trim { it <= ' ' }
        } else {
            null
        }
    }

    /**
     * 用于监测输入框的内容
     */
    fun setListener(listener: OnEditListener?) {
        // Each call adds another watcher without removing earlier ones, so calling it twice
        // reports each edit twice.
        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is read from the EditText rather than from s, then trimmed the same way
                // getInputText trims it.
                listener?.onFinish(binding.inputEt.text.toString().trim())

            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * 设置错误信息
     */
    fun showError(bean: RegisterItemBean?) {
        // The message is written only for status -1 with a non-empty description; otherwise the
        // previous text stays.
        if (bean?.auditDesc?.isNotEmpty() == true && bean.auditStatus == -1) {
            binding.errorMessage.text = bean.auditDesc
        }
    }
}
