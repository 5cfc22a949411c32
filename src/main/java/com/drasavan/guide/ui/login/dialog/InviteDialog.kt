/*
 * Shows an invitation in a centered dialog and hands the user's choice back to a caller-supplied
 * listener. The caller must set inviteBean and listener before the view is created, because
 * onViewCreated reads the bean once to fill the title, description and accept label, then wires
 * both buttons to the listener.
 */
package com.drasavan.guide.ui.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasavan.guide.base.core.BaseDialogFragment
import com.drasavan.guide.databinding.DialogInviteBinding
import com.drasavan.guide.ui.login.response.InviteBean

class InviteDialog : BaseDialogFragment() {

    interface InviteListener {
        fun onReject(invitationId: String)
        fun onAccept(invitationId: String)
    }

    var listener: InviteListener? = null
        /**
         * Renaming the generated setter keeps its JVM signature from clashing with setListener
         * below, which takes the same parameter type.
         */
        @JvmName("listener") set
    var inviteBean: InviteBean? = null
        @JvmName("inviteBean") set

    private lateinit var binding: DialogInviteBinding

    fun setListener(l: InviteListener?) { listener = l }
    fun setInviteBean(bean: InviteBean?) { inviteBean = bean }

    companion object {
        fun newInstance(): InviteDialog {
            return InviteDialog().apply {
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInviteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGravity(Gravity.CENTER)
        // The bean is read only here, so a bean set after the view exists does not update the
        // text.
        binding.titleTv.text = inviteBean?.invitationTitle
        binding.descTv.text = inviteBean?.invitationDesc
        binding.configTv.text = "接受（${inviteBean?.invitationLastDay}）"
        binding.cancleTv.setOnClickListener {
            // If inviteBean is null, toString on the null id passes the text "null". With no
            // listener set, the click does nothing.
            listener?.onReject(invitationId = inviteBean?.invitationId.toString())
        }
        binding.configTv.setOnClickListener {
            listener?.onAccept(invitationId = inviteBean?.invitationId.toString())
        }
    }
}
