/*
 * Shows a centered privacy-policy dialog whose body marks the 《隐私政策》 title as a blue clickable
 * link. Agree and disagree buttons call the read or close listener and then dismiss. show() stores
 * the content and listeners, which are read only in onViewCreated and in the click handlers.
 * getRootView inflates the binding that the other members dereference with !!.
 */
package com.drasavan.guide.base

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.WebActivity
import com.drasavan.guide.base.core.BaseDialogFragment
import com.drasavan.guide.base.widget.NoLineClickSpan
import com.drasavan.guide.databinding.PrivatePolicyDialogBinding

class PrivatePolicyDialog : BaseDialogFragment() {
    /**
     * Optional body text, applied in onViewCreated only when non-null.
     */
    var policyContent: String? = null
    var readListener: ReadListener? = null
    var closeListener: CloseListener? = null
    private var binding: PrivatePolicyDialogBinding? = null

    companion object {
        fun newInstance(): PrivatePolicyDialog {
            val dialog = PrivatePolicyDialog()
            dialog.setGravity(Gravity.CENTER)
            return dialog
        }
    }

    fun show(
        manager: FragmentManager,
        policyContent: String?,
        listener: ReadListener?,
        closeListener: CloseListener?
    ) {
        super.show(manager)
        // A null policyContent leaves any earlier value in place.
        policyContent?.run { this@PrivatePolicyDialog.policyContent = policyContent }
        readListener = listener
        this.closeListener = closeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        policyContent?.run { binding!!.privatePolicyContent.text = policyContent }
        initTxt()
        binding!!.run {
            privatePolicyBottomNotArgee.setOnClickListener {
                closeListener?.close()
                dismiss()
            }

            // The agree button fires readListener before dismissing; a null listener just
            // dismisses.
            privatePolicyBottomArgee.setOnClickListener {
                readListener?.read()
                dismiss()
            }

            // This entrance and the inline link both open the policy page in an external browser
            // through WebActivity.startChrome.
            privatePolicyEnterace.setOnClickListener {
                WebActivity.startChrome(activity, getPolicyPath())
            }
        }
    }

    private fun initTxt() {
        val txt = getString(R.string.privacy_txt)
        val ss = SpannableString(txt)
        // Start of the six-character 《隐私政策》 marker; the spans below cover index to index+6, so a
        // marker at index 10 gets the range 10 to 16.
        val index = txt.indexOf("《隐私政策》")

        val colorText: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#0771FF"))
        ss.setSpan(colorText, index, index + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Makes the same range clickable; the LinkMovementMethod set below routes taps to the
        // span.
        ss.setSpan(
            NoLineClickSpan {
                WebActivity.startChrome(activity, getPolicyPath())
            }, index, index + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding!!.privatePolicyContent.text = ss
        binding!!.privatePolicyContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Agree callback, invoked before the dialog dismisses.
     */
    interface ReadListener {
        fun read()
    }

    /**
     * Disagree callback, invoked before the dialog dismisses.
     */
    interface CloseListener {
        fun close()
    }

    /**
     * Fixed policy page address opened by both links.
     */
    private fun getPolicyPath(): String {
        return "https://docs.app-guide.example/privacy/privacyAgreementWx.html"
    }

    /**
     * Assigns binding, which onViewCreated and initTxt dereference with !!, so they work only
     * after this has run.
     */
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrivatePolicyDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
