/*
 * Runs the password login screen. It reads and writes the activity-scoped LoginViewModel, which
 * carries the agreement configuration, the chosen country and the phone number. The view is
 * inflated first, then listeners are wired in initView, then observers in initObserve. Observers
 * render agreement text and country labels as the shared values change. The login button checks
 * the form locally before handing the phone number and password to the view model.
 */
package com.drasavan.guide.ui.login.fragment

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.drasavan.guide.R
import com.drasavan.guide.base.core.BaseFragment
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.databinding.FragmentPasswordBinding
import com.drasavan.guide.ui.login.ChooseCountryActivity
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.viewmodel.LoginViewModel
import com.drasavan.guide.util.singleClick
import com.mpaas.nebula.adapter.api.MPNebula
import com.cyverix.devkit.utils.HToast

class PasswordFragment : BaseFragment() {
    private lateinit var binding: FragmentPasswordBinding
    /**
     * Scoped to the host activity, so this fragment reads and writes the same configureBean,
     * countryBean, curtType and phoneNumber instances as anything else using that activity's
     * LoginViewModel.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    // true while the password is shown in plain text
    private var isHide = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
    }

    private fun initObserve() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // re-renders the agreement, replacing the cached text that initView may already have
        // shown.
        loginViewModel.configureBean.observe(viewLifecycleOwner) {
            showAgreement(it)
        }
        loginViewModel.countryBean.observe(viewLifecycleOwner){
            if (it?.areaCode == null) return@observe // none chosen yet: the hint shows
            binding.cityNameTv.text = it.countryName + " - " + it.cityName
            binding.areCodeTv.text =  "+"+it.areaCode
        }
    }



    private fun initView() {
        // Shows the cached agreement right away, so the text appears before configureBean emits
        // anything.
        if (UserLocal.agreement != null){
            showAgreement(UserLocal.agreement)
        }
        binding.verifyTv.singleClick {
            // Only sets the shared curtType to 1; this fragment does not navigate by itself.
            loginViewModel.curtType.value = 1
        }
        binding.hidePasswordIv.singleClick {
            isShowPassword()
        }
        binding.phoneAgreeChLayout.setOnClickListener {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }
        binding.phoneInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the phone field drives the button background: empty text gives the white shape,
            // and any character gives the yellow one. The password is checked only when the button
            // is tapped.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.loginTv.setBackgroundResource(R.drawable.shape_write_rec_12)
                } else {
                    binding.loginTv.setBackgroundResource(R.drawable.shape_yellow_rec_12)
                }
            }
        })

        binding.forgetPasswordTv.singleClick {
            val bundle = Bundle()
            bundle.putString("page", "/personalCenter/resetPassword/resetPassword")
            // Area code and country name are URI-encoded before they are joined into the query. If
            // no country has been chosen, both values are empty strings.
            bundle.putString("query","CClxAppVersion=10.0.11&areaCode="+ Uri.encode(loginViewModel.countryBean.value?.areaCode?.toString() ?: "") +"&countryName="+ Uri.encode(loginViewModel.countryBean.value?.countryName?.toString() ?: ""))
            MPNebula.startApp("9000000000000002", bundle)
        }

        binding.loginTv.singleClick {
            // The checks run in a fixed order: agreement checkbox, then phone, then password. The
            // first one that fails shows a toast and stops. The phone number is written to the
            // view model before login is called.
            if (!binding.checkbox.isChecked){
                HToast.show("请勾选用户协议")
                return@singleClick
            }
            val phone = binding.phoneInputEt.text.toString()
            val password = binding.passwordInputEt.text.toString()
            if (phone.isEmpty()) {
                HToast.show("请先输入手机号")
                return@singleClick
            }
            if (password.isEmpty()){
                HToast.show("请先输入密码")
                return@singleClick
            }
            loginViewModel.phoneNumber.value = phone
            loginViewModel.login(password)
        }
        binding.areCodeTv.setOnClickListener {
            ChooseCountryActivity.start(activity)
        }
        binding.cityNameTv.setOnClickListener {
            ChooseCountryActivity.start(activity)
        }

    }

    /**
     * Null-safe throughout. A null bean or a null field leaves the matching text view unchanged.
     */
    private fun showAgreement(configureBean: ConfigureBean?) {
        configureBean?.privacyPolicy?.let {
            binding.privacyPolicyTv.loadRichText(it)
        }
        configureBean?.customerService?.let {
            binding.customerTv.loadRichText(it)
        }
    }

    /**
     * Switches between plain and masked display, changing the eye icon to match each time.
     */
    private fun isShowPassword(){
        if (!isHide){
            binding.hidePasswordIv.setImageResource(R.mipmap.open_eye)
            binding.passwordInputEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            isHide = true
        }else{
            binding.hidePasswordIv.setImageResource(R.mipmap.close_eye)
            binding.passwordInputEt.transformationMethod = PasswordTransformationMethod.getInstance()
            isHide = false
        }
        // Puts the cursor after the last character once the display mode changes. For example,
        // with "abc12" the call is setSelection(5), so typing carries on at the end.
        binding.passwordInputEt.text.toString().length.apply {
            binding.passwordInputEt.setSelection(this)
        }
    }

}
