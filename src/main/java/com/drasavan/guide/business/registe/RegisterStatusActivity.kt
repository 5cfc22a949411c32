/*
 * Shows where a registration stands in its audit: a status request fills the title, a step
 * indicator, an action button and, for failed or eliminated audits, a list of reasons. Depending
 * on the status, the button opens a guide overlay, goes to ProviderManagementActivity, or opens a
 * contact dialog. The overlay is a RegisterGuidePageFragment placed in register_guide_page_layout.
 * Back presses and the toolbar arrow close it before leaving the screen. When the view model's
 * guide page state turns true, the screen moves to ProviderManagementActivity and finishes.
 */
package com.drasavan.guide.business.registe

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasavan.guide.R
import com.drasavan.guide.business.registe.adapter.RegisterResultAdapter
import com.drasavan.guide.business.registe.dialog.CommonWeChatDialog
import com.drasavan.guide.business.registe.info.RegisterGuidePageFragment
import com.drasavan.guide.business.registe.viewmodel.RegisterStatusViewModel
import com.drasavan.guide.business.registe.widget.RegisterStatusContainer
import com.drasavan.guide.core.base.BaseActivity
import com.drasavan.guide.data.bean.registe.AUDIT_ELIMINATION_STATUS
import com.drasavan.guide.data.bean.registe.INTERVIEW_ELIMINATION_STATUS
import com.drasavan.guide.data.bean.registe.LEVEL_STATUS
import com.drasavan.guide.data.bean.registe.NOT_APPROVED_STATUS
import com.drasavan.guide.data.bean.registe.RegisterAudit
import com.drasavan.guide.data.bean.registe.RegisterBean

class RegisterStatusActivity : BaseActivity() {
    lateinit var toolbar: Toolbar
    private lateinit var registerGuidePageLayout: FrameLayout
    private lateinit var registerStatusTitle: TextView
    private lateinit var registerStatusSubTitle: TextView
    private lateinit var registerStatusResult: RecyclerView
    private lateinit var registerStatusContainer: RegisterStatusContainer
    private lateinit var registerStatusActionBtn: TextView
    private lateinit var registerStatusViewModel: RegisterStatusViewModel

