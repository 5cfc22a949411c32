/*
 * Shows and edits the identity part of a registration form: residence, identity document type,
 * number and validity date with two photos, the driving licence number, dates and three photos,
 * and the tour guide card with its photo. The view model comes from the hosting activity, so its
 * data outlives this fragment's view; every emission of identityLiveData is written into all
 * fields by flushUI. Edits flow the other way: text fields and dialogs first reassign the matching
 * field bean through getRegisterItemBean and then pass the value to a view model setter, while
 * picture uploads go straight to a setter. Next only advances once checkIdentityData(true) passes.
 */
package com.drasavan.guide.business.registe.info.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drasavan.guide.R
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.registe.dialog.ChooseDateDialog
import com.drasavan.guide.business.registe.info.BaseIdentityFragment
import com.drasavan.guide.business.registe.widget.IdentityInputView
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.registe.RegisterBasicCardBean
import com.drasavan.guide.databinding.FragmentIdentityInfoBinding
import kotlin.jvm.JvmStatic

class IdentityInfoFragment : BaseIdentityFragment() {

    /**
     * Public and lateinit, so it must not be read before onCreate has run.
     */
    lateinit var viewModel: IdentityViewModel
    private lateinit var binding: FragmentIdentityInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() means every fragment of the same activity that asks for
        // IdentityViewModel gets this same instance and shares its state.
        viewModel = ViewModelProvider(requireActivity()).get(IdentityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the three init calls, because each of them attaches
        // listeners to views reached through it.
        binding = FragmentIdentityInfoBinding.inflate(inflater, container, false)
        initInputView()
        initUploadView()
        initChooseView()
        return binding.root
    }

