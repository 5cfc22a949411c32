/*
 * Shows a WeChat value; tapping open_wechat copies weChat to the clipboard under the label
 * "wechat" and dismisses the dialog. Callers pass the value as the tag of show, which calls the
 * base one-argument show and then stores the tag in weChat, replacing the default.
 */
package com.drasavan.guide.business.registe.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.common.utils.CommonUtils
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.core.base.BaseDialogFragment
import com.drasavan.guide.databinding.CommonWechatDialogLayoutBinding

class CommonWeChatDialog : BaseDialogFragment() {
    lateinit var binding: CommonWechatDialogLayoutBinding

    var weChat: String? = "guide_service"
    lateinit var weChatView: TextView
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonWechatDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weChatView = view.findViewById(R.id.wechat_value)
        // weChat is read at tap time, so the value set in show after the dialog was requested is
        // what gets copied.
        view.findViewById<TextView>(R.id.open_wechat).setOnClickListener(View.OnClickListener {
            CommonUtils.copyToClipboard(
                ApplicationBase.getAppContext(),
                "wechat",
                weChat
            )
            dismiss()
        })

    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager)
        // A null tag replaces the default value with null.
        weChat = tag
    }
    override fun getTheme(): Int {
        return R.style.DialogStyle
    }
}
