/*
 * Shows a full-width alert dialog. Callers chain Build setters, then call build() or show() to
 * wrap the Build in an HDialog. onCreateView then reads each Build field to show or hide the
 * image, title, message and cancel row. onStart styles the window once the dialog exists. Each
 * button click dismisses the dialog first and then calls the listener stored in the Build.
 */
package com.cyverix.devkit.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.FragmentManager

import com.garravex.devkit.R
import com.cyverix.devkit.utils.DensityUtil

/**
 * All content comes from the Build passed in (an empty one when the system recreates the dialog),
 * and it is read only when the view is inflated.
 */
open class HDialog(private val build: Build = Build()) : AppCompatDialogFragment() {

    override fun onStart() {
        super.onStart()
        // Taps outside the window do not close it, so the buttons become the expected way out.
        dialog?.setCanceledOnTouchOutside(false)
        // A transparent window background lets the inflated layout's own background define the
        // visible shape.
        dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes were changed in place, and they only take effect once they are passed
        // back through setAttributes.
        dialog?.window?.setAttributes(dialog?.window?.attributes)
        // The window matches the parent's width, so this 36dp start and end padding leaves a
        // margin on each side.
        dialog?.window?.decorView?.setPaddingRelative(
            DensityUtil.dip2px(context, 36f),
            0,
            DensityUtil.dip2px(context, 36f),
            0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val containView = inflater.inflate(R.layout.h_dialog_layout, container, false)
        // -1 is the "no image" marker; any other value is used as a drawable resource id.
        if (build.image != -1) {
            containView.findViewById<View>(R.id.dialogImage).visibility = View.VISIBLE
            containView.findViewById<ImageView>(R.id.dialogImage).setImageResource(build.image)
        } else {
            containView.findViewById<View>(R.id.dialogImage).visibility = View.GONE
        }
        // A null or empty title hides the view entirely rather than leaving a blank gap.
        if (build.title != null && !TextUtils.isEmpty(build.title)) {
            containView.findViewById<View>(R.id.dialogTitle).visibility = View.VISIBLE
            containView.findViewById<TextView>(R.id.dialogTitle).text = build.title
        } else {
            containView.findViewById<View>(R.id.dialogTitle).visibility = View.GONE
        }
        if (build.message != null && !TextUtils.isEmpty(build.message)) {
            containView.findViewById<View>(R.id.dialogMessage).visibility = View.VISIBLE
            containView.findViewById<TextView>(R.id.dialogMessage).text = build.message
        } else {
            containView.findViewById<View>(R.id.dialogMessage).visibility = View.GONE
        }
        // Without a title, the button keeps whatever text the layout defines.
        if (build.btnTxtTitle != null && !TextUtils.isEmpty(build.btnTxtTitle)) {
            containView.findViewById<TextView>(R.id.dialogBtn).text = build.btnTxtTitle
        }
        // btnTxtColor holds a color resource id, not an ARGB value, so it is resolved through the
        // context here.
        containView.findViewById<TextView>(R.id.dialogBtn)
            .setTextColor(ContextCompat.getColor(requireContext(), build.btnTxtColor))
        // The cancel row appears only when a cancel title is set, and its listener is wired only
        // then; a cancel listener given without a title never runs.
        if (build.btnCancelTitle != null && !TextUtils.isEmpty(build.btnCancelTitle)) {
            containView.findViewById<View>(R.id.group).visibility = View.VISIBLE
            containView.findViewById<TextView>(R.id.dialogBtnCancel).text = build.btnCancelTitle
            containView.findViewById<TextView>(R.id.dialogBtnCancel)
                .setTextColor(ContextCompat.getColor(requireContext(), build.btnCancelColor))
            containView.findViewById<View>(R.id.dialogBtnCancel).setOnClickListener {
                // The dialog is dismissed before the listener runs, so the listener can show
                // another dialog without stacking.
                dismiss()
                build.onCancelClickListener?.onClick(it)
            }
        } else {
            containView.findViewById<View>(R.id.group).visibility = View.GONE
        }
        containView.findViewById<View>(R.id.dialogBtn).setOnClickListener {
            dismiss()
            build.onClickListener?.onClick(it)
        }
        return containView
    }

    fun show(manager: FragmentManager) {
        // The dialog is shown with a null tag, so findFragmentByTag cannot look it up later.
        super.show(manager, null)
    }

    /**
     * This is a mutable builder; each setter returns this so calls can be chained.
     */
    class Build {
        /**
         * -1 stays the value until setImage_2 is called, which keeps the image hidden.
         */
        var image = -1
        var title: String? = null
        var message: String? = null
        var btnTxtTitle: String? = null
        var btnCancelTitle: String? = null
        var btnTxtColor = R.color.dialog_color_btn_txt1
        /**
         * This is a val, so the cancel button color is always this resource and cannot be changed
         * from the builder.
         */
        val btnCancelColor = R.color.dialog_color_btn_txt1
        var onClickListener: View.OnClickListener? = null
        var onCancelClickListener: View.OnClickListener? = null

        fun setImage_2(image: Int): Build {
            this.image = image
            return this
        }

        fun setTitle_2(title: String?): Build {
            this.title = title
            return this
        }

        fun setMessage_2(message: String?): Build {
            this.message = message
            return this
        }

        fun setBtnTxtTitle_2(btnTxtTitle: String?): Build {
            this.btnTxtTitle = btnTxtTitle
            return this
        }

        fun setBtnTxtColor_2(btnTxtColor: Int): Build {
            this.btnTxtColor = btnTxtColor
            return this
        }

        /**
         * This writes the same fields as setButtonYes and differs only in the color. Whichever of
         * the two runs last wins, and it also overrides any earlier setBtnTxtColor_2 call.
         */
        fun setButtonNo(btnTxtTitle: String?, onClickListener: View.OnClickListener?): Build {
            this.btnTxtTitle = btnTxtTitle
            this.onClickListener = onClickListener
            btnTxtColor = R.color.dialog_color_btn_txt1
            return this
        }

        fun setButtonYes(btnTxtTitle: String?, onClickListener: View.OnClickListener?): Build {
            this.btnTxtTitle = btnTxtTitle
            this.onClickListener = onClickListener
            btnTxtColor = R.color.dialog_color_btn_txt2
            return this
        }

        /**
         * This sets only the secondary button; the main button's title and listener are left
         * unchanged.
         */
        fun setButtonCancel(btnTxtTitle: String?, onClickListener: View.OnClickListener?): Build {
            btnCancelTitle = btnTxtTitle
            onCancelClickListener = onClickListener
            return this
        }

        /**
         * Each call creates a new HDialog that holds this same Build, so changes made to the Build
         * before a dialog inflates its view show up in that dialog.
         */
        fun build(): HDialog {
            return HDialog(this)
        }

        fun show(manager: FragmentManager) {
            // This shortcut builds the dialog and shows it in one step.
            build().show(manager)
        }

    }
}
