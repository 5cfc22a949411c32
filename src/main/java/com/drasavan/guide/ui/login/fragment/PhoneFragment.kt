/*
 * Runs the phone-number login screen. It reads and writes state in a LoginViewModel shared with
 * the host activity. Country labels, the agreement text and the move away from this screen after a
 * send all follow that ViewModel's LiveData. The verify button stores the typed number and asks
 * the ViewModel to send a login captcha, but only once the agreement checkbox is ticked. Agreement
 * and help text are drawn first from UserLocal's cached copy and then from each configureBean
 * emission.
 */
package com.drasavan.guide.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.drasavan.guide.R
import com.drasavan.guide.base.core.BaseFragment
import com.drasavan.guide.base.utils.CclxCEHelper
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.databinding.FragmentPhoneBinding
import com.drasavan.guide.ui.login.ChooseCountryActivity
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.viewmodel.LoginViewModel
import com.drasavan.guide.util.singleClick
import com.cyverix.devkit.utils.HToast

class PhoneFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPhoneBinding

    /**
     * Holds the last country that had an area code, and is copied into UserLocal.countryData.
     */
    private var tempCountryBean: CountryBean? = null

    /**
     * Scoped to the activity, so the host and other fragments see the same curtType, phoneNumber
     * and countryBean.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPhoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CclxCEHelper.click("LoginPage_pv")
        // initView runs first so the cached agreement shows at once. The configureBean observer
        // added next can then overwrite it.
        initView()

        initObserve()

    }

    private fun initObserve() {
        loginViewModel.countryBean.observe(viewLifecycleOwner) {
            // A null country, or none chosen yet (no area code: the hint shows), leaves the
            // previous labels and the stored UserLocal.countryData unchanged.
            if (it?.areaCode != null) {
                binding.cityNameTv.text = it.countryName + " - " + it.cityName
                binding.areCodeTv.text = "+" + it.areaCode
                tempCountryBean = it
                UserLocal.countryData = tempCountryBean
            }
        }

        binding.phoneAgreeChLayout.setOnClickListener {
            binding.isAgreeCb.isChecked = !binding.isAgreeCb.isChecked
            CclxCEHelper.click("LoginPage_Agreement_click")
        }

        loginViewModel.configureBean.observe(viewLifecycleOwner) {

            showAgreement(it)
        }

        // Any emission sets curtType to 2, whatever its value, including false or null.
        loginViewModel.isSendSuccess.observe(viewLifecycleOwner) {
            loginViewModel.curtType.value = 2
        }

    }

    private fun initView() {
        UserLocal.getAgreement()?.let {
            showAgreement(it)
        }

        binding.passwordTv.singleClick {
            loginViewModel.curtType.value = 3
            CclxCEHelper.click("LoginPage_PasswordLogin_click")
        }

        // An unticked checkbox shows a toast and sends nothing. Empty input does nothing at all.
        // Otherwise phoneNumber is set before sendLoginCaptcha is called.
        binding.getVerify.singleClick {
            CclxCEHelper.click("LoginPage_ObtainCode_click")
            if (binding.isAgreeCb.isChecked) {
                if (!binding.phoneInputEt.text.isNullOrEmpty()) {
                    var input = binding.phoneInputEt.text.toString()
                    loginViewModel.phoneNumber.value = input
                    loginViewModel.sendLoginCaptcha()
                }
            } else {
                HToast.show("请勾选用户协议")
            }
        }

        binding.phoneInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only emptiness is checked: any non-empty text, even one character, switches to the
            // black and yellow styling.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                if (isEmpty) {
                    binding.getVerify.setBackgroundResource(R.drawable.shape_write_rec_12)
                    binding.baseInputLl.setBackgroundResource(R.drawable.shape_gray_16)
                } else {
                    binding.baseInputLl.setBackgroundResource(R.drawable.shape_black_16)
                    binding.getVerify.setBackgroundResource(R.drawable.shape_yellow_rec_12)
                }
            }

        })


        // Both labels open the country chooser. The labels change only through the countryBean
        // observer, not here.
        binding.areCodeTv.setOnClickListener {
            ChooseCountryActivity.start(activity)
        }

        binding.cityNameTv.setOnClickListener {
            ChooseCountryActivity.start(activity)
        }

    }

    /**
     * Each field is handled on its own. A null bean or a null field leaves that view's current
     * content in place.
     */
    private fun showAgreement(configureBean: ConfigureBean?) {
        configureBean?.privacyPolicy?.let {
            binding.wevView.loadRichText(it)
        }
        configureBean?.customerService?.let {
            binding.customerTv.loadRichText(data = it, callback = {
                CclxCEHelper.click("LoginPage_NeedHelp_click")
            })
        }
    }
}
