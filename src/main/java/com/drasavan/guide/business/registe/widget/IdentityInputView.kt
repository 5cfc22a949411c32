/*
 * Provides a labelled text field with an optional divider and an audit error line. Its title, hint
 * and divider are set from XML attributes and can be changed later through setters. Every text
 * change is forwarded to an optional OnEditListener. getInputText returns the text with blank
 * characters trimmed from both ends.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.content.res.TypedArray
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
import com.drasavan.guide.databinding.ViewIdentityInputBinding

class IdentityInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var onEditListener: OnEditListener? = null
    private var binding: ViewIdentityInputBinding

    init {
        binding = ViewIdentityInputBinding.inflate(LayoutInflater.from(getContext()), this, false)

        addView(binding.root)

        // Values are read by raw index into the styleable array, so 0, 1 and 2 must match the
        // attribute order declared there. The divider is shown unless its flag is false; INVISIBLE
        // keeps the space the divider takes up.
        var array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IdentityInputView)

        val labelTitle: String? = array.getString(2)
        val hint: String? = array.getString(0)
        val hasLine: Boolean = array.getBoolean(1, true)

        binding.titleTv.text = labelTitle
        binding.inputEt.hint = hint
        binding.lineView.visibility = if (hasLine) View.VISIBLE else View.INVISIBLE
        array.recycle()

        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires on every change, including setInputText, so the listener sees each
            // intermediate text, not only a finished entry.
            override fun afterTextChanged(s: Editable?) {
                onEditListener?.onFinish(s.toString())
            }
        })
    }

    fun setInputEditorAble() {
        // Disables the field so the user can no longer edit it.
        binding.inputEt.isEnabled = false
    }

    fun setTitle(title: String?) {
        binding.titleTv.text = title
    }

    fun setInputHint(hint: String?) {
        binding.inputEt.hint = hint
    }

    val inputEt: EditText
        get() = binding.inputEt

    /**
     * Returns null for empty text. Otherwise it moves start past leading characters at or below '
     * ', then moves end back past trailing ones. For "  ab " this gives start 2 and end 3, so the
     * result is "ab". Text that is all blanks ends with start past end and returns "".
     */
    fun getInputText(): String? {
        if (binding.inputEt.text == null || TextUtils.isEmpty(binding.inputEt.text.toString()))
            return null
        else {
            val value: String? = binding.inputEt.text.toString()

            var start = 0
            var end: Int = value!!.length - 1

            var startOver = false

            while (start <= end) {
                val current = if (!startOver) value!![start] else value!![end]
                val isEmpty = current <= ' '

                if (!startOver) {
                    if (!isEmpty) startOver = true
                    else start++
                } else {
                    if (!isEmpty) break
                    else end--
                }
            }

            return value?.subSequence(start, end + 1).toString()
        }
    }

    fun setInputText(text: String?) {
        binding.inputEt.setText(text)
    }

    fun setLineVisibility(visibility: Int) {
        binding.lineView.visibility = visibility
    }

    fun setListener(onEditListener: OnEditListener) {
        this.onEditListener = onEditListener
    }

    fun showError(itemBean: RegisterItemBean?) {
        // Same rule as IdentityAvatarView.showError: it only sets text and never clears an earlier
        // error.
        if (itemBean!=null && itemBean.auditDesc!=null && itemBean.auditDesc!!.length>0 && itemBean.auditStatus == -1) {
            binding.errorMessage.text = itemBean.auditDesc
        }
    }

    interface OnEditListener {
        fun onFinish(text: String?)
    }
}
