/*
 * Runs the app's main screen, where a bottom tab bar switches among one fragment per tab. Each
 * fragment is added once, kept in a map by appId, and afterwards only shown or hidden. onCreate
 * sets up the IM client's callbacks, global network error handling and event-bus observers, starts
 * an upgrade check, and builds the tab fragments before showing the first one. Sign-out requests
 * from API error 10012, an expired user signature or a kick from another device all go through
 * logoutHim, which clears UserLocal.user and opens login. Upgrade download callbacks post their
 * states to mainHandler, so only the main thread touches the progress dialog.
 */
package com.drasavan.guide

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants
import com.alipay.mobile.framework.MicroApplicationContext
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.garravex.im.HIM
import com.garravex.im.HbcConversationFragment
import com.garravex.im.ui.report.ReportActivity
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.base.core.BaseActivity
import com.drasavan.guide.base.utils.AppHelper
import com.drasavan.guide.base.utils.CCSharedPre
import com.drasavan.guide.base.utils.CclxCEHelper
import com.drasavan.guide.base.widget.ZVersionDialog
import com.drasavan.guide.data.Constants
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.bean.MapPointBean
import com.drasavan.guide.data.repository.IMRepository
import com.drasavan.guide.databinding.ActivityMainBinding
import com.drasavan.guide.mpaas.CheckAppOffline
import com.drasavan.guide.mpaas.HBCH5NotificationKeys
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.drasavan.guide.push.PushDispatcher
import com.drasavan.guide.ui.MainViewModel
import com.drasavan.guide.ui.bottomTab.BottomTabFragment
import com.drasavan.guide.ui.dialog.CommonDialog
import com.drasavan.guide.ui.dialog.NotificationBottomDialog
import com.drasavan.guide.ui.dialog.VersionDialog
import com.drasavan.guide.ui.login.InviteActivity
import com.drasavan.guide.ui.login.LoginActivity
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.response.LoginBean
import com.drasavan.guide.ui.login.viewmodel.LoginViewModel
import com.drasavan.guide.ui.main.initMainConfig
import com.drasavan.guide.ui.map.MapActivity
import com.drasavan.guide.ui.offlinePkg.ARG_PARAME_DATA
import com.drasavan.guide.ui.offlinePkg.OfflinePkgFragment
import com.drasavan.guide.ui.publish.PublishDialog
import com.drasavan.guide.util.NotificationsUtils
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxChatHistoryMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.LocationMessageBean
import com.cyverix.devkit.data.bean.UserBean
import com.cyverix.devkit.net.ApiException
import com.cyverix.devkit.net.HNetGlobleListener
import com.cyverix.devkit.net.NetErrorHelper
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog
import com.cyverix.devkit.utils.HToast
import com.cyverix.devkit.utils.StatusBarUtil
import java.io.Serializable
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Parsed with toInt() when the IM client is initialised in the event_him_login observer, so it
 * must stay a decimal integer string or that call throws NumberFormatException.
 */
