/*
 * Runs a three-step sign-in screen whose current step is the integer in viewModel.curtType. The
 * curtType observer swaps the phone (1), verify (2) or password (3) fragment, all held by the view
 * model, into contentFl. The loginBean result picks the next route: fetch account info, open
 * InviteActivity, or call join. Any isAccount emission opens MainActivity and finishes this
 * screen. The country for the phone step is resolved again on each resume, from the intent's JSON
 * extra, then stored country data, then a default CountryBean.
 */
package com.drasavan.guide.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.MainActivity
import com.drasavan.guide.R
import com.drasavan.guide.base.core.BaseActivity
import com.drasavan.guide.base.utils.CclxSharedPreferences
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.databinding.ActivityLoginBinding
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.viewmodel.LoginViewModel
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HToast

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    private var fragmentManager: FragmentManager = supportFragmentManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initObserve wires the step, route and account observers, and initView then sets step 1,
        // which the curtType observer turns into the phone fragment.
        initObserve()
        initView()
        initRequest()
        // Saves an empty string under USER_INFO every time the activity is created.
        CclxSharedPreferences.getInstance().saveValue("USER_INFO", "")
    }

    private fun initRequest() {
        viewModel.requestConfigureData()
    }

    private fun initObserve() {
        // Every step change, whether from the fragments or from back(), reaches changeView through
        // this observer.
        viewModel.curtType.observe(this) {
            changeView(it)
        }
        viewModel.requestConfigureData()
        viewModel.loginBean.observe(this) {
            // A finished registration (register false, completeRegister true) needs providerId to
            // fetch account info; without it a toast is shown and the screen stays on the current
            // step.
            if (!it.register && it.completeRegister) {
                if (it.providerId.isNullOrEmpty()) {
                    HToast.show("未获取登录信息")
                } else {
                    viewModel.imAccountInfo(it.providerId!!)
                }
            } else if (it.haveInvitation) {
                // The invitation route hands over the current country and phone number and closes
                // this screen.
                InviteActivity.start(
                    this,
                    viewModel.countryBean.value,
                    viewModel.phoneNumber.value
                )
                finish()
            } else {
                // Every remaining case calls join with providerId as it is, which may be null.
                viewModel.join(it.providerId)
            }
        }
        // The emitted value is not inspected; any emission leads to MainActivity.
        viewModel.isAccount.observe(this) {
            jumpToMainActivity()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onResume follows onNewIntent, so replacing the intent here lets initCountryDefault read
        // the new country extra instead of the old one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        initCountryDefault()
    }

    private fun initCountryDefault() {
        var bean = GsonUtil.getInstance()
            .parseJsonWithGson(intent?.getStringExtra(COUNTRY_BEAN), CountryBean::class.java)
        if (bean == null) {
            if (UserLocal.getCountryData() != null) {
                bean = UserLocal.getCountryData()
            } else {
                bean = CountryBean()
            }
        }
        // postValue applies the bean on the main thread later, not before this method returns.
        viewModel.countryBean.postValue(bean)
    }

    private fun initView() {
        viewModel.curtType.value = 1
        binding?.backIv?.setOnClickListener {
            back()
        }
    }


    private fun changeView(type: Int) {
        when (type) {
            1 -> {
                val transaction = fragmentManager.beginTransaction()
                // replace keeps a single step fragment in contentFl, and the same view-model
                // instances are reused on each swap; any step number other than 1 to 3 leaves the
                // content unchanged.
                transaction.replace(R.id.contentFl, viewModel.phoneFragment)
                transaction.commitAllowingStateLoss()
            }
            2 -> {
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.contentFl, viewModel.verifyFragment)
                transaction.commitAllowingStateLoss()
            }
            3 -> {
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.contentFl, viewModel.passwordFragment)
                transaction.commitAllowingStateLoss()
            }
        }

    }


    private fun jumpToMainActivity() {
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        finish()
    }

    private fun back() {
        // Steps 2 and 3 both return straight to step 1; for example, back on the password step (3)
        // shows the phone step, while back on step 1 closes the screen.
        if (viewModel.curtType.value == 2 || viewModel.curtType.value == 3) {
            viewModel.curtType.value = 1
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Only step 1 falls through to the default back behavior.
        if (viewModel.curtType.value == 2 || viewModel.curtType.value == 3) {
            back()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Extra key for the JSON form of CountryBean that initCountryDefault reads.
         */
        var COUNTRY_BEAN: String = "countryBean"
        fun start(fa: Activity?, tempCountryBean: CountryBean? = null) {
            val intent = Intent(fa, LoginActivity::class.java)
            // The country travels as a JSON string produced by GsonUtil, not as a Parcelable.
            intent.putExtra(COUNTRY_BEAN, GsonUtil.getInstance().toJson(tempCountryBean))
            // With a null activity nothing is started.
            fa?.startActivity(intent)
        }

        /**
         * Signed out elsewhere (token expired, another device): the stored user is cleared, the
         * reason is shown and sign-in opens again with the last country.
         */
        fun startLogout(fa: Activity?, tempCountryBean: CountryBean?, text: String?) {
            UserLocal.user = null
            if (!text.isNullOrEmpty()) HToast.show(text)
            start(fa, tempCountryBean)
        }
    }
}