    private var registerGuidePageFragment: RegisterGuidePageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_stauts)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitleCenter(toolbar)

        // The title stays empty until the guide overlay opens; showGuidePage and closeGuidePage
        // switch it.
        setTitle("")
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        registerStatusViewModel = ViewModelProvider(this).get(RegisterStatusViewModel::class.java)
        // Only a true value acts; false leaves the screen as it is.
        registerStatusViewModel.guideFragmentPageStateLiveData.observe(
            this,
            Observer { submitSuccess ->
                if (submitSuccess) {
                    startActivity(Intent(this, ProviderManagementActivity::class.java))
                    finish()
                }
            })

        // Views are bound before the status request so the lateinit fields are set before its
        // observer uses them.
        initViews()

        requestAuditStatusInfo()
    }

    override fun onBackPressed() {
        // A visible guide overlay absorbs the back press, so the activity only closes when no
        // overlay is shown.
        if (closeGuidePage()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * Called each time a reason list is about to be filled, replacing the layout manager with a
     * new vertical one.
     */
    private fun initNotPassView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        registerStatusResult.layoutManager = layoutManager
    }

    private fun initViews() {
        registerGuidePageLayout = findViewById(R.id.register_guide_page_layout)
        registerStatusTitle = findViewById(R.id.register_status_title)
        registerStatusSubTitle = findViewById(R.id.register_status_sub_title)
        registerStatusResult = findViewById(R.id.register_status_result)
        registerStatusContainer = findViewById(R.id.register_status_container)
        registerStatusActionBtn = findViewById(R.id.register_status_action_btn)
    }

    private fun requestAuditStatusInfo() {
        val registerAuditLiveData = registerStatusViewModel.requestAuditStatus(this)
        // The request may return null, in which case nothing is observed and the views keep their
        // initial state.
        registerAuditLiveData?.observe(this, Observer {
            setTitleView(it)
            setNodeView(it.auditStatus)
            setActionBtn(it.auditStatus)
            requestFailInfo(it)
        })
    }

    private fun requestFailInfo(registerAudit: RegisterAudit) {
        // Three cases: a not-approved audit needs a second request for its reasons, the two
        // elimination statuses build reasons from the audit itself, and every other status hides
        // the list. The list is made visible first, but the setResult methods hide it again when
        // there is nothing to show.
        if (registerAudit.auditStatus == NOT_APPROVED_STATUS) {
            registerStatusResult.visibility = View.VISIBLE
            registerStatusViewModel.requestFailInfo()?.observe(this, Observer {
                initNotPassView()
                setResultFromRegisterBean(it)
            })
        } else if (registerAudit.auditStatus == AUDIT_ELIMINATION_STATUS || registerAudit.auditStatus == INTERVIEW_ELIMINATION_STATUS) {
            registerStatusResult.visibility = View.VISIBLE
            initNotPassView()
            setResultFromRegisterAudit(registerAudit)
        } else {
            registerStatusResult.visibility = View.GONE
        }
    }

    private fun setActionBtn(auditStatus: Int) {
        // Status 0 opens the guide overlay, -1 leads to ProviderManagementActivity and closes this
        // screen, and every other status offers the contact dialog. Each call replaces the
        // previous click listener.
        when (auditStatus) {
            0 -> {
                registerStatusActionBtn.text = "去提交资料，开始接单赚钱"
                registerStatusActionBtn.setOnClickListener {
                    showGuidePage()
                }
            }
            -1 -> {
                registerStatusActionBtn.text = "修改信息"
                registerStatusActionBtn.setOnClickListener {
                    startActivity(Intent(this, ProviderManagementActivity::class.java))
                    finish()
                }
            }
            else -> {
                registerStatusActionBtn.text = "联系我们"
                registerStatusActionBtn.setOnClickListener {
                    val weChatDialog = CommonWeChatDialog()
                    weChatDialog.setGravity(Gravity.CENTER_VERTICAL)
                    weChatDialog.show(supportFragmentManager, "huangbaocheqin")
                }
            }
        }
    }

    private fun setNodeView(auditStatus: Int) {
        // The step indicator is hidden for the two elimination statuses and LEVEL_STATUS; any
        // other status is shown and passed on to the container.
        if (auditStatus == AUDIT_ELIMINATION_STATUS || auditStatus == INTERVIEW_ELIMINATION_STATUS || auditStatus == LEVEL_STATUS) {
            registerStatusContainer.visibility = View.GONE
        } else {
            registerStatusContainer.visibility = View.VISIBLE
            registerStatusContainer.setNodeView(auditStatus)
        }
    }

    private fun setResultFromRegisterAudit(registerAudit: RegisterAudit) {
        val data = registerStatusViewModel.generateNotPassDataFromRegisterAudit(registerAudit)
        // The list appears only if there is at least one item and the first item's subTitle is
        // non-empty; a first item with an empty subTitle hides the list even when later items have
        // text.
        if (data.isNotEmpty() && data[0].subTitle.isNotEmpty()) {
            registerStatusResult.visibility = View.VISIBLE
            val adapter = RegisterResultAdapter(data)
            registerStatusResult.adapter = adapter
        } else {
            registerStatusResult.visibility = View.GONE
        }
    }

    private fun setResultFromRegisterBean(registerBean: RegisterBean) {
        val data = registerStatusViewModel.generateNotPassDataFromRegisterBean(registerBean)
        // Same display rule as setResultFromRegisterAudit, applied to reasons built from the
        // separately fetched RegisterBean.
        if (data.isNotEmpty() && data[0].subTitle.isNotEmpty()) {
            registerStatusResult.visibility = View.VISIBLE
            val adapter = RegisterResultAdapter(data)
            registerStatusResult.adapter = adapter
        } else {
            registerStatusResult.visibility = View.GONE
        }
    }

    private fun setTitleView(registerAudit: RegisterAudit) {
        registerStatusTitle.text = registerAudit.topic
        registerStatusSubTitle.text = registerAudit.copyWriter
    }

    private fun showGuidePage() {
        // isShown is true only while the overlay and all its ancestors are visible, so a second
        // tap while it is open does nothing.
        if (registerGuidePageLayout.isShown) return
        title = "提交资料"
        registerGuidePageLayout.visibility = View.VISIBLE
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // An instance is created and added to the overlay only when none is currently added.
        if (registerGuidePageFragment?.isAdded != true) {
            registerGuidePageFragment = RegisterGuidePageFragment.newInstance()
            fragmentTransaction.add(
                R.id.register_guide_page_layout,
                registerGuidePageFragment!!
            )
        } else {
            // An instance still added is made visible again rather than added twice.
            fragmentTransaction.show(registerGuidePageFragment!!)
        }
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved, at the cost of that change not being restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Returns true when it closed a visible overlay, which onBackPressed takes as the back press
     * being handled.
     */
    private fun closeGuidePage(): Boolean {
        if (registerGuidePageLayout.isShown) {
            title = ""
            registerGuidePageLayout.visibility = View.GONE
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (registerGuidePageFragment != null)
                // After removal isAdded is false, so the next showGuidePage creates a new
                // instance.
                fragmentTransaction.remove(registerGuidePageFragment!!)
            fragmentTransaction.commit()
            return true
        }
        return false
    }
}