private const val TIM_SDK_APP_ID = "0"

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    private val loginViewModel by viewModels<LoginViewModel>()
    private val mainConfigViewModel by viewModels<com.drasavan.guide.ui.main.MainViewModel>()
    /**
     * Maps each tab's appId to its fragment, filled by initOfflineList and read by the tab click
     * handler and showMainPage to decide what to show or hide.
     */
    private val fragments = hashMapOf<String, Fragment>()
    /**
     * One upgrade instance is shared, so the force-exit callback set in fixHuawei10 also applies
     * to the check in checkVersion and the download in showNewVersion.
     */
    internal val mMPUpgrade = MPUpgrade()
    /**
     * Created only when the handler gets -2, and stays null until a download starts, hence the
     * safe calls.
     */
    private var progressDialog: ZVersionDialog? = null
    /**
     * The same instance serves as the fragment for tab appId "10000009" and as the target of
     * restoreConversation after sign-out.
     */
    internal val conversationList = HbcConversationFragment()

    /**
     * Lazy, so one dialog instance is reused by every publish-tab tap.
     */
    private val publishDialog by lazy {
        PublishDialog.newInstance()
    }

    // -2: 显示下载进度框, -1: 关闭进度框, 其他: 更新下载进度
    internal val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so download callbacks on other threads can safely post to it.
        // For example, onProgress(37) sends what = 37, which reaches updateProgress(37).
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -1 -> progressDialog?.dismiss()
                -2 -> {
                    progressDialog = ZVersionDialog(this@MainActivity, R.style.VersionDialog)
                    progressDialog?.show()
                }

                else -> {
                    progressDialog?.updateProgress(msg.what)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the light status bar is set before BaseActivity builds
        // the layout.
        StatusBarUtil.setLightStatusBar(this, true, true)
        super.onCreate(savedInstanceState)
        // IM listeners are registered first, so pushes, kicks and unread counts that arrive during
        // the rest of setup already have handlers.
        initHim()
        initMainConfig(this, mainConfigViewModel)
        fixHuawei10()
        checkVersion()
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationBottomDialog().show(this)
        }
        // The global error listener and bus observers are in place before init() starts any tab
        // content.
        initObserve()
        // Depends on a fragment tagged "bottomTabFragment" existing at this point. The cast throws
        // if the lookup returns null or a different type.
        viewModel.currentTabIndex.observe(this) {
            (supportFragmentManager.findFragmentByTag("bottomTabFragment") as BottomTabFragment).changeTab(it!!)
        }
        init()
    }

    private fun initObserve() {
        NetErrorHelper.globleListener = object : HNetGlobleListener {
            override fun onException(exception: ApiException) {
                // Only code "10012" becomes a forced sign-out. Every other ApiException goes to
                // the default NetErrorHelper.doError handling.
                if (exception.code == "10012") {
                    // Requests fail on worker threads: the notice is shown on the main thread
                    runOnUiThread { logoutHim("您的账号已在其他设备登录，请重新登录") }
                    return
                }
                NetErrorHelper.doError(exception)
            }
        }
        // Resets the shared conversation list whenever a logout event is posted.
        DataBus.with<String>("event_user_logout").observe(this) {
            conversationList.restoreConversation()
        }
        // Not sticky: a later main screen must not replay an earlier sign-out
        DataBus.with<Bundle>(HBCH5NotificationKeys.EVENT_LOGOUT, false).observe(this) {
            // Clears the stored user only when one is set, so a repeated event does nothing.
            if (UserLocal.user != null) UserLocal.user = null
        }
        DataBus.with<UserBean>("event_him_login").observe(this) {
            // If no user is stored, the apply block is skipped and the IM client is not
            // initialised.
            UserLocal.user?.apply {
                HIM.uStudioId = studioId
                HIM.init(application, TIM_SDK_APP_ID.toInt(), imId, imToken) { code, desc ->
                    HLog.d("TIM-注册IM回调：$code, $desc")
                    // Only result code 0 counts as success. Listeners on event_him_login_success
                    // are told then and not on failure.
                    if (code == 0) DataBus.with<String>("event_him_login_success").postValue("")
                }
            }
        }
    }

    private fun initHim() {
        HIM.setOnCardClickListener { url ->
            HLog.d("TIM-点击卡片回调：$url")
            // Card taps are routed by URL through PushDispatcher, the same router used for push
            // messages.
            PushDispatcher.gotoRouterPages(this, url)
        }
        HIM.setOnChatHistoryClickListener {
            jumpHistoryH5(it)
        }
        HIM.setOnLocationClickListener {
            jumpLocationH5(it)
        }
        HIM.setOnLocationPoiListQuery { location, searchText, listener ->
            lifecycleScope.launch {
                // The POI lookup runs on IO and the result is delivered on the lifecycle scope.
                // The empty catch means a failed lookup ends the flow without calling the
                // listener.
                IMRepository().netPoiNearList(location, searchText).flowOn(IO).catch {
                }.collect {
                    listener.onResult(it)
                }
            }
        }
        HIM.setOnConfigCreateQuery { callback ->
            lifecycleScope.launch {
                // Every value the create-flag flow emits is passed on, and collection stops when
                // the activity's lifecycle scope is cancelled.
                viewModel.queryCreateFlag().collect {
                    callback.onResult(it)
                }
            }
        }
        HIM.setOnPushListener {
            HLog.d("TIM-Push拦截回调：$it")
            // Online and offline pushes take the same PushDispatcher path, so both open the same
            // pages.
            PushDispatcher.handlePush(this, it)
        }
        HIM.setOnOfflinePushListener {
            HLog.d("TIM-Push离线回调：$it")
            PushDispatcher.handlePush(this, it)
        }
        HIM.setOnUnreadMessageCountListener {
            // Each unread-count change updates the badge on tab position 1.
            postBadge(it)
        }
        HIM.setOnUserSigExpired {
            logoutHim("您的身份验证已过期，请重新登录")
        }
        HIM.setOnKickedOffline {
            logoutHim("您的账号已在其他设备登录，请重新登录")
        }
        HIM.setOnReportListener {
            startActivity(Intent(this, ReportActivity::class.java))
        }
    }

    private fun logoutHim(log: String) = runOnUiThread { // API refusals arrive on the request's thread
        // The dialog has no cancel button, so the user can only confirm. That is why onCancelClick
        // is empty.
        CommonDialog.DialogBuilder(this).isShowCancel(false).setText(log).addListener(object : CommonDialog.OnButtonClickListener {
            override fun onAsureClick(dialog: CommonDialog) {
                this@MainActivity.runOnUiThread {
                    // The user is cleared before IM logout starts. LoginActivity opens at once,
                    // without waiting for the logout callback.
                    UserLocal.user = null
                    HIM.logout { success, message ->
                        HLog.d("TIM-退出账号：$success, $message")
                        if (success)
                            // Conversations are reset only when the IM logout reports success.
                            conversationList.restoreConversation()
                    }
                    LoginActivity.start(this@MainActivity, UserLocal.countryData)
                }
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: CommonDialog) {
            }
        }).create()
    }


    private fun jumpHistoryH5(tuiMessageBean: CclxChatHistoryMessageBean?) {
        // Builds the chat-history page URL from the message's page URL plus groupId, timMsgSeq,
        // the access key and the user token. Missing key and token become empty strings.
        var appHtmlUrl = tuiMessageBean?.cclxMessageChathistoryBean?.appHtmlUrl + "?groupId=" + tuiMessageBean?.groupId + "&timMsgSeq=" + tuiMessageBean?.msgSeq + "&ak=" + (UserLocal.accessKey ?: "") + "&ut=" + (UserLocal.user?.ut ?: "")
        // The log keeps only the part before "&ak=", so the access key and token are left out of
        // the log.
        HLog.d("聊天url---" + appHtmlUrl.substringBefore("&ak="))
        HBCNebulaHelper.startEasyUrl(appHtmlUrl)
    }

    private fun jumpLocationH5(tuiMessageBean: LocationMessageBean?) {
        val intent = Intent(this, MapActivity::class.java)
        // Passes the message's longitude and latitude to MapActivity as a JSON MapPointBean under
        // "params_key_data".
        intent.putExtra("params_key_data", GsonUtil.getInstance().toJson(MapPointBean(tuiMessageBean?.longitude, tuiMessageBean?.latitude)))
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent re-runs view-model setup with its extras, then routes on the data URI's
        // query string.
        viewModel.init(intent?.extras)
        PushDispatcher.gotoRouterPages(this, intent?.data?.query)
    }

    override fun onRestart() {
        super.onRestart()
        // The offline-package check runs again each time the activity comes back from stopped.
        checkMini()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handed to ApplicationBase.quiteActivity() and consumed, so the
            // default finish of this activity never runs.
            ApplicationBase.quiteActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Marks the login page as not showing whenever the main screen resumes.
        Constants.SHOW_LOGIN_PAGE = 0
        // Routes any pending skipParam. onPause then empties it, so the same parameter is not
        // routed again on the next resume.
        getSkipValue()
        viewModel.imAccountInfo()
        // Registration info is re-queried on every resume, and checkInvitation decides whether to
        // open the invite screen.
        loginViewModel.queryRegInfo(UserLocal.user?.providerId).observe(this) {
            checkInvitation(it)
        }
    }


    override fun onPause() {
        super.onPause()
        // Clearing the value here is what stops getSkipValue from repeating a route, since
        // getSkipValue only reads it.
        CCSharedPre.saveString("skipParam", "")
    }

    private fun init() {
        (supportFragmentManager.findFragmentByTag("bottomTabFragment") as BottomTabFragment).setData(viewModel.tabData) { view, data ->
            if (data != null && data.tabId == R.id.tab_publish) {
                // The publish tab opens a dialog instead of switching pages, so currentAppId and
                // the visible fragment stay unchanged.
                showPublishDialog()
                return@setData
            }
            supportFragmentManager.beginTransaction().let {
                // Switching from tab A to tab B hides fragments[A], shows fragments[B], then sets
                // currentAppId to B.
                viewModel.currentAppId?.let { id ->
                    fragments[id]?.let { fragment ->
                        it.hide(fragment)
                    }
                }
                fragments[data?.appId]?.let { showFragment ->
                    it.show(showFragment)
                }
                // Committed synchronously, so the visibility change is applied before currentAppId
                // moves on and checkMini runs.
                it.commitNowAllowingStateLoss()
                viewModel.currentAppId = data?.appId
                checkMini()
            }
        }
        initOfflineList()
        showMainPage(0)
        // The dev entry button is visible only when BuildConfig.APP_DEBUG is set.
        binding.cclxDebug.visibility = if (BuildConfig.APP_DEBUG) View.VISIBLE else View.GONE
        binding.cclxDebug.setOnClickListener {
            startActivity(Intent(this, DevActivity::class.java))
        }
    }

    private fun showPublishDialog() {
        // A stored user token is treated as signed in. Otherwise login opens with no country data.
        if (UserLocal.user?.ut != null) {
            publishDialog.show(supportFragmentManager, null)
            return
        }
        LoginActivity.start(this, null)
    }

    private fun postBadge(count: Long) {
        (supportFragmentManager.findFragmentByTag("bottomTabFragment") as BottomTabFragment).showPoint(
            1, count.toInt()
        )
    }

    private fun initOfflineList() {
        val transaction = supportFragmentManager.beginTransaction()
        viewModel.tabData.forEach {
            // appId "10000009" maps to the shared conversation list and "10000010" to a plain
            // Fragment with no view. Every other appId gets an OfflinePkgFragment that receives
            // its tab data.
            val fragment = when (it.appId) {
                "10000009" -> {
                    conversationList
                }

                "10000010" -> {
                    Fragment()
                }

                else -> {
                    OfflinePkgFragment().apply {
                        arguments = Bundle().apply {
                            // The tab bean is cast to Serializable for the argument bundle, and
                            // the cast throws if a bean type does not implement it.
                            putSerializable(ARG_PARAME_DATA, it as Serializable)
                        }
                    }
                }
            }
            fragments[it.appId] = fragment
            // Every fragment goes into R.id.root_layout with its appId as the tag, so all tab
            // pages are added up front.
            transaction.add(R.id.root_layout, fragment, it.appId)
        }
        // This commit is asynchronous. showMainPage's transaction runs after it, so the fragments
        // exist before they are shown or hidden.
        transaction.commitAllowingStateLoss()
    }

    private fun showMainPage(showIndex: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        viewModel.tabData.forEachIndexed { index, data ->
            if (index == showIndex) {
                viewModel.currentAppId = data.appId // the tab listener hides this page when another tab is chosen
                fragments[data.appId]?.let {
                    transaction.show(it)
                }
            } else {
                fragments[data.appId]?.let {
                    transaction.hide(it)
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }

    private fun fixHuawei10() {
        // 升级时不强制退出应用
        mMPUpgrade.setForceExitCallback(object : UpgradeForceExitCallback {
            // Empty, so nothing runs even if the upgrade library asks for a forced exit.
            override fun doForceExit(value: Boolean, microApplicationContext: MicroApplicationContext) {
            }

            override fun needForceExit(value: Boolean, microApplicationContext: MicroApplicationContext): Boolean {
                return false
            }
        })
    }

    private fun checkVersion() {
        lifecycleScope.launch(IO) {
            // The check runs on IO. Only the three listed result constants are handled, and any
            // other result is ignored.
            val hasNewVersion = mMPUpgrade.fastCheckHasNewVersion()
            if (hasNewVersion == UpgradeConstants.HAS_NEW_VERSION) {
                val clientUpgradeRes = mMPUpgrade.fastGetClientUpgradeRes()
                // Switches to the main thread because showing the dialog commits a fragment
                // transaction.
                withContext(Main) {
                    showNewVersion(clientUpgradeRes)
                }
            } else if (hasNewVersion == UpgradeConstants.HAS_NO_NEW_VERSION) {
                HLog.d("没有新版本")
            } else if (hasNewVersion == UpgradeConstants.HAS_SOME_ERROR) {
                HLog.d("版本检测出现错误")
            }
        }
    }

    internal fun showNewVersion(clientUpgradeRes: ClientUpgradeRes) {
        val versionDialog = VersionDialog()
        versionDialog.versionCode = clientUpgradeRes.newestVersion
        versionDialog.message = clientUpgradeRes.guideMemo
        // A resultStatus of 202 or 204 gives an optional update with a cancel action. Any other
        // status, such as 201, makes the dialog forced with no cancel listener.
        if (clientUpgradeRes.resultStatus != 202 && clientUpgradeRes.resultStatus != 204) {
            versionDialog.isForcedUpdate = true
        } else
            versionDialog.cancelListener = {
                mainHandler?.sendEmptyMessage(-1)
                CclxCEHelper.click("hbc_c_new_version_cancel")
                versionDialog.onDismiss()
            }

        // Set for both forced and optional updates, since the unbraced else covers only the cancel
        // listener.
        versionDialog.okListener = {
            CclxCEHelper.click("hbc_c_new_version_update")
            if (AppHelper.isNotAppUpdate()) {
                AppHelper.openUrlOfBrowser("https://downloads.example/appRes/dlguide/apk/gapp.apk")
            } else {
                mMPUpgrade.update(clientUpgradeRes, object : UpgradeDownloadCallback {
                    override fun onLoadNotificationConfig(request: UpgradeDownloadRequest?) {
                        HLog.d("版本更新通知")
                    }

                    override fun onPrepare(request: UpgradeDownloadRequest?) {
                        HLog.d("版本更新准备中")
                        // -2 asks mainHandler to create and show a new progress dialog before
                        // progress values arrive.
                        mainHandler?.sendEmptyMessage(-2)
                    }

                    override fun onProgress(request: UpgradeDownloadRequest?, progress: Int) {
                        HLog.d("版本更新中" + progress + "%")
                        mainHandler?.sendEmptyMessage(progress)
                    }

                    override fun onCancel(request: UpgradeDownloadRequest?) {
                        HLog.d("版本更新取消")
                        mainHandler?.sendEmptyMessage(-1)
                    }

                    override fun onFinish(request: UpgradeDownloadRequest?, savePath: String?) {
                        HLog.d("版本更新完成")
                        mainHandler?.sendEmptyMessage(-1)
                        // The dialog is closed first, then installation starts from the path the
                        // download saved to.
                        mMPUpgrade.installApk(savePath)
                    }

                    override fun onFailed(request: UpgradeDownloadRequest?, errorCode: Int, errorMessage: String?) {
                        mainHandler?.sendEmptyMessage(-1)
                        HToast.show("下载新版本出错,$errorMessage")
                    }
                })
            }
            versionDialog.onDismiss()
        }
        versionDialog.show(supportFragmentManager)
        CclxCEHelper.click("hbc_g_new_version_show")

    }

    private fun checkMini() {
        lifecycleScope.launch(IO) {
            // Runs the offline-package check on IO with an empty completion callback, so its
            // result is not used here.
            CheckAppOffline.checkMiniInfo() {}
        }
    }


    private fun getSkipValue() {
        var value = CCSharedPre.getString("skipParam")
        // Nothing is routed when no skip parameter is stored or it is empty.
        if (value.isNullOrEmpty()) {
            return
        }
        // Routed with the application context, not this activity.
        PushDispatcher.gotoRouterPages(ApplicationBase.appContext, value)
    }

    private fun checkInvitation(userbean: LoginBean?) {
        if (userbean != null) {
            // Nothing happens for a null result or when no invitation exists. Otherwise
            // InviteActivity opens with the user's area code and mobile number.
            if (userbean.haveInvitation) {
                var countryBean = CountryBean()
                countryBean.areaCode = UserLocal.user?.areaCode
                InviteActivity.start(this, countryBean, UserLocal.user?.mobile)
            }
        }
    }

}
