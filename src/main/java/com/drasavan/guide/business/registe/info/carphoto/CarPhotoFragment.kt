/*
 * Shows and edits the vehicle-qualification step of registration: three dates and three photos,
 * each with its own picker. The view model comes from the hosting activity, so other screens in
 * that activity see the same car data. Pickers pass chosen values to view-model setters. A
 * LiveData observer repaints every field, its error state and whether it can be edited each time
 * the view model publishes a RegisterCarCardInfo. The Next button validates through the view model
 * before handing off to the base class.
 */
package com.drasavan.guide.business.registe.info.carphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.registe.dialog.ChooseDateDialog
import com.drasavan.guide.business.registe.info.BaseIdentityFragment
import com.drasavan.guide.composite.utils.StatisticUtils
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.car.RegisterCarCardInfo
import com.drasavan.guide.databinding.FragmentCarPhotoBinding
import kotlin.jvm.JvmStatic

class CarPhotoFragment : BaseIdentityFragment() {
    /**
     * Scoped to the activity, not this fragment, and assigned in onCreate, which runs before any
     * view or listener here exists.
     */
    lateinit var viewModel: CarPhotoViewModel
    /**
     * Set in onCreateView; onActivityCreated reads it, so it relies on the view having been
     * created first.
     */
    private lateinit var binding: FragmentCarPhotoBinding
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitleCenter(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onClickBack() }
        binding.nextView.setOnClickListener { onClickNext() }
        // The observer's lifetime follows this fragment's view. Each update
        // redraws every field through flushUI.
        viewModel.carInfoLiveData.observe(viewLifecycleOwner, { carInfoBean: RegisterCarCardInfo? -> flushUI(carInfoBean) })
    }

    private fun onClickNext() {
        StatisticUtils.onAppClick("车辆资料", "车辆资质页", "车辆资质页“完成”入口")
        // A failed check stops here; only a passing check reaches the base class's next handler.
        if (!viewModel.checkCarPhotoInfo(true)) {
            return
        }
        onClickNextListener()
    }

    // Audit status 11 locks the item against further edits
    private fun flushUI(carInfoBean: RegisterCarCardInfo?) {
        // A null value leaves every field showing what it had before; nothing is cleared.
        carInfoBean ?: return
        binding.carDriverCardDate.setSubtitle(DateUtils.getFormatDate(carInfoBean.driverCardDate?.filedOriginValue))
        binding.carDriverCardDate.showError(carInfoBean.driverCardDate)
        // A field with no data yields null != 11, which is true, so a missing date stays editable.
        binding.carDriverCardDate.isEnabled = carInfoBean.driverCardDate?.auditStatus != 11
        binding.carDriverCardImage.setUploadImageBean(UploadImageBean(carInfoBean.travelCardPic?.filedOriginValue))
        binding.carDriverCardImage.showError(carInfoBean.travelCardPic)
        // For photos only the display layout is disabled, not the whole image view.
        binding.carDriverCardImage.getDisplayLayout().isEnabled = carInfoBean.travelCardPic?.auditStatus != 11
        binding.carYearinspectDate.setSubtitle(DateUtils.getFormatDate(carInfoBean.yearInspectDate?.filedOriginValue))
        binding.carYearinspectDate.showError(carInfoBean.yearInspectDate)
        binding.carYearinspectDate.isEnabled = carInfoBean.yearInspectDate?.auditStatus != 11
        binding.carYearinspectImage.setUploadImageBean(UploadImageBean(carInfoBean.yearInspectionPic?.filedOriginValue))
        binding.carYearinspectImage.showError(carInfoBean.yearInspectionPic)
        binding.carYearinspectImage.getDisplayLayout().isEnabled = carInfoBean.yearInspectionPic?.auditStatus != 11
        binding.carInsureDate.setSubtitle(DateUtils.getFormatDate(carInfoBean.insureDate?.filedOriginValue))
        binding.carInsureDate.showError(carInfoBean.insureDate)
        binding.carInsureDate.isEnabled = carInfoBean.insureDate?.auditStatus != 11
        binding.carInsureImage.setUploadImageBean(UploadImageBean(carInfoBean.insuranceCardPic?.filedOriginValue))
        binding.carInsureImage.showError(carInfoBean.insuranceCardPic)
        binding.carInsureImage.getDisplayLayout().isEnabled = carInfoBean.insuranceCardPic?.auditStatus != 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keyed on requireActivity() returns the same instance to every fragment
        // in this activity that asks for CarPhotoViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(CarPhotoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCarPhotoBinding.inflate(inflater, container, false)
        // Listeners are attached whenever a view is inflated, so a recreated view gets fresh ones
        // bound to the new binding.
        setCarImagesListener()
        setDataChooseListener()
        return binding.root
    }

    private fun setCarImagesListener() {
        binding.carDriverCardImage.run {
            // Each photo slot sends its uploaded image to its own setter, so the three slots never
            // overwrite one another here.
            setOnClickPictureListener(this, object : PickPicturesFragment.OnUploadUpdateListener {
                override fun onUpdate(uploadImageBean: UploadImageBean) {
                    viewModel.setDataTravelCardImage(uploadImageBean)
                }

            })
        }
        binding.carYearinspectImage.run {
            setOnClickPictureListener(this, object : PickPicturesFragment.OnUploadUpdateListener {
                override fun onUpdate(uploadImageBean: UploadImageBean) {
                    viewModel.setDataYearInspectImage(uploadImageBean)
                }

            })
        }
        binding.carInsureImage.run {
            setOnClickPictureListener(this, object : PickPicturesFragment.OnUploadUpdateListener {
                override fun onUpdate(uploadImageBean: UploadImageBean) {
                    viewModel.setDataInsuranceCardImage(uploadImageBean)
                }

            })
        }
    }

    private fun setDataChooseListener() {
        binding.carDriverCardDate.setOnClickListener {
            // The dialog opens on the date the view model currently holds, and the chosen string
            // goes back through the matching setter.
            ChooseDateDialog.newInstance().show(context, viewModel.getDriverCardDate(), "2", object : ChooseDateDialog.OnDateChooseListener {
                override fun onDateChoose(s: String?) {
                    viewModel.setDataDriverCardDate(s)
                }

            })
        }
        binding.carYearinspectDate.setOnClickListener {
            ChooseDateDialog.newInstance().show(context, viewModel.getYearInspectDate(), "2", object : ChooseDateDialog.OnDateChooseListener {
                override fun onDateChoose(s: String?) {
                    viewModel.setDataYearInspectDate(s)
                }

            })
        }
        binding.carInsureDate.setOnClickListener {
            ChooseDateDialog.newInstance().show(context, viewModel.getInsureDate(), "2", object : ChooseDateDialog.OnDateChooseListener {
                override fun onDateChoose(s: String?) {
                    // Unlike the other two pickers, this one writes the chosen string straight
                    // into the subtitle, without the DateUtils formatting that flushUI applies.
                    binding.carInsureDate.setSubtitle(s)
                    viewModel.setDataInsureDate(s)
                }

            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CarPhotoFragment {
            // No arguments bundle is attached; all data comes from the activity-scoped view model.
            return CarPhotoFragment()
        }
    }
}
