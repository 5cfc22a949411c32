/*
 * A modal message dialog built through DialogBuilder: the builder collects the text, whether a
 * cancel button shows and a listener, and create constructs the dialog and shows it at once.
 * onCreate fills the layout from the builder's settings and wires both buttons to the listener.
 */
package com.drasavan.guide.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.drasavan.guide.R
import com.drasavan.guide.databinding.DialogCommonBinding

/**
 * 通用提示框：一段文字，一个确定按钮，可选的取消按钮
 */
class CommonDialog private constructor(context: Context, private val builder: DialogBuilder) :
    Dialog(context, R.style.DialogBase) {

    /**
     * Confirm leaves dismissing to the listener; cancel dismisses after calling it.
     */
    interface OnButtonClickListener {
        fun onAsureClick(dialog: CommonDialog)
        fun onCancelClick(dialog: CommonDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 没有取消按钮时只能点确定关闭
        setCancelable(builder.showCancel)
        setCanceledOnTouchOutside(false)
        binding.contentTextview.text = builder.text
        binding.asureButton.setText(R.string.common_dialog_asure)
        binding.cancelButton.setText(R.string.common_dialog_cancel)
        binding.cancelButton.visibility = if (builder.showCancel) View.VISIBLE else View.GONE
        // The divider between the buttons hides together with the cancel button.
        binding.middleView.visibility = binding.cancelButton.visibility
        binding.asureButton.setOnClickListener {
            // onAsureClick returns Unit, never null, so dismiss runs only when no listener was
            // added.
            builder.listener?.onAsureClick(this) ?: dismiss()
        }
        binding.cancelButton.setOnClickListener {
            builder.listener?.onCancelClick(this)
            dismiss()
        }
    }

    /**
     * The dialog's constructor is private, so create is the only way to get a CommonDialog; the
     * dialog keeps this builder and reads it in onCreate.
     */
    class DialogBuilder(private val context: Context) {
        /**
         * Default true: a cancel button shows and back-press cancels unless isShowCancel(false) is
         * called.
         */
        internal var showCancel = true
        internal var text: String? = null
        internal var listener: OnButtonClickListener? = null

        fun isShowCancel(show: Boolean): DialogBuilder {
            showCancel = show
            return this
        }

        fun setText(text: String?): DialogBuilder {
            this.text = text
            return this
        }

        fun addListener(listener: OnButtonClickListener): DialogBuilder {
            this.listener = listener
            return this
        }

        /**
         * 建好即显示
         */
        fun create(): CommonDialog {
            return CommonDialog(context, this).apply { show() }
        }
    }
}
