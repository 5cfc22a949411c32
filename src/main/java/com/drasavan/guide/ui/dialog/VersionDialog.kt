/*
 * Shows a version-update prompt as a dialog fragment: callers set isForcedUpdate, versionCode,
 * message and the two listeners before show, because onCreateView reads them once when it builds
 * the view. A forced update hides the cancel button and swallows the back key. onStart sizes the
 * window to full width with a transparent background and turns off cancelling by an outside touch.
 * Each lifecycle override wraps its super call between matching ActivityInfo start and end calls.
 */
package com.drasavan.guide.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.databinding.HbcVersionDialogBinding
import com.openrum.sdk.agent.engine.external.ActivityInfo

class VersionDialog : AppCompatDialogFragment() {
    lateinit var binding: HbcVersionDialogBinding

    var isForcedUpdate: Boolean = false
    var versionCode = ""
    var message: String = ""

    //取消按钮
    var cancelListener: ((view: View) -> Unit)? = null

    //确定按钮
    var okListener: ((view: View) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(activity, this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogBase)
        ActivityInfo.endCreateFragment(activity, this)
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(activity, this)
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        val win = dialog?.window!!
        // A color value of 0 is fully transparent, so the layout's own background shows instead of
        // the default dialog frame.
        win.setBackgroundDrawable(ColorDrawable(0))
        val params = win.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        win.attributes = params
        ActivityInfo.endOnStartFragment(activity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ActivityInfo.startTraceFragment(javaClass.name)
        binding = HbcVersionDialogBinding.inflate(inflater, container, false)
        binding.messageTv.text = message
        binding.versionCodeTv.text = versionCode
        if (isForcedUpdate) {
            binding.dialogBtnCancel.visibility = View.GONE
        } else {
            binding.dialogBtnCancel.visibility = View.VISIBLE
        }
        // The buttons never dismiss the dialog themselves; a listener has to call onDismiss or
        // dismiss, and with a null listener a click does nothing.
        binding.dialogBtnCancel.setOnClickListener {
            if (cancelListener != null)
                cancelListener?.invoke(it)
        }
        binding.dialogBtn.setOnClickListener {
            if (okListener != null)
                okListener?.invoke(it)
        }
        // Returning true consumes the key event. With a forced update, the back key returns true
        // and the dialog stays open. Any other key, or any key on a dialog that is not forced,
        // returns false, and normal handling such as back-to-cancel runs.
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK && isForcedUpdate
        }
        val root = binding.root
        ActivityInfo.endTraceFragment(javaClass.name)
        return root
    }

    fun onDismiss() {
        dismiss()
    }

    /**
     * Skips showing when the FragmentManager is already destroyed; otherwise the fragment is added
     * with a null tag.
     */
    fun show(manager: FragmentManager) {
        if (!manager.isDestroyed) {
            super.show(manager, null)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(activity, this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(activity, this, hidden)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(activity, this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(activity, this)
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(activity, this)
        super.onResume()
        ActivityInfo.endOnResumeFragment(activity, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity, this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity, this, isVisibleToUser)
    }
}
