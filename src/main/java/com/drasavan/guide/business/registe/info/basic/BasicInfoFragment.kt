/*
 * Shows and edits the basic registration profile held in an activity-scoped BasicViewModel. Each
 * time basicLiveData emits, flushUI fills every field's value and error state. It also disables
 * fields whose auditStatus is 11. When editing finishes, text inputs write into the current
 * RegisterBasicBean in place. Pickers, the avatar upload and the phone views instead pass their
 * results to setData methods on the ViewModel. The next button goes on to onClickNextListener only
 * after checkBasicInfoData(true) passes. The binding must be inflated in onCreateView before
 * onViewCreated or onActivityCreated touch it.
 */
package com.drasavan.guide.business.registe.info.basic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drasavan.guide.R
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.city.ChooseCityDialog
import com.drasavan.guide.business.country.ChooseCountryDialog
import com.drasavan.guide.business.registe.dialog.ChooseDateDialog
import com.drasavan.guide.business.registe.dialog.ChooseYearDialog
import com.drasavan.guide.business.registe.info.BaseIdentityFragment
import com.drasavan.guide.business.registe.widget.IdentityInputView
import com.drasavan.guide.business.registe.widget.IdentityMobileView
import com.drasavan.guide.composite.utils.StatisticUtils
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.registe.RegisterBasicBean
import com.drasavan.guide.data.db.entity.AreaCodeBean
import com.drasavan.guide.data.db.entity.CityBean
import com.drasavan.guide.databinding.FragmentBasicInfoBinding

/**
 * Built through newInstance with no arguments; its state lives in the shared ViewModel and the
 * view binding.
 */
