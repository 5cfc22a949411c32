/*
 * A loading dialog fragment that can't be cancelled by the user. With a title it shows a compact
 * white card holding the text; without one it covers the screen with a translucent overlay and no
 * dim. The title moves under the "params_data" key: newInstance puts it in the arguments,
 * onSaveInstanceState writes it to the saved state, and onViewCreated reads it from the saved
 * state or, failing that, from the arguments. When the normal show or dismiss call throws, each
 * one falls back to a variant that allows state loss.
 */
package com.drasavan.guide.business.base

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.core.base.BaseDialogFragment
import com.drasavan.guide.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialogFragment() {

    /**
     * Only onSaveInstanceState reads this; onViewCreated uses a local of the same name, so setting
     * it changes nothing on screen until the state is saved and restored.
     */
    var title: String? = null

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
        }
    }

    var binding: DialogLoadingBinding? = null
    override fun getTheme() : Int {
        return R.style.NoBgDialogFragmentStyle; // the loading dialog: transparent, dimmed
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onViewCreated dereferences binding with !!, so this inflation must have run first.
        binding = DialogLoadingBinding.inflate(inflater, container, false);
        return binding!!.root;
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The field wins over the argument: if newInstance("A") was used and title was later set
        // to "B", "B" is saved and shown after restore.
        outState.putSerializable("params_data", title ?: arguments?.getString("params_data"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var savedInstanceState = savedInstanceState

        // On first creation there is no saved state, so the arguments are read instead; both
        // bundles use the same key.
        if (savedInstanceState == null) {
            savedInstanceState = arguments
        }

        var title: String? = null
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("params_data", null)
        }
        // Null and "" both count as no title and select the full-screen layout.
        val hasTitle = !TextUtils.isEmpty(title)

        if (hasTitle) {
            binding!!.loadingDialogTv.visibility = View.VISIBLE;
            binding!!.loadingDialogTv.text  = title;
            binding!!.loadingDialogLayout.setBackgroundResource(R.drawable.bg_white);
            binding!!.loadingDialogLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding!!.loadingDialogLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            binding!!.loadingDialogTv.visibility = View.GONE;
            // Translucent white fill over the whole window, used instead of a card.
            binding!!.loadingDialogLayout.setBackgroundColor(0x33FFFFFF);
            binding!!.loadingDialogLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding!!.loadingDialogLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // The attributes are changed and then assigned back, so the window applies the new size,
        // gravity and dim.
        val params = dialog!!.window!!.attributes

        params.gravity = Gravity.CENTER
        params.width = if (hasTitle) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        params.height = if (hasTitle) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        if (!hasTitle) {
            // Dim is cleared only for the full-screen overlay; the titled card keeps the theme's
            // dim.
            params.dimAmount = 0f
        }
        dialog!!.window!!.attributes = params

        // Back press and outside touches won't close it, so callers must call dismiss.
        isCancelable = false
    }

    override fun show(manager: FragmentManager) {
        try {
            super.show(manager)
        } catch (e: Exception) {
            // Fall back to adding the dialog through a transaction directly
            val ft = manager.beginTransaction()
            ft.add(this, TAG)
            ft.commitAllowingStateLoss()
        }

    }

    companion object {

        private const val TAG = "LoadingDialog"

        /**
         * JvmOverloads also gives Java callers a no-argument factory. The String is stored with
         * putSerializable and read back with getString.
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(title: String? = null): LoadingDialog {
            val fragment = LoadingDialog()
            val args = Bundle()
            args.putSerializable("params_data", title)
            fragment.arguments = args
            return fragment
        }
    }
}
