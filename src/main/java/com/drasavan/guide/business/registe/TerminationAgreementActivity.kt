/*
 * Shows a termination screen with two actions: one opens the customer-service page, the other logs
 * the user out. Logout observes the LiveData returned by LogoutViewModel.logout on this activity's
 * lifecycle. On each emission it clears the Unicorn user info, runs the local logout, closes
 * activities through ApplicationBase, routes to the login screen and finishes.
 */
package com.drasavan.guide.business.registe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.drasavan.guide.business.login.viewmodel.LogoutViewModel
import com.drasavan.guide.composite.utils.LoginUtils
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.core.base.BaseActivity
import com.drasavan.guide.core.utils.UnicornUtils
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.databinding.ActivityTerminationAgreementBinding
import com.qiyukf.unicorn.api.Unicorn
import com.alibaba.android.arouter.launcher.ARouter

class TerminationAgreementActivity : BaseActivity() {

    var activityTerminationAgreementBinding: ActivityTerminationAgreementBinding? = null

    var viewModel: LogoutViewModel? = null

    private fun gotoLogin() {
        LoginUtils.onLogout()
        // Activities are closed before the login route starts, so the login screen ends up as the
        // only screen left.
        ApplicationBase.quiteActivity()
        ARouter.getInstance().build("/login/activity").addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        ).navigation()
        finish()
    }


    private fun logout() {

        // viewModel stays null until the end of onCreate, and the safe calls make the tap do
        // nothing if it or the returned LiveData is null; the observer reacts to any emitted
        // value.
        viewModel?.logout(UserLocal.getUserId(), this)?.observe(this@TerminationAgreementActivity) {

            Unicorn.setUserInfo(null)

            gotoLogin()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTerminationAgreementBinding =
            ActivityTerminationAgreementBinding.inflate(LayoutInflater.from(this))
        setContentView(activityTerminationAgreementBinding?.root)

        activityTerminationAgreementBinding?.terminationCustomerService?.setOnClickListener {
            UnicornUtils.routeServicePage(this@TerminationAgreementActivity)
        }
        activityTerminationAgreementBinding?.terminationLogout?.setOnClickListener {
            logout()
        }

        // Taps can only happen after onCreate returns, so the view model is set before logout()
        // can run.
        viewModel = ViewModelProvider(this).get(LogoutViewModel::class.java)
    }
}
