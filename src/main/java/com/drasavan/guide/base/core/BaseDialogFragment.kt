/*
 * Base class for dialog fragments: it gives them a transparent, full-width window, a height rule
 * and an animation, and brackets lifecycle steps with ActivityInfo start/end calls. A subclass
 * supplies its view through getRootView. onCreateView first shapes the window with resetWindow and
 * then inflates. setGravity and dialogHeight must be set before the view is created to take
 * effect. A touch on the root view hides the soft keyboard.
 */
package com.drasavan.guide.base.core

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.core.utils.UIUtils
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.cyverix.devkit.utils.HLog

abstract class BaseDialogFragment : AppCompatDialogFragment() {
    /**
     * Defaults to the bottom of the screen; setGravity changes it.
     */
    private var gravity = Gravity.BOTTOM
    var dialogHeight = 0

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(activity, this)
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate so that it is in place when the dialog is built.
        if (theme != 0) {
            setStyle(STYLE_NORMAL, theme)
        }
        ActivityInfo.endCreateFragment(activity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ActivityInfo.startTraceFragment(this.javaClass.name)
        // This blank view is returned if the window setup or inflation throws; the error is only
        // logged.
        var view: View = View(context)
        try {
            resetWindow()
            view = getRootView(inflater, container, savedInstanceState)
            view.setOnTouchListener { v, event ->
                val inputManager = requireActivity().getSystemService("input_method") as InputMethodManager
                // Action 0 is ACTION_DOWN and flag 2 is HIDE_NOT_ALWAYS. Returning false leaves
                // the touch free for other handlers.
                if (event.action == 0 && dialog?.currentFocus != null && dialog?.currentFocus?.windowToken != null) {
                    inputManager.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 2)
                }

                false
            }
        } catch (e: Exception) {
            HLog.e("BaseDialogFragment加载布局出现错误", e)
        }

        ActivityInfo.endTraceFragment(this.javaClass.name)
        return view
    }

    abstract fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * Needs the dialog and its window, so it runs from onCreateView. The height is dialogHeight if
     * it is nonzero, otherwise dialogHeightNew.
     */
    protected fun resetWindow() {
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.gravity = gravity
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (dialogHeight != 0) {
            layoutParams.height = dialogHeight
        } else {
            layoutParams.height = dialogHeightNew
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val windowAnimations = getWindowAnimations()
        // A subclass that returns 0 keeps the theme's own window animation.
        if (windowAnimations != 0) {
            val window = dialog!!.window!!
            val params = window.attributes
            params.windowAnimations = windowAnimations
        }
    }

    override fun getTheme(): Int {
        return R.style.NoBgDialogFragmentStyle
    }

    open fun getWindowAnimations(): Int {
        return R.style.AnimationBottomDialog
    }

    /** 弹框初始高度：
     // 非底部显示且未手动设置高度时使用wrap_content，
     // 否则使用三分之一屏幕的高度  */
    open val dialogHeightNew: Int
        get() {
            // With gravity BOTTOM and a 2400 px screen, the height is 800. With gravity CENTER and
            // no height set, it is wrap_content.
            if (gravity != Gravity.BOTTOM && dialogHeight == 0) {
                return ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val screenHeight = UIUtils.getScreenHeight()
            return screenHeight * 1 / 3
        }

    /**
     * Uses no tag, so the fragment can't be found again by tag.
     */
    open fun show(manager: FragmentManager) {
        super.show(manager, null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Each start/end pair brackets the super call so ActivityInfo can time that step.
        ActivityInfo.startOnHiddenChanged(activity, this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(activity, this, hidden)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity, this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity, this, isVisibleToUser)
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

    override fun onStart() {
        ActivityInfo.startOnStartFragment(activity, this)
        super.onStart()
        ActivityInfo.endOnStartFragment(activity, this)
    }
}
