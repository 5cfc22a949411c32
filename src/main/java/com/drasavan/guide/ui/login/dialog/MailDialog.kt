/*
 * Collects an email address in a centered dialog and passes it to a caller-supplied listener. The
 * cancel button only dismisses. The confirm button checks the input and forwards it, leaving the
 * dialog open, so the listener decides when to close it.
 */
package com.drasavan.guide.ui.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasavan.guide.base.core.BaseDialogFragment
import com.drasavan.guide.databinding.DialogMailBinding
import com.cyverix.devkit.utils.HToast

class MailDialog : BaseDialogFragment() {

    fun interface SendEmailListener {
        fun onSendEmail(mail: String)
    }

    var listener: SendEmailListener? = null
        /**
         * Renaming the setter avoids a JVM clash with setListener, which takes the same type.
         */
        @JvmName("listener") set

    fun setListener(l: SendEmailListener?) { listener = l }

    private lateinit var binding: DialogMailBinding

    companion object {
        fun newInstance(): MailDialog {
            return MailDialog().apply {
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGravity(Gravity.CENTER)
        binding.cancleTv.setOnClickListener {
            dismiss()
        }
        binding.configTv.setOnClickListener {
            val mail = binding.inputEt.text.toString()
            // Only an empty string is rejected, so whitespace or a malformed address still reaches
            // the listener.
            if (mail.isEmpty()) {
                HToast.show("请输入邮箱")
                return@setOnClickListener
            }
            // With no listener set, a non-empty address is silently dropped.
            listener?.onSendEmail(mail = mail)
        }
    }
}
