/*
 * Loads a guide's audit status and failure details from the server and turns rejected audit data
 * into titled RegisterResultBean entries for display. Each request call creates its own LiveData
 * and fills it with postValue when the response arrives, so callers must observe the object that
 * is returned. Failure details are flattened by reflection into bullet lines. A separate boolean
 * LiveData tells the hosting page to close.
 */
package com.drasavan.guide.business.registe.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.drasavan.guide.common.widget.LoadingBehavior
import com.drasavan.guide.core.base.BaseViewModel
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.cyverix.devkit.utils.HLog
import com.drasavan.guide.data.api.IMyService
import com.drasavan.guide.data.bean.registe.RegisterAudit
import com.drasavan.guide.data.bean.registe.RegisterBean
import com.drasavan.guide.data.bean.registe.RegisterItemBean
import com.drasavan.guide.data.bean.registe.RegisterResultBean
import com.drasavan.guide.data.UserLocal

class RegisterStatusViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts at false, meaning "stay open"; closeGuideFragment flips it to true.
     */
    val guideFragmentPageStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { value = false } }


    /**
     * 退出当前页面
     */
    fun closeGuideFragment() {
        // postValue may be called from any thread, but observers receive the value later on the
        // main thread.
        guideFragmentPageStateLiveData.postValue(true)
    }

    /**
     * 从reason中生成return data
     */
    fun generateNotPassDataFromRegisterAudit(registerAudit: RegisterAudit): List<RegisterResultBean> {
        // Always yields exactly one entry; a null evaluate gives an empty reason instead of
        // dropping the entry.
        val errorData = ArrayList<RegisterResultBean>()
        errorData.add(RegisterResultBean("未通过原因", registerAudit.evaluate ?: ""))
        return errorData
    }

    /**
     * 从registerBean中生成返回的数据[List]<[RegisterResultBean]>
     * @param registerBean 后台返回的数据
     */
    fun generateNotPassDataFromRegisterBean(registerBean: RegisterBean): List<RegisterResultBean> {
        val errorData = ArrayList<RegisterResultBean>()

        var personalErrorData = ""

        // A non-null section appends its bullet lines, and a null section leaves the text
        // unchanged through the elvis fallback.
        personalErrorData = registerBean.basicInfo?.let {
            personalErrorData + buildItemBean(it)
        } ?: personalErrorData

        personalErrorData = registerBean.basicCardInfo?.let {
            personalErrorData + buildItemBean(it)
        } ?: personalErrorData

        personalErrorData = registerBean.abilityInfo?.let {
            personalErrorData + buildItemBean(it)
        } ?: personalErrorData

        // The heading is added only when some line was produced, so the result holds zero, one or
        // two entries.
        if(!TextUtils.isEmpty(personalErrorData))   errorData.add(RegisterResultBean("个人身份信息", personalErrorData))

        var carErrorData = ""

        carErrorData = registerBean.carInfo?.let {
            carErrorData + buildItemBean(it)
        } ?: carErrorData

        carErrorData = registerBean.carCardInfo?.let {
            carErrorData + buildItemBean(it)
        } ?: carErrorData


        if(!TextUtils.isEmpty(carErrorData)) errorData.add(RegisterResultBean("服务车辆信息", carErrorData))
        return errorData
    }


    /**
     * Reads the object's own declared fields by reflection and keeps only those holding a
     * RegisterItemBean. Text that is null, empty or the literal "null" counts as absent. For
     * example, filedName "Name" with auditDesc "blurred" appends "• Name: blurred\n".
     */
    private fun buildItemBean(registerCategory: Any): String {
        var errorData = ""
        try {
            val fields = registerCategory.javaClass.declaredFields
            val length = fields.size
            for (index in 0 until length) {
                val field = fields[index]
                field.isAccessible = true
                val fieldContent = field.get(registerCategory)

                var fileName = ""
                var auditDesc = ""

                if (fieldContent is RegisterItemBean) {
                    fileName = if (fieldContent.filedName!=null && !TextUtils.isEmpty(fieldContent.filedName) && "null" != fieldContent.filedName)  fieldContent.filedName!!+ ": " else ""
                    auditDesc = if(fieldContent.auditDesc!=null && !TextUtils.isEmpty(fieldContent.auditDesc) && "null"!=fieldContent.auditDesc) fieldContent.auditDesc.toString() else ""
                } else continue

                if (fileName.isNotEmpty() || auditDesc.isNotEmpty())
                    errorData += "\u2022 ${fileName}${auditDesc}\n"
            }
        } catch (e: IllegalAccessException) {
            // The loop stops here, but lines gathered before the failure are still returned.
            HLog.e(e.message)
        }
        return errorData
    }


    /**
     * 请求导游的审核状态
     */
    fun requestAuditStatus(loadingBehavior : LoadingBehavior): MutableLiveData<RegisterAudit>? {
        // The LiveData stays without a value until a response is posted.
        val liveData = MutableLiveData<RegisterAudit>()
        NetManager.of(IMyService::class.java)
                .getRegisterInfo(UserLocal.getUserId())
                .compose(Transformer.setDefault<RegisterAudit>(loadingBehavior))
                .subscribe { registerAudit -> liveData.postValue(registerAudit) }

        return liveData
    }

    /**
     * Works like requestAuditStatus, but the transformer gets no LoadingBehavior.
     */
    fun requestFailInfo(): MutableLiveData<RegisterBean>? {
        val liveData = MutableLiveData<RegisterBean>()
        NetManager.of(IMyService::class.java)
                .getFailInfo(UserLocal.getUserId())
                .compose(Transformer.setDefault<RegisterBean>())
                .subscribe { registerResultBean -> liveData.postValue(registerResultBean) }
        return liveData
    }
}