    /**
     * 显示数据
     * [registeIdentityBean]
     */
    private fun flushUI(registeIdentityBean: RegisterBasicCardBean) {
        /**
         * 所在地
         */
        binding.identityView.setSubtitle(registeIdentityBean.residenceType?.filedOriginValueName)
        // Every field follows the same three steps: show the stored value, let showError read the
        // field bean, and disable the view when auditStatus equals 11. Any other status, or a null
        // field bean (the safe call then yields null), leaves the view enabled.
        binding.identityView.showError(registeIdentityBean.residenceType)
        binding.identityView.isEnabled = registeIdentityBean.residenceType?.auditStatus != 11
        /*
        * 证件类型
        * */
        binding.identityTypeView.setSubtitle(registeIdentityBean.identityType?.filedOriginValueName)
        binding.identityTypeView.showError(registeIdentityBean.identityType)
        binding.identityTypeView.isEnabled = registeIdentityBean.identityType?.auditStatus != 11
        /**
         * 证件号码
         */
        binding.identityNoView.setInputText(registeIdentityBean?.identityNo?.filedOriginValue)
        binding.identityNoView.showError(registeIdentityBean.identityNo)
        // For text fields only the inner inputEt is disabled, not the whole IdentityInputView.
        binding.identityNoView.inputEt.isEnabled = registeIdentityBean.identityNo?.auditStatus != 11

        /*
        * 证件有效期
        */
        binding.identityDateView.setSubtitle(DateUtils.getFormatDate(registeIdentityBean.identityValidDate?.filedOriginValue))
        binding.identityDateView.showError(registeIdentityBean.identityValidDate)
        binding.identityDateView.isEnabled = registeIdentityBean.identityValidDate?.auditStatus != 11

        /**
         * 证件正面照
         */
        binding.identityPhotoView.setUploadImageBean(UploadImageBean(registeIdentityBean.identityPic?.filedOriginValue))
        binding.identityPhotoView.showError(registeIdentityBean.identityPic)
        // For picture views only the display layout is disabled, so the view itself stays enabled
        // when auditStatus is 11.
        binding.identityPhotoView.getDisplayLayout().isEnabled =
            registeIdentityBean.identityPic?.auditStatus != 11

        /**
         * 手持证件证件照
         */
        binding.identityPhotoHandheldView.setUploadImageBean(UploadImageBean(registeIdentityBean.identityHandPic?.filedOriginValue))

        binding.identityPhotoHandheldView.showError(registeIdentityBean.identityHandPic)
        binding.identityPhotoHandheldView.getDisplayLayout().isEnabled =
            registeIdentityBean.identityHandPic?.auditStatus != 11


        /**
         * 驾驶证
         * 驾照号码
         * 驾驶证有效期
         * 驾驶证正面照
         * 驾驶证手持照
         */
        binding.drivingLicenceNoView.setInputText(registeIdentityBean?.licenceNo?.filedOriginValue)
        binding.drivingLicenceNoView.showError(registeIdentityBean.licenceNo)
        binding.drivingLicenceNoView.inputEt.isEnabled =
            registeIdentityBean.licenceNo?.auditStatus != 11

        binding.drivingLicenceStartDateView.setSubtitle(DateUtils.getFormatDate(registeIdentityBean.licenceGetDate?.filedOriginValue))
        binding.drivingLicenceStartDateView.showError(registeIdentityBean.licenceGetDate)
        binding.drivingLicenceStartDateView.isEnabled =
            registeIdentityBean.licenceGetDate?.auditStatus != 11


        binding.drivingLicenceEndDateView.setSubtitle(DateUtils.getFormatDate(registeIdentityBean.licenceValidDate?.filedOriginValue))
        binding.drivingLicenceEndDateView.showError(registeIdentityBean.licenceValidDate)
        binding.drivingLicenceEndDateView.isEnabled =
            registeIdentityBean.licenceValidDate?.auditStatus != 11

        binding.drivingLicencePhotoView.setUploadImageBean(UploadImageBean(registeIdentityBean.licencePic?.filedOriginValue))
        binding.drivingLicencePhotoView.showError(registeIdentityBean.licencePic)
        binding.drivingLicencePhotoView.getDisplayLayout().isEnabled =
            registeIdentityBean.licencePic?.auditStatus != 11

        binding.drivingLicencePhotoHandheldView.setUploadImageBean(UploadImageBean(registeIdentityBean.licenceHandPic?.filedOriginValue))
        binding.drivingLicencePhotoHandheldView.showError(registeIdentityBean.licenceHandPic)
        binding.drivingLicencePhotoHandheldView.getDisplayLayout().isEnabled =
            registeIdentityBean.licenceHandPic?.auditStatus != 11
        binding.drivingLicencePhotoOtherView.setUploadImageBean(UploadImageBean(registeIdentityBean.licenceOther?.filedOriginValue))
        binding.drivingLicencePhotoOtherView.showError(registeIdentityBean.licenceOther)
        binding.drivingLicencePhotoOtherView.getDisplayLayout().isEnabled =
            registeIdentityBean.licenceOther?.auditStatus != 11

        /**
         * 导游证
         */
        binding.guideTitleView.setSubtitle(registeIdentityBean.tourGuideCard?.filedOriginValueName)
        binding.guideTitleView.showError(registeIdentityBean.tourGuideCard)
        binding.guideTitleView.isEnabled = registeIdentityBean.tourGuideCard?.auditStatus != 11

        /**
         * 导游证图片选择
         */
        binding.guidePhotoView.setUploadImageBean(UploadImageBean(registeIdentityBean.tourIdentityPic?.filedOriginValue))
        binding.guidePhotoView.showError(registeIdentityBean.tourIdentityPic)
        binding.guidePhotoView.getDisplayLayout().isEnabled =
            registeIdentityBean.tourIdentityPic?.auditStatus != 11

        // Visibility is decided again on each emission, so the guide photo appears or disappears
        // whenever the view model's answer to isHaveGuideCard changes.
        if (viewModel.isHaveGuideCard()) {
            binding.guidePhotoView.visibility = View.VISIBLE
        } else {
            binding.guidePhotoView.visibility = View.GONE
        }
    }


    /**
     * 点击下一步
     */
    fun onClickNext() {
        // Passes true to checkIdentityData; on a false result nothing else happens and the base
        // class's onClickNextListener is never reached.
        if (!viewModel.checkIdentityData(true)) {
            return
        }
        onClickNextListener()
    }

