/*
 * Runs the login code-verification screen. It shows where the code was sent, passes a fully typed
 * code to the shared LoginViewModel, and runs a countdown on the resend label. Each isSendSuccess
 * value restarts the countdown, where 1 marks a send by mail, and each isVerifyError value of true
 * clears the input. Once two countdowns have finished, tapping resend opens MailDialog to ask for
 * an address. Countdown id 1 is started in startTime and cancelled in onDestroyView.
 */
package com.drasavan.guide.ui.login.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.drasavan.guide.R
import com.drasavan.guide.base.core.BaseFragment
import com.drasavan.guide.databinding.FragmentVerificationBinding
import com.drasavan.guide.ui.login.dialog.MailDialog
import com.drasavan.guide.ui.login.viewmodel.LoginViewModel
import com.drasavan.guide.ui.widget.verify.VerificationCodeView
import com.drasavan.guide.util.CountDownUtil
import com.drasavan.guide.util.singleClick
import com.cyverix.devkit.utils.HRes
import com.cyverix.devkit.utils.KeyboardHelper

class VerifyFragment : BaseFragment() {

    lateinit var binding: FragmentVerificationBinding
    /**
     * Counts finished countdowns, not sends. It grows in the finish callback of startTime and is
     * never reset.
     */
    private var isFirstSend = 0
    /**
     * Shared with the host activity, so the phone number and country read below come from that
     * scope.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * totalTime and interval are passed as-is to CountDownUtil, and totalTime also fills the label
     * before the first tick.
     */
    private val totalTime = 60L
    private val interval = 1000L
    /**
     * Must be set before the mail send, because the send-success observer prints it.
     */
    var mailAddress = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerificationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserve()
        initView()

        KeyboardHelper.show(view)
    }

    private fun initObserve() {
        loginViewModel.isSendSuccess.observe(viewLifecycleOwner) {
            // Value 1 means the code went to mailAddress, so the target line switches from phone
            // to mail.
            if (it == 1) {
                binding.phoneNumTv.text = getString(R.string.send_ver_mail, mailAddress)
            }
            // Every send result restarts the countdown, which locks the resend label again.
            startTime(it!!)
        }
        loginViewModel.isVerifyError.observe(viewLifecycleOwner) {
            if (it!!) {
                binding.verifyCodeView.setEmpty()
            }
        }
    }

    private fun initView() {
        binding.resetTv.singleClick {
            // After two finished countdowns, offer sending the code by mail instead
            if (isFirstSend >= 2) {
                val dialog = (MailDialog.newInstance())
                dialog.setListener(object : MailDialog.SendEmailListener {
                    override fun onSendEmail(mail: String) {
                        mailAddress = mail
                        // The result comes back through isSendSuccess as 1, which triggers the
                        // label update and the countdown restart.
                        loginViewModel.sendLoginCaptcha(mail)
                        dialog.dismiss()
                    }

                })
                dialog.show(this@VerifyFragment.childFragmentManager, "")
            } else {
                loginViewModel.sendLoginCaptcha()
            }

        }
        // Joins area code and phone with a space, e.g. 44 and 7000 give "44 7000". With no country
        // the text starts with a space.
        binding.phoneNumTv.text = getString(
            R.string.send_ver_phone,
            loginViewModel.countryBean.value?.areaCode?.toString().orEmpty() + " " + loginViewModel.phoneNumber.value
        )
        binding.verifyCodeView.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
                // A null code is submitted as an empty string.
                loginViewModel.mobileCaptchaRegisterLogin(content ?: "")
            }

            override fun onTextChange(view: View?, content: String?) {

            }
        })
        // Starts the first phone-type countdown as soon as the view is built, without waiting for
        // isSendSuccess.
        startTime(0)
    }

    /**
     * The start callback greys out and disables the label, and each tick writes the value it
     * receives. On finish, the first countdown restores a plain blue resend label. From the second
     * on, type 1 shows the mail resend label and type 0 shows the hint with a blue mail part.
     */
    fun startTime(sendType: Int) {
        CountDownUtil.start(1, totalTime, interval, {
            binding.resetTv.setTextColor(resources.getColor(R.color.text_color_5d5f60));
            binding.resetTv.isClickable = false
            if (sendType == 0) {
                binding.resetTv.text = "重新获取($totalTime)"
            } else {
                binding.resetTv.text = "重新获取邮箱验证码($totalTime)"
            }
        }, {
            if (sendType == 0) {
                binding.resetTv.text = "重新获取($it)"
            } else {
                binding.resetTv.text = "重新获取邮箱验证码($it)"
            }
        }, {
            isFirstSend++;
            if (isFirstSend >= 2) {
                if (sendType == 1) {
                    binding.resetTv.text = "重新获取邮箱验证码"
                    binding.resetTv.setTextColor(HRes.getColor(R.color.text_color_0771FF))
                } else {
                    binding.resetTv.text =
                        Html.fromHtml("收取不到验证码，试试<font color=#0771FF>邮箱验证码</font>")
                }
            } else {
                binding.resetTv.text = "重新获取"
                binding.resetTv.setTextColor(resources.getColor(R.color.text_color_0771FF));
            }
            binding.resetTv.isClickable = true
        })
    }

    override fun onPause() {
        // Drops any partly typed code when the screen pauses.
        binding.verifyCodeView.setEmpty()
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops countdown id 1 so its callbacks no longer write to this view's binding.
        CountDownUtil.cancel(1)
        KeyboardHelper.hide(binding.root)
        super.onDestroyView()
    }
}
