/*
 * Provides a base dialog fragment whose window is transparent, full width, bottom-aligned by
 * default and animated with a bottom-dialog style, while subclasses supply only the content
 * through getRootView. The setup is spread over the lifecycle: onCreate applies the theme,
 * onCreateView sizes the window through resetWindow and adds a keyboard-hiding touch listener, and
 * onActivityCreated sets the window animation. setGravity and setDialogHeight take effect only if
 * called before onCreateView runs. A child LoadingDialog can be shown and closed over the content
 * through the LoadingBehavior methods.
 */
package com.drasavan.guide.core.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StyleRes

import com.drasavan.guide.R
import com.drasavan.guide.business.base.LoadingDialog
import com.drasavan.guide.common.widget.LoadingBehavior
import com.cyverix.devkit.utils.HLog
import com.drasavan.guide.core.utils.UIUtils

import androidx.appcompat.app.AppCompatDialogFragment

import androidx.fragment.app.FragmentManager

/**
 * 基础的dialog，默认展示在底部
 */
abstract class BaseDialogFragment : AppCompatDialogFragment(), LoadingBehavior {

    /**
     * Kept so closeLoading can dismiss the same instance that showLoading created.
     */
    var loadingDialog: LoadingDialog? = null

    private var dialogHeight = 0

    private var gravity: Int = Gravity.BOTTOM

    open fun getDialogHeight(): Int {
        // A screen 1920 px tall gives 1280; a non-bottom gravity with no height set falls back to
        // WRAP_CONTENT.
        return if (gravity == Gravity.BOTTOM || dialogHeight != 0)
            UIUtils.getScreenHeight() * 2 / 3
        else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getWindowAnimations(): Int {
        return R.style.AnimationBottomDialog
    }

    open fun show(manager: FragmentManager) {
        super.show(manager, null)
    }

    override fun showLoading() {
        // Skips creating a second loading dialog while one is still added.
        if (loadingDialog?.isAdded == true) {
            return
        }
        loadingDialog = LoadingDialog.newInstance("拼命加载中 . . .")
        loadingDialog!!.show(childFragmentManager)
    }

    override fun closeLoading() {
        if (loadingDialog?.isAdded == true) {
            loadingDialog!!.dismiss()
        }
    }

    @StyleRes
    override fun getTheme(): Int {
        return R.style.NoBgDialogFragmentStyle
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val windowAnimations = getWindowAnimations()
        // A subclass can return 0 to leave the window animation untouched.
        if (windowAnimations == 0) {
            return
        }
        val window = dialog!!.window
        window!!.attributes.windowAnimations = windowAnimations
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, so only the theme is changed; a subclass returning 0 from
        // getTheme skips the call.
        if (theme != 0) {
            setStyle(0, theme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Blank fallback returned if resetWindow or getRootView throws, so the dialog still gets a
        // view.
        var view = View(context)
        try {
            // Runs before the content is built and relies on dialog being non-null; if it is null,
            // the !! throws and the catch below takes over.
            resetWindow()
            view = getRootView(inflater, container, savedInstanceState)
            // Tapping anywhere in the root view hides the soft keyboard of the dialog's focused
            // view.
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        if (dialog?.currentFocus != null) {
                            if (dialog?.currentFocus?.windowToken != null) {
                                inputMethodManager.hideSoftInputFromWindow(
                                    dialog?.currentFocus?.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            }
                        }
                    }
                    // Returning false leaves the touch unconsumed, so child views still receive
                    // it.
                    return false
                }
            })
        } catch (e: Exception) {
            HLog.e("BaseDialogFragment加载布局出现错误", e)
        }

        return view
    }

    abstract fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    fun resetWindow() {
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.gravity = gravity
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // An explicit height from setDialogHeight takes precedence over getDialogHeight.
        if (this.dialogHeight != 0) {
            attributes.height = this.dialogHeight
        } else {
            attributes.height = getDialogHeight()
        }
    }

    fun setDialogHeight(dialogHeight: Int) {
        this.dialogHeight = dialogHeight
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