    private fun initInputView() {
        // onFinish first replaces identityNo with the bean returned by getRegisterItemBean, built
        // from the current bean, the key "identityNo" and its label, and only then writes the
        // text. If identityLiveData holds null, both steps are skipped and the text is lost.
        binding.identityNoView.setListener(object : IdentityInputView.OnEditListener {
            override fun onFinish(text: String?) {
                viewModel.identityLiveData.value?.run {
                    identityNo = viewModel.getRegisterItemBean(
                        registerItemBean = viewModel.identityLiveData.value?.identityNo,
                        fieldKey = "identityNo",
                        fieldName = getString(R.string.register_basic_identity_no_view)
                    )
                }
                // Written after the reassignment above, so the text lands on the returned bean; a
                // null bean drops it through the safe call.
                viewModel.identityLiveData.value?.identityNo?.filedOriginValue = text
            }
        })
        // Same two steps as the identity number, using the "licenceNo" key and its label.
        binding.drivingLicenceNoView.setListener(object : IdentityInputView.OnEditListener {
            override fun onFinish(text: String?) {
                viewModel.identityLiveData.value?.run {
                    licenceNo = viewModel.getRegisterItemBean(
                        registerItemBean = viewModel.identityLiveData.value?.licenceNo,
                        fieldKey = "licenceNo",
                        fieldName = getString(R.string.register_basic_driving_licence_no_view)
                    )
                }
                viewModel.identityLiveData.value?.licenceNo?.filedOriginValue = text
            }
        })
    }

