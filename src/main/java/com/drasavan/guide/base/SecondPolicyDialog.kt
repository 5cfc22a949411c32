/*
 * Shows a centred consent dialog for the privacy policy and reports whether the user accepts it. A
 * caller builds it with newInstance() and then calls show(manager, content, listener), which
 * stores the text and the listener. Once the view exists, onViewCreated writes that text, and
 * initTxt then replaces it with the styled resource string. The resource string carries a tappable
 * policy link. Declining finishes every tracked activity through ApplicationBase.quiteActivity.
 * Accepting calls the listener. Both buttons dismiss the dialog.
 */
package com.drasavan.guide.base

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.WebActivity
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.base.core.BaseDialogFragment
import com.drasavan.guide.base.widget.NoLineClickSpan
import com.drasavan.guide.databinding.SecondPolicyDialogBinding

class SecondPolicyDialog : BaseDialogFragment() {
    /**
     * Set by show(); a null argument there keeps whatever value was already stored.
     */
    var policyContent: String? = null
    /**
     * Called when the user accepts; if it is null, accepting only dismisses.
     */
    var readListener: ReadListener? = null

    /**
     * Assigned in getRootView, so the !! reads below rely on the view having been created.
     */
    private var binding: SecondPolicyDialogBinding? = null

    interface ReadListener {
        fun read()
    }
    companion object {
        /**
         * Centre gravity also makes dialogHeightNew return wrap_content while dialogHeight is
         * still 0.
         */
        fun newInstance(): SecondPolicyDialog {
            val dialog = SecondPolicyDialog()
            dialog.setGravity(Gravity.CENTER)
            return dialog
        }
    }

    /**
     * DialogFragment.show commits its transaction rather than running it at once, so these fields,
     * set right after the request, are already in place when onViewCreated runs.
     */
    fun show(
        manager: FragmentManager,
        policyContent: String?,
        listener: ReadListener?
    ) {
        super.show(manager)
        if (policyContent != null) {
            this.policyContent = policyContent
        }
        readListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (policyContent != null) {
            binding!!.privatePolicyContent.text = policyContent
        }
        initTxt()
        binding!!.privatePolicyBottomNotArgee.setOnClickListener { v: View? ->
            ApplicationBase.quiteActivity()
            dismiss()
        }

        binding!!.privatePolicyBottomArgee.setOnClickListener { v: View? ->
            readListener?.read()
            dismiss()
        }
    }

    private fun initTxt() {
        val industryFirmString = getString(R.string.second_txt)
        val spannableString = SpannableString(industryFirmString)
        val key1 = "《隐私政策》"
        // The colour span and the click span both cover the first exact match of key1. If the
        // match starts at index 10, the six-character key covers 10 to 16.
        val index1 = industryFirmString.indexOf(key1, 0, false)
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#0771FF"))
        // With inclusive-exclusive spans, text typed at the start of the key takes the span and
        // text typed at its end does not.
        spannableString.setSpan(
            foregroundColorSpan1,
            index1,
            index1 + key1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val clickSpan1 = NoLineClickSpan {
            WebActivity.startChrome(activity, policyPath)
        }
        spannableString.setSpan(
            clickSpan1,
            index1,
            index1 + key1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding!!.privatePolicyContent.text = spannableString
        // Without LinkMovementMethod the TextView never passes taps to the click span.
        binding!!.privatePolicyContent.movementMethod =
            LinkMovementMethod.getInstance()
    }

    override fun getRootView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SecondPolicyDialogBinding.inflate(inflater, container, false)
        val view = binding!!.root
        return view
    }

    /**
     * Fixed web page that the link in initTxt opens.
     */
    private val policyPath: String
        get() = "https://info.travel-guide.example/privacy/privacyAgreementWx.html"
}