class BasicInfoFragment : BaseIdentityFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance, and entered data outlives this fragment's view being recreated.
     */
    lateinit var viewModel:BasicViewModel
    /**
     * Set in onCreateView; later lifecycle methods and listeners read it, so they depend on the
     * view having been inflated first.
     */
    private  lateinit var binding:FragmentBasicInfoBinding

    companion object {
        @JvmStatic
        fun newInstance() =  BasicInfoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(BasicViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBasicInfoBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports a page view through StatisticUtils each time the view is created, before any
        // listener is attached.
        StatisticUtils.onAppPage("身份资料", "基础资料页", "注册资料主页")
        initInputView()
        initUploadView()
        initChooseView()
    }

    /**
     * 初始化输入框的显示及操作
     */
    private fun initInputView(){
        // Each text listener runs in two steps. First the item is replaced with what
        // getRegisterItemBean returns for the existing item, its key and its label. Then the text
        // is written through ?., so it is stored only when that result is non-null. Both steps
        // change the bean in place without setting basicLiveData, so observers and flushUI do not
        // run while the user types.
        binding.realnameView.setListener(object :IdentityInputView.OnEditListener{
            override fun onFinish(text: String?) {
                viewModel.basicLiveData.value?.apply {
                    providerName = viewModel.getRegisterItemBean(
                        providerName,
                        "providerName",
                        getString(R.string.register_basic_realname_view)
                    )
                }
                viewModel.basicLiveData.value?.apply {
                    providerName?.filedOriginValue = text
                }
            }
        })
        binding.nicknameView.setListener(object :IdentityInputView.OnEditListener{
            override fun onFinish(text: String?) {
                viewModel.basicLiveData.value?.apply {
                    nickName = viewModel.getRegisterItemBean(
                        nickName,
                        "nickName",
                        getString(R.string.register_basic_nickname_view)
                    )
                }
                viewModel.basicLiveData.value?.apply {
                    nickName?.filedOriginValue = text
                }
            }
        })
        binding.wechatView.setListener(object :IdentityInputView.OnEditListener{
            override fun onFinish(text: String?) {
                viewModel.basicLiveData.value?.apply {
                    weixin = viewModel.getRegisterItemBean(
                        weixin,
                        "weixin",
                        getString(R.string.register_basic_wechat_view)
                    )
                }
                viewModel.basicLiveData.value?.apply {
                    weixin?.filedOriginValue = text
                }
            }
        })
        // Phone inputs go through dedicated ViewModel setters rather than the in-place pattern,
        // since flushUI reads both the area code and the number back out of one filedOriginValue.
        binding.mobileBackupView.setListener(object :IdentityMobileView.OnEditListener{
            override fun onFinish(text: String?) {
                viewModel.setDataMobileBackupPhone(text)
            }
        })
        binding.contactsUrgentView.setListener(object :IdentityInputView.OnEditListener{
            override fun onFinish(text: String?) {
                viewModel.basicLiveData.value?.apply {
                    contactsUrgent = viewModel.getRegisterItemBean(
                        contactsUrgent,
                        "contactsUrgent",
                        getString(R.string.register_basic_contacts_urgent_view)
                    )
                }
                viewModel.basicLiveData.value?.apply {
                    contactsUrgent?.filedOriginValue = text
                }
            }
        })
        binding.mobileContactsUrgentView.setListener(object :IdentityMobileView.OnEditListener{
            override fun onFinish(text: String?) {
                viewModel.setDataMobileContactsUrgentPhone(text)
            }
        })
    }

    /**
     * 初始化上传的view
     */
    private fun initUploadView(){
        //头像的上传
        setOnClickAvatarPictureListener(binding.avatarView,object :PickPicturesFragment.OnUploadUpdateListener{
            // Hands the uploaded image to the ViewModel; flushUI reads the avatar back from
            // bean.photo.
            override fun onUpdate(bean:UploadImageBean){
                viewModel.setDataAvatar(bean)
            }
        })
    }

    /**
     * 初始化选择弹框的显示及数据处理
     */
    private fun initChooseView(){
        binding.getderView.setOnClickListener {
            viewModel.basicLiveData.value?.apply {
                gender = viewModel.getRegisterItemBean(
                    gender,
                    "gender",
                    getString(R.string.register_basic_getder_view)
                )
            }
            // Converts the stored 1-based gender code into the 0-based list position to preselect;
            // for example, a stored "2" gives index 1. A missing value gives -1.
            var index: Int = viewModel.run {
                basicLiveData.value?.gender?.filedOriginValue?.let {
                    it.toInt() - 1
                }?: -1
            }
            singleChoiceDialog(R.array.gender_array,index,object :BaseIdentityFragment.OnChoiceItemListener{
                override fun onChoiceItem(item: String, index: Int) {
                    // Converts back to the 1-based code, so picking the first entry (index 0)
                    // stores 1 together with the chosen text.
                    viewModel.setDataGender(index+1,item)
                }
            })
        }
        binding.birthdayView.setOnClickListener {
            viewModel.basicLiveData.value?.apply {
                birthday = viewModel.getRegisterItemBean(
                    birthday,
                    "birthday",
                    getString(R.string.register_basic_birthday_view)
                )
            }
            val birthday = viewModel.basicLiveData.value?.birthday?.filedOriginValue
            // With no stored birthday, null or empty, the picker opens on
            // DateUtils.getBefor20Date(). Otherwise it opens on the stored value, which the
            // isEmpty check has already shown to be non-null.
            val recentDate = if(TextUtils.isEmpty(birthday)){
                DateUtils.getBefor20Date()
            }else{
                viewModel.basicLiveData.value?.birthday?.filedOriginValue!!
            }
            ChooseDateDialog.newInstance().show(context,recentDate,"1",object : ChooseDateDialog.OnDateChooseListener{
                override fun onDateChoose(date: String?) {
                    viewModel.setDataBirthday(date)
                }

            })
        }
        binding.hometownView.setOnClickListener {
            viewModel.basicLiveData.value?.apply {
                hometown = viewModel.getRegisterItemBean(
                    hometown,
                    "hometown",
                    getString(R.string.register_basic_hometown_view)
                )
            }
            // Hometown and current city use the same city picker but different ViewModel setters.
            // flushUI shows hometown from filedOriginValue but the current city from
            // filedOriginValueName.
            ChooseCityDialog.newInstance().show(childFragmentManager, object : ChooseCityDialog.OnSelectListener {
                override fun onSelect(country: AreaCodeBean, cityBean: CityBean) {
                    viewModel.setDataHometown(country,cityBean)
                }
            })
        }
        binding.nowCityView.setOnClickListener {
            viewModel.basicLiveData.value?.apply {
                cityId = viewModel.getRegisterItemBean(
                    cityId,
                    "cityId",
                    getString(R.string.register_basic_now_city_view)
                )
            }
            ChooseCityDialog.newInstance().show(childFragmentManager, object : ChooseCityDialog.OnSelectListener {
                override fun onSelect(country: AreaCodeBean, cityBean: CityBean) {
                    viewModel.setDataNowCity(country,cityBean)
                }
            })
        }
        binding.enterIntoDateView.setOnClickListener {
            viewModel.basicLiveData.value?.apply {
                liveYear = viewModel.getRegisterItemBean(
                    liveYear,
                    "liveYear",
                    getString(R.string.register_basic_enter_into_date_view)
                )
            }
            // The year picker receives the stored value as it is, including null when no year has
            // been chosen yet.
            ChooseYearDialog.newInstance().show(childFragmentManager,viewModel.basicLiveData.value?.liveYear?.filedOriginValue,object : ChooseYearDialog.OnDateChooseListener{
                override fun onDateChoose(date: String?) {
                    viewModel.setDataLiveYear(date)
                }

            })
        }
        binding.workDateView.setOnClickListener {
            viewModel.basicLiveData.value?.apply {
                workBegin = viewModel.getRegisterItemBean(
                    workBegin,
                    "workBegin",
                    getString(R.string.register_basic_work_date_view)
                )
            }
            // Same fallback rule as the birthday picker: an empty or null start date opens on
            // DateUtils.getBefor20Date().
            val recentDate = if(TextUtils.isEmpty(viewModel.basicLiveData.value?.workBegin?.filedOriginValue)){
                DateUtils.getBefor20Date()
            }else{
                viewModel.basicLiveData.value?.workBegin?.filedOriginValue!!
            }
            ChooseDateDialog.newInstance().show(context,recentDate,"1",object : ChooseDateDialog.OnDateChooseListener{
                override fun onDateChoose(date: String?) {
                    viewModel.setDataStartWorkDate(date)
                }

            })
        }
        // Tapping the area code on either phone view opens the country picker. The chosen
        // AreaCodeBean, which may be null, goes to the setter for that phone.
        binding.mobileBackupView.onClickListener = (object :IdentityMobileView.OnClickListener{
            override fun clickAreaCode() {
                 ChooseCountryDialog.newInstance().show(childFragmentManager,object :ChooseCountryDialog.OnSelectListener{
                     override fun onSelect(bean: AreaCodeBean?) {
                         viewModel.setDataMobileBackup(bean)
                     }
                 })
            }
        })
        binding.mobileContactsUrgentView.onClickListener = (object :IdentityMobileView.OnClickListener{
            override fun clickAreaCode() {
                ChooseCountryDialog.newInstance().show(childFragmentManager,object :ChooseCountryDialog.OnSelectListener{
                    override fun onSelect(bean: AreaCodeBean?) {
                        viewModel.setDataMobileContactsUrgent(bean)
                    }
                })
            }
        })
    }

    /**
     * Rebuilds the whole form from one bean on every emission. For each field it sets the shown
     * value and calls showError with the item. It enables the input only when the item's
     * auditStatus is not 11. A null item gives a null status, which is not 11, so that field stays
     * enabled. For example, a nickName with auditStatus 11 still shows its text but can't be
     * edited. Text inputs are rewritten too, so values written into the bean in place reappear
     * only after the next emission.
     */
    private fun flushUI(bean: RegisterBasicBean) {
        //更新头像
        binding.avatarView.setUploadImageBean(UploadImageBean(bean.photo?.filedOriginValue))
        binding.avatarView.showError(bean.photo)
        binding.avatarView.binding.avatarIv.isEnabled = bean.photo?.auditStatus !=11
        //真实姓名
        binding.realnameView.setInputText(bean.providerName?.filedOriginValue)
        binding.realnameView.showError(bean.providerName)
        binding.realnameView.inputEt.isEnabled = bean.providerName?.auditStatus !=11
        //昵称
        binding.nicknameView.setInputText(bean.nickName?.filedOriginValue)
        binding.nicknameView.showError(bean.nickName)
        binding.nicknameView.inputEt.isEnabled = bean.nickName?.auditStatus !=11
        //性别
        binding.getderView.setSubtitle(bean.gender?.filedOriginValueName)
        binding.getderView.showError(bean.gender)
        binding.getderView.isEnabled = bean.gender?.auditStatus !=11
        //生日
        binding.birthdayView.setSubtitle(DateUtils.getFormatDate(bean.birthday?.filedOriginValue))
        binding.birthdayView.showError(bean.birthday)
        binding.birthdayView.isEnabled = bean.birthday?.auditStatus !=11
        //微信
        binding.wechatView.setInputText(bean.weixin?.filedOriginValue)
        binding.wechatView.showError(bean.weixin)
        binding.wechatView.inputEt.isEnabled = bean.weixin?.auditStatus !=11
        //故乡
        binding.hometownView.setSubtitle(bean.hometown?.filedOriginValue)
        binding.hometownView.showError(bean.hometown)
        binding.hometownView.isEnabled = bean.hometown?.auditStatus !=11
        //现居城市
        binding.nowCityView.setSubtitle(bean.cityId?.filedOriginValueName)
        binding.nowCityView.showError(bean.cityId)
        binding.nowCityView.isEnabled = bean.cityId?.auditStatus !=11
        //入驻年份
        binding.enterIntoDateView.setSubtitle(bean.liveYear?.filedOriginValue)
        binding.enterIntoDateView.showError(bean.liveYear)
        binding.enterIntoDateView.isEnabled = bean.liveYear?.auditStatus !=11
        //开始工作的时间
        binding.workDateView.setSubtitle(bean.workBegin?.filedOriginValue)
        binding.workDateView.showError(bean.workBegin)
        binding.workDateView.isEnabled = bean.workBegin?.auditStatus !=11
        //备用电话
        binding.mobileBackupView.setAreaCode(viewModel.getPhoneCode(bean.mobileBackup?.filedOriginValue))
        binding.mobileBackupView.setInputText(viewModel.getphoneNum(bean.mobileBackup?.filedOriginValue))
        binding.mobileBackupView.showError(bean.mobileBackup)
        binding.mobileBackupView.areaCodeView?.isEnabled = bean.mobileBackup?.auditStatus !=11
        binding.mobileBackupView.inputView?.isEnabled = bean.mobileBackup?.auditStatus !=11

        //紧急联系人
        binding.contactsUrgentView.setInputText(bean.contactsUrgent?.filedOriginValue)
        binding.contactsUrgentView.inputEt.isEnabled = bean.contactsUrgent?.auditStatus !=11
        binding.contactsUrgentView.showError(bean.contactsUrgent)
        //紧急联系人电话
        binding.mobileContactsUrgentView.setAreaCode(viewModel.getPhoneCode(bean.mobileContactsUrgent?.filedOriginValue))
        binding.mobileContactsUrgentView.setInputText(viewModel.getphoneNum(bean.mobileContactsUrgent?.filedOriginValue))
        binding.mobileContactsUrgentView.showError(bean.mobileContactsUrgent)
        binding.mobileContactsUrgentView.areaCodeView?.isEnabled = bean.mobileContactsUrgent?.auditStatus !=11
        binding.mobileContactsUrgentView.inputView?.isEnabled =  bean.mobileContactsUrgent?.auditStatus !=11
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is already set here because onCreateView runs before this callback.
        setTitleCenter(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onClickBack() }
        binding.nextView.setOnClickListener { onClickNext() }
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed. LiveData also delivers its current value once the observer
        // becomes active, which fills the form straight away.
        viewModel.basicLiveData.observe(viewLifecycleOwner, Observer {
            flushUI(it)
        })
    }

    fun onClickNext(){
        //用户信息提交的数据验证
        if(!viewModel.checkBasicInfoData(true)){
            return
        }
        onClickNextListener()
    }


}