    /**
     * Each picture view routes its UploadImageBean to its own setter, and no bean is reassigned
     * here first. Six views and six setters are paired one to one, so adding a picture field needs
     * both a view and a setter.
     */
    private fun initUploadView() {
        setOnClickPictureListener(binding.identityPhotoView, object :
            PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(bean: UploadImageBean) {
                viewModel.setDataIdentityPic(bean)
            }
        })
        setOnClickPictureListener(binding.identityPhotoHandheldView, object :
            PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(bean: UploadImageBean) {
                viewModel.setDataHandIdentityPic(bean)
            }
        })
        setOnClickPictureListener(binding.drivingLicencePhotoView, object :
            PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(bean: UploadImageBean) {
                viewModel.setDataLicencePic(bean)
            }
        })
        setOnClickPictureListener(binding.drivingLicencePhotoHandheldView, object :
            PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(bean: UploadImageBean) {
                viewModel.setDataLicenceHandPic(bean)
            }
        })
        setOnClickPictureListener(binding.drivingLicencePhotoOtherView, object :
            PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(bean: UploadImageBean) {
                viewModel.setDataLicenceOtherImage(bean)
            }
        })
        setOnClickPictureListener(binding.guidePhotoView, object :
            PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(bean: UploadImageBean) {
                viewModel.setDataGuideCardPic(bean)
            }
        })
    }

    private fun initChooseView() {
        binding.identityView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The current selection index for the residence dialog comes from
                // getResidenceTypeItem on identityBean.
                val identityTypeItem = viewModel.identityBean?.getResidenceTypeItem()
                singleChoiceDialog(
                    R.array.register_identity,
                    identityTypeItem ?: return,
                    object : OnChoiceItemListener {
                        // The residenceType bean is reassigned only after an item is chosen, not
                        // when the dialog opens. The chosen index and its text then go to
                        // setDataResidenceType.
                        override fun onChoiceItem(item: String, index: Int) {
                            viewModel.identityLiveData.value?.run {
                                residenceType = viewModel.getRegisterItemBean(
                                    registerItemBean = viewModel.identityLiveData.value?.residenceType,
                                    fieldKey = "residenceType",
                                    fieldName = getString(R.string.register_basic_identity_view)
                                )
                            }
                            viewModel.setDataResidenceType(index, item)
                        }
                    })
            }
        })
        binding.identityTypeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 证件类型取值从 1 开始，选项下标从 0 开始
                val identityTypeItem =
                    viewModel.identityBean?.identityType?.filedOriginValue?.toInt()?.minus(1)
                singleChoiceDialog(
                    R.array.register_identity_type,
                    identityTypeItem ?: -1,
                    object : OnChoiceItemListener {
                        // As with residence, the bean is reassigned only once a choice is made.
                        override fun onChoiceItem(item: String, index: Int) {
                            viewModel.identityLiveData.value?.run {
                                identityType = viewModel.getRegisterItemBean(
                                    registerItemBean = viewModel.identityLiveData.value?.identityType,
                                    fieldKey = "identityType",
                                    fieldName = getString(R.string.register_basic_identity_type_view)
                                )
                            }
                            viewModel.setDataIdentityType(index, item)
                        }
                    })
            }
        })
        binding.identityDateView.setOnClickListener {
            // Unlike the single-choice dialogs, the bean is reassigned as soon as the view is
            // clicked, whether or not a date is later picked.
            viewModel.identityLiveData.value?.run {
                identityValidDate = viewModel.getRegisterItemBean(
                    registerItemBean = viewModel.identityLiveData.value?.identityValidDate,
                    fieldKey = "identityValidDate",
                    fieldName = getString(R.string.register_basic_identity_date_view)
                )
            }
            val dialog = ChooseDateDialog.newInstance()
            // The dialog gets the stored raw date as its starting value and the mode string "2".
            // The picked date string, possibly null, goes to setDataIdentityValidDate.
            dialog.show(
                context,
                viewModel.identityBean?.identityValidDate?.filedOriginValue,
                "2",
                object : ChooseDateDialog.OnDateChooseListener {
                    override fun onDateChoose(date: String?) {
                        viewModel.setDataIdentityValidDate(date)
                    }
                })
        }
        binding.drivingLicenceStartDateView.setOnClickListener {
            viewModel.identityLiveData.value?.run {
                licenceGetDate = viewModel.getRegisterItemBean(
                    registerItemBean = viewModel.identityLiveData.value?.licenceGetDate,
                    fieldKey = "licenceGetDate",
                    fieldName = getString(R.string.register_basic_driving_licence_start_date_view)
                )
            }
            val dialog = ChooseDateDialog.newInstance()
            dialog.show(
                context,
                viewModel.identityBean?.licenceGetDate?.filedOriginValue,
                "1",
                object : ChooseDateDialog.OnDateChooseListener {
                    override fun onDateChoose(date: String?) {
                        viewModel.setDataLicenceGetDate(date)
                    }
                })
        }
        binding.drivingLicenceEndDateView.setOnClickListener {
            viewModel.identityLiveData.value?.run {
                licenceValidDate = viewModel.getRegisterItemBean(
                    registerItemBean = viewModel.identityLiveData.value?.licenceValidDate,
                    fieldKey = "licenceValidDate",
                    fieldName = getString(R.string.register_basic_driving_licence_end_date_view)
                )
            }
            val dialog = ChooseDateDialog.newInstance()
            // Same as the identity validity date, with mode "2" and setDataLicenceValidDate.
            dialog.show(
                context,
                viewModel.identityBean?.licenceValidDate?.filedOriginValue,
                "2",
                object : ChooseDateDialog.OnDateChooseListener {
                    override fun onDateChoose(date: String?) {
                        viewModel.setDataLicenceValidDate(date)
                    }
                })
        }

        binding.guideTitleView.setOnClickListener {
            viewModel.identityLiveData.value?.run {
                // The tourGuideCard bean is reassigned on click, before the choice dialog opens.
                tourGuideCard = viewModel.getRegisterItemBean(
                    registerItemBean = viewModel.identityLiveData.value?.tourGuideCard,
                    fieldKey = "tourGuideCard",
                    fieldName = getString(R.string.register_basic_guide_title_view)
                )
            }
            val guideItem = viewModel.identityBean?.tourGuideCard
            singleChoiceDialog(
                R.array.option,
                guideItem?.filedOriginValue?.toInt() ?: -1,
                object : OnChoiceItemListener {
                    override fun onChoiceItem(item: String, index: Int) {
                        // Only the view model is updated here. The guide photo's visibility
                        // follows later through flushUI, which reads isHaveGuideCard.
                        viewModel.setDataTourGuideCard(index, item)
                    }
                })
        }
    }

    /**
     * The toolbar, button and observer are wired here rather than in onCreateView.
     * viewLifecycleOwner is already valid at this point, because the view exists by then.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Back and Next both go to base-class or fragment methods: onClickBack, and onClickNext
        // with its validation.
        setTitleCenter(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickBack()
            }
        })

        binding.nextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickNext()
            }
        })

        // The fragment's view is the lifecycle owner here, so the observer goes away with the
        // view even though the view model is scoped to the activity.
        viewModel.identityLiveData.observe(
            viewLifecycleOwner,
            object : Observer<RegisterBasicCardBean?> {
                // A null emission is ignored and the fields keep whatever they last showed.
                override fun onChanged(registeIdentityBean: RegisterBasicCardBean?) {
                    flushUI(registeIdentityBean ?: return)
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(): IdentityInfoFragment {
            // No arguments are passed. All state comes from the activity-scoped view model, so a
            // recreated fragment shows the same data.
            return IdentityInfoFragment()
        }
    }
}
