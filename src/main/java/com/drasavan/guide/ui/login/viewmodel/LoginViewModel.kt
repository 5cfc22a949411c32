/*
 * Runs a phone login flow. It keeps the chosen country, phone number and captcha uid as shared
 * state, sends captcha and login requests through ILoginService, and saves the returned LoginBean
 * through UserLocal and IMRepository. Order matters: countryBean and phoneNumber must be set
 * first, and sendLoginCaptcha must fill uid before mobileCaptchaRegisterLogin sends it. After
 * login, join, detailUser and queryRegInfo refresh the stored user, and when a provider id comes
 * back imAccountInfo ties that id to the stored user and requests the IM account. Results reach
 * the screens through LiveData fields.
 */
package com.drasavan.guide.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.ILoginService
import com.drasavan.guide.data.api.request.CaptchaRequest
import com.drasavan.guide.data.api.request.LoginRequest
import com.drasavan.guide.data.repository.IMRepository
import com.drasavan.guide.ui.login.fragment.PasswordFragment
import com.drasavan.guide.ui.login.fragment.PhoneFragment
import com.drasavan.guide.ui.login.fragment.VerifyFragment
import com.drasavan.guide.ui.login.response.CaptchaBean
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.response.LoginBean
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.HNetCallBack
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.net.RootBean
import com.cyverix.devkit.utils.HToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : HViewModel() {
    var countryBean = MutableLiveData<CountryBean>()
    var curtType = MutableLiveData<Int>()
    var phoneNumber:MutableLiveData<String> = SingleLiveEvent()
    /**
     * Empty until a captcha reply carries a uid; mobileCaptchaRegisterLogin sends whatever is held
     * here, so calling it before a successful send submits "".
     */
    var uid:String = ""
    /**
     * Tells observers where the captcha went: 1 for mail, 0 for the phone number.
     */
    var isSendSuccess: MutableLiveData<Int> = SingleLiveEvent()
    var isVerifyError = MutableLiveData<Boolean>()
    var isLoginError = MutableLiveData<Boolean>()

    var loginBean = MutableLiveData<LoginBean>()
    var isAccount = MutableLiveData<Boolean>()
    var configureBean: MutableLiveData<ConfigureBean> = SingleLiveEvent()

    /**
     * Built together with the ViewModel, so the same fragment instances are reused for as long as
     * it lives.
     */
    var phoneFragment = PhoneFragment()
    var verifyFragment = VerifyFragment()
    var passwordFragment = PasswordFragment()

    var imRepository = IMRepository()

    fun requestConfigureData() {
        viewModelScope.launch(Dispatchers.IO) {
            Net.of(ILoginService::class.java).queryConfigureData()
                .enqueue(object : HNetCallBack<RootBean<ConfigureBean>>() {
                    override fun onSuccess(data: RootBean<ConfigureBean>?) {
                        data?.run {
                            // postValue works from any thread, unlike setting value, which is why
                            // it is used inside the callback.
                            configureBean.postValue(this.data)
                            UserLocal.setAgreement(this.data)
                        }
                    }

                })
        }
    }

    //发送登录验证码（邮箱为空时发往手机号）
    fun sendLoginCaptcha(mail:String? = "", token:String? = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // An unset country or phone becomes "", while mail and token go through as given, so
            // an empty mail sends the code to the phone.
            val req = CaptchaRequest(countryBean.value?.areaCode ?: "", mail, phoneNumber.value ?: "", token)
            Net.of(ILoginService::class.java).sendLoginCaptcha(req)
                .enqueue(object : HNetCallBack<RootBean<CaptchaBean>>() {
                    override fun onSuccess(data: RootBean<CaptchaBean>?) {
                        // A reply without a payload or uid shows its message and signals nothing.
                        uid = data?.data?.uid?.toString() ?: run {
                            data?.message?.let {
                                HToast.show(it)
                            }
                            // Because run is inline, this return leaves onSuccess itself, skipping
                            // the flag and the success toast below.
                            return
                        }
                        isSendSuccess.value = if(!mail.isNullOrEmpty()) 1 else 0
                        HToast.show("发送成功")
                    }

                })
        }
    }

    /**
     * Logs in or registers with the captcha, using uid from sendLoginCaptcha plus the area, city
     * and country fields of countryBean.
     */
    fun mobileCaptchaRegisterLogin(captcha:String) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            Net.of(ILoginService::class.java).mobileCaptchaRegisterLogin(
                LoginRequest(
                    UserLocal.getAccessKey(),
                    countryBean.value?.areaCode,
                    captcha,
                    countryBean.value?.cityName,
                    countryBean.value?.countryName,
                    null,
                    phoneNumber.value,
                    uid,
                    countryBean.value?.cityId,
                    countryBean.value?.countryId)
            ).enqueue(object : HNetCallBack<RootBean<LoginBean>>() {
                override fun onSuccess(data: RootBean<LoginBean>?) {
                    loading.postValue(false)
                    data?.data?.let {
                        // The reply lacks the access key and token fields the app reads, so ak is
                        // filled from local storage and ut copies userToken before saving.
                        it.ak = UserLocal.getAccessKey()
                        it.ut = it.userToken
                        UserLocal.setUser(data.data)
                        imRepository.saveLoginBean(true)
                        // Posts what UserLocal returns after setUser rather than the reply, so
                        // observers get the stored user object.
                        loginBean.postValue(UserLocal.getUser())
                    } ?: run {
                        // A reply without a payload counts as a wrong code, so the verify screen
                        // is flagged as well as shown the server message.
                        isVerifyError.value = true
                        data?.message?.let {
                            HToast.show(it)
                        }
                    }
                }

                // Network failures also flag a verify error and stop loading; the base class still
                // decides the return value.
                override fun onFailed(throwable: Throwable?): Boolean {
                    isVerifyError.value = true
                    loading.postValue(false)
                    return super.onFailed(throwable)
                }

            })
        }
    }


    /**
     * Password login with the same success path as the captcha login. A reply without a payload
     * only shows the message; isLoginError is set only in onFailed.
     */
    fun login(password: String) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            Net.of(ILoginService::class.java)
                .login(countryBean.value?.areaCode, phoneNumber.value,password)
                .enqueue(object : HNetCallBack<RootBean<LoginBean>>() {
                    override fun onSuccess(data: RootBean<LoginBean>?) {
                        data?.data?.let {
                            it.ak = UserLocal.getAccessKey()
                            it.ut = it.userToken
                            UserLocal.setUser(data.data)
                            imRepository.saveLoginBean(true)
                            loginBean.postValue(UserLocal.getUser())
                        } ?: run {
                            data?.message?.let {
                                HToast.show(it)
                            }
                        }
                        // Runs after both branches so loading always ends on a reply.
                        loading.postValue(false)
                    }

                    override fun onFailed(throwable: Throwable?): Boolean {
                        isLoginError.value = true
                        loading.postValue(false)
                        return super.onFailed(throwable)
                    }

                })
        }
    }


    /**
     * Does nothing when providerId is null. On success the reply is merged into the stored user,
     * and if it carries a providerId the IM account step follows.
     */
    fun join(providerId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            providerId?.run {
                Net.of(ILoginService::class.java)
                    .join(providerId)
                    .enqueue(object : HNetCallBack<RootBean<LoginBean>>() {
                        override fun onSuccess(data: RootBean<LoginBean>?) {
                            val bean = data?.data
                            if (bean != null) {
                                updateUserDetail(bean)
                                bean.providerId?.run {
                                    imAccountInfo(this)
                                }
                            } else {
                                data?.message?.let {
                                    HToast.show(it)
                                }
                            }

                        }
                    })
            }
        }
    }

    /**
     * Refreshes the stored user from the server by its providerId; with no stored user or no
     * providerId no request is made.
     */
    fun detailUser() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val user = UserLocal.getUser()
                if (user?.providerId != null) {
                    Net.of(ILoginService::class.java)
                        .userDetail(user.providerId!!)
                        .enqueue(object : HNetCallBack<RootBean<LoginBean>>() {
                            override fun onSuccess(data: RootBean<LoginBean>?) {
                                val bean = data?.data
                                if (bean != null) {
                                    updateUserDetail(bean)
                                    bean.providerId?.run {
                                        imAccountInfo(this)
                                    }
                                } else {
                                    data?.message?.let {
                                        HToast.show(it)
                                    }
                                }

                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies each profile field from the reply onto the stored user. With no stored user every
     * copy is skipped, but saveLoginBean(false) still runs.
     */
    internal fun updateUserDetail(lb: LoginBean) {
        //用接口返回的信息更新本地用户
        UserLocal.getUser()?.auditStatus = lb.auditStatus
        UserLocal.getUser()?.completeRegister = lb.completeRegister
        UserLocal.getUser()?.contactMobile = lb.contactMobile
        UserLocal.getUser()?.contactName = lb.contactName
        UserLocal.getUser()?.effectStatus = lb.effectStatus
        UserLocal.getUser()?.haveInvitation = lb.haveInvitation
        UserLocal.getUser()?.providerName = lb.providerName
        UserLocal.getUser()?.providerNo = lb.providerNo
        UserLocal.getUser()?.register = lb.register
        UserLocal.getUser()?.roleIntention = lb.roleIntention
        UserLocal.getUser()?.roleType = lb.roleType
        UserLocal.getUser()?.showReleaseBtn = lb.showReleaseBtn
        UserLocal.getUser()?.studioAvatar = lb.studioAvatar
        UserLocal.getUser()?.studioId = lb.studioId
        UserLocal.getUser()?.studioName = lb.studioName
        UserLocal.getUser()?.studioNo = lb.studioNo
        UserLocal.getUser()?.studioResideCity = lb.studioResideCity
        // providerId is overwritten last, so a null in the reply clears the stored one.
        UserLocal.getUser()?.providerId = lb.providerId

        imRepository.saveLoginBean(false)
    }

    /**
     * Returns a new LiveData at once and fills it later; callers must observe the returned object,
     * not loginBean.
     */
    fun queryRegInfo(providerId: String?): MutableLiveData<LoginBean> {
        val data = MutableLiveData<LoginBean>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                providerId?.run {
                    val result = Net.of(ILoginService::class.java)
                        .queryRegisterInfo(providerId)
                    // Here the call is made and parsed inside the coroutine instead of enqueued; a
                    // null parse posts nothing.
                    val loginBean = result.parse()
                    loginBean?.run {
                        // Only a fully registered account with a providerId gets its IM account
                        // set up, and that happens before the data is posted.
                        if (this.completeRegister && this.providerId != null) {
                            imAccountInfo(this.providerId!!)
                        }
                        data.postValue(loginBean)
                    }
                }
            } catch (e: Exception) {
                // Any exception is turned into a toast of its message; one without a message is
                // dropped silently.
                e.message?.run {
                    HToast.show(this)
                }
            }
        }
        return data
    }

    fun imAccountInfo(providerId: String){
        // The stored user's userId becomes the providerId before the IM account request, which
        // runs regardless of whether a stored user exists.
        UserLocal.getUser()?.userId = providerId
        imRepository.netImAccount()
        isAccount.postValue(true)
    }
}
