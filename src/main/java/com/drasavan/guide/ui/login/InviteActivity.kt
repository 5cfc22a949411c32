/*
 * Takes a country and phone number from the launching intent, asks InviteViewModel for an
 * invitation, and shows each one it emits in a dialog whose accept and reject buttons call back
 * into that view model. The isAccept result is handed to a second view model, LoginViewModel. A
 * rejection joins with the stored user's providerId and an acceptance fetches user details. When
 * LoginViewModel reports an account, MainActivity is opened. A successful result finishes this
 * activity.
 */
package com.drasavan.guide.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.drasavan.guide.MainActivity
import com.drasavan.guide.base.core.BaseActivity
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.databinding.ActivityInviteBinding
import com.drasavan.guide.ui.login.dialog.InviteDialog
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.viewmodel.InviteViewModel
import com.drasavan.guide.ui.login.viewmodel.LoginViewModel
import com.drasavan.guide.util.GsonUtil

class InviteActivity : BaseActivity<InviteViewModel, ActivityInviteBinding>() {


    private val loginViewModel by viewModels<LoginViewModel>()

    companion object {
        var COUNTRY_BEAN: String = "countryBean"
        var PHONE_NUM: String = "phoneNum"
        // The country bean travels as a Gson JSON string extra; nothing starts if activity is
        // null.
        fun start(activity: Activity?, tempCountryBean: CountryBean?, phoneNum: String?) {
            val intent = Intent(activity, InviteActivity::class.java)
            intent.putExtra(
                COUNTRY_BEAN,
                GsonUtil.getInstance().toJson(tempCountryBean)
            )
            intent.putExtra(PHONE_NUM, phoneNum)
            activity?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Parsing may give null, in which case a null area code is passed on.
        val countryBean = GsonUtil.getInstance()
            .parseJsonWithGson(intent.getStringExtra(LoginActivity.COUNTRY_BEAN), CountryBean::class.java)
        val phoneNum = intent.getStringExtra(PHONE_NUM)
        // Requesting before observing loses nothing, since LiveData gives an observer the latest
        // value once it becomes active.
        viewModel.inviteList(countryBean?.areaCode, phoneNum)
        initObserve()
    }

    private fun initObserve() {
        viewModel.result.observe(this, {
            if (it.isSuccess) {
                finish()
            }
        })
        viewModel.inviteBean.observe(this, {
            // A new dialog is built and shown for every emitted invitation.
            val dialog = InviteDialog.newInstance()
            dialog.setInviteBean(it)
            dialog.show(supportFragmentManager)
            dialog.setListener(object  : InviteDialog.InviteListener{
                override fun onAccept(invitationId: String) {
                    viewModel.acceptInvite(invitationId)
                }
                override fun onReject(invitationId: String) {
                    viewModel.rejectInvite(invitationId)
                }
            })
        })
        viewModel.isAccept.observe(this,{
            if(!it){
                // If no user is stored locally, join is skipped.
                UserLocal.getUser()?.let { it1 -> loginViewModel.join(it1.providerId) }
            }else{
                loginViewModel.detailUser()
            }
        })
        loginViewModel.isAccount.observe(this, Observer<Boolean> {
            if (it) {
                // This activity stays on the back stack, and a false value does nothing.
                val intent = Intent(this@InviteActivity, MainActivity::class.java)
                startActivity(intent)
            }
        })
    }

}
