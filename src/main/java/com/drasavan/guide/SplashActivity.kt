package com.drasavan.guide

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocationClient
import com.drasavan.guide.base.PrivatePolicyDialog
import com.drasavan.guide.base.SecondPolicyDialog
import com.drasavan.guide.base.utils.CCSharedPre
import com.drasavan.guide.data.Constants
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.ui.login.LoginActivity
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.splash.SplashViewModel
import com.cyverix.devkit.base.HActivityParent
import kotlinx.coroutines.launch

/**
 * Launcher. Asks for the privacy policy until it is agreed (declining twice quits), keeps the skipParam of an
 * hbcg://app.drasavan.com link for MainActivity, then opens MainActivity for a signed-in user, else LoginActivity.
 */
class SplashActivity : HActivityParent() {
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        lifecycleScope.launch {
            viewModel.splashTxt.collect { findViewById<TextView>(R.id.splash_txt).text = it }
        }
        viewModel.setTxt(getString(R.string.app_name))
        val skipParam = intent.getStringExtra(Constants.SKIP_PARAM) ?: intent.data?.getQueryParameter(Constants.SKIP_PARAM)
        if (!skipParam.isNullOrEmpty()) {
            CCSharedPre.saveString(Constants.SKIP_PARAM, skipParam)
        }
        if (UserLocal.agreement == null) showPolicy() else next()
    }

    private fun showPolicy() {
        PrivatePolicyDialog.newInstance().apply { isCancelable = false }.show(supportFragmentManager, null,
            object : PrivatePolicyDialog.ReadListener {
                override fun read() = agree()
            },
            object : PrivatePolicyDialog.CloseListener {
                override fun close() {
                    SecondPolicyDialog.newInstance().apply { isCancelable = false }.show(supportFragmentManager, null,
                        object : SecondPolicyDialog.ReadListener {
                            override fun read() = agree()
                        })
                }
            })
    }

    private fun agree() {
        UserLocal.agreement = UserLocal.agreement ?: ConfigureBean()
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        next()
    }

    private fun next() {
        val target = if (UserLocal.user?.ut.isNullOrEmpty()) LoginActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, target))
        finish()
    }
}
