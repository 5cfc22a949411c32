/*
 * Runs the car-details step of a registration form. User choices from dialogs, a text input and
 * image pickers are pushed into a CarInfoViewModel, which publishes a RegisterCarInfo through
 * carInfoLiveData, and flushUI redraws every field from each value it emits. The view model is
 * scoped to the host activity, so other fragments on that activity share the same instance. The
 * lifecycle order matters: onCreate obtains the view model, onCreateView inflates the binding and
 * wires the picture pickers, and onActivityCreated wires the remaining handlers and starts
 * observing. The next button validates and serialises the data before moving on.
 */
package com.drasavan.guide.business.registe.info.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drasavan.guide.R
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.registe.dialog.ChooseCarDialog
import com.drasavan.guide.business.registe.dialog.ChooseDateDialog
import com.drasavan.guide.business.registe.info.BaseIdentityFragment
import com.drasavan.guide.business.registe.widget.IdentityInputView
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.car.CarBrandBean
import com.drasavan.guide.data.bean.car.CarModelBean
import com.drasavan.guide.data.bean.car.RegisterCarInfo
import com.drasavan.guide.databinding.FragmentCarInfoBinding

class CarInfoFragment : BaseIdentityFragment() {

    /**
     * Assigned in onCreateView; the handlers and flushUI read it, so they depend on onCreateView
     * having run first.
     */
    private lateinit var binding: FragmentCarInfoBinding
    /**
     * Left non-private and taken from the activity's provider, so this fragment and its siblings
     * read and write the same car data.
     */
    lateinit var viewModel: CarInfoViewModel

    companion object {
        @JvmStatic
        fun newInstance() = CarInfoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() throws if the fragment is not attached, so this lookup is only safe
        // from onCreate onward.
        viewModel = ViewModelProvider(requireActivity()).get(CarInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment framework.
        binding = FragmentCarInfoBinding.inflate(inflater,container,false)
        binding.carSeatView.setInputEditorAble()
        // Image listeners are registered as soon as the views exist; each one only forwards the
        // uploaded image to the view model.
        setCarImagesListener()


        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitleCenter(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onClickBack() }

        binding.carBrandView.setOnClickListener {
            // Brand and model may both be null and are passed on unchanged; the brand subtitle and
            // seat count come back through carBrandCombineBean in flushUI.
            ChooseCarDialog.newInstance().show(childFragmentManager, object : ChooseCarDialog.OnSelectListener {
                override fun onSelect(brand: CarBrandBean?, model: CarModelBean?) {
                    viewModel.setDataCar(brand, model)
                }
            })
        }
        binding.carProductDate.setOnClickListener {
            // The chosen date string, possibly null, is stored as is; flushUI formats it with
            // DateUtils for display.
            ChooseDateDialog.newInstance().show(context, "", "1", object : ChooseDateDialog.OnDateChooseListener {
                override fun onDateChoose(date: String?) {
                    viewModel.setDataCarProductionDate(date)
                }

            })

        }
        binding.carColor.setOnClickListener {
            // The stored colour text is matched against the colour array to preselect the current
            // choice in the dialog.
            val carColor = viewModel.carInfoLiveData.value?.carColor?.filedOriginValue
            val i2 =  getStringIndex(R.array.car_color_array,carColor )
            singleChoiceDialog(R.array.car_color_array, i2,object : OnChoiceItemListener{
                override fun onChoiceItem(item: String, index: Int) {
                    viewModel.setDataCarColor(item)
                }
            })
        }
        binding.carAscription.setOnClickListener {
            // The owner is stored as a 1-based number string, so it is shifted to a 0-based index:
            // a stored "2" gives 1 and checks the second item, while nothing stored gives 0 - 1 =
            // -1.
            val cardOwner = viewModel.carInfoLiveData.value?.carOwner?.filedOriginValue?.toInt()
            val i2 = (cardOwner?: 0) -1
            singleChoiceDialog(R.array.car_owner_array, i2 ,object : OnChoiceItemListener {
                override fun onChoiceItem(item: String, index: Int) {
                    // Converts the dialog's 0-based index back to the stored 1-based value: the
                    // first item (index 0) is saved as 1.
                    val i = index + 1
                    viewModel.setDataCarOwner(i,item)
                    // The proof-picture subtitle depends on the owner type, so it is set here
                    // directly rather than by flushUI.
                    binding.carOwnerPic.setSubTitle(viewModel.getCarOwnerSubTitle(i))
                }
            })
        }
        binding.carBrandNo.setListener(object : IdentityInputView.OnEditListener{
            override fun onFinish(content: String?) {
                // Called when editing finishes; the content may be null.
                viewModel.setCarLicenceNo(content)
            }
        })
        binding.nextView.setOnClickListener({nextHandle()})

        // The observer is bound to this fragment's view lifecycle.
        viewModel.carInfoLiveData.observe(viewLifecycleOwner, Observer { data -> flushUI(data) })
    }



    /**
     * Ignores null; otherwise each field gets its value, its error state from showError, and is
     * disabled only when its auditStatus is 11. A field with no data stays enabled.
     */
    private fun flushUI(carBean: RegisterCarInfo?) {
        if (carBean == null){
            return
        }
        // When carBrandCombineBean is null, this whole block is skipped, so the brand subtitle and
        // the seat text keep whatever they showed before.
        viewModel.carBrandCombineBean?.let { carCombine ->
            binding.carBrandView.setSubtitle(carCombine.carBrandName + ", " + carCombine.carModel)
            binding.carBrandView.showError(carBean.carBrand)
            binding.carBrandView.setEnabled(carBean.carBrand == null || carBean.carBrand?.auditStatus != 11)

            // Appends the seat unit character to the count, e.g. seatNum 5 displays as "5座".
            binding.carSeatView.setInputText("${carCombine.seatNum}座")
        }



        // The raw value, which may be null, is passed straight to DateUtils.getFormatDate.
        binding.carProductDate.setSubtitle(DateUtils.getFormatDate(carBean.carProductionDate?.filedOriginValue))
        binding.carProductDate.showError(carBean.carProductionDate)
        binding.carProductDate.setEnabled(carBean.carProductionDate==null || carBean.carProductionDate?.auditStatus != 11)

        binding.carBrandNo.setInputText(carBean.carLicenceNo?.filedOriginValue)
        binding.carBrandNo.showError(carBean.carLicenceNo)
        // Only the inner edit text is toggled, so the rest of the input view keeps its own state.
        binding.carBrandNo.inputEt.setEnabled(carBean.carLicenceNo==null||carBean.carLicenceNo?.auditStatus != 11)

        binding.carColor.setSubtitle(carBean.carColor?.filedOriginValue)
        binding.carColor.showError(carBean.carColor)
        binding.carColor.setEnabled(carBean.carColor==null||carBean.carColor?.auditStatus != 11)

        binding.carAscription.setSubtitle(carBean.carOwner?.filedOriginValueName)
        binding.carAscription.showError(carBean.carOwner)
        binding.carAscription.setEnabled(carBean.carOwner==null||carBean.carOwner?.auditStatus != 11)


        // A new UploadImageBean is built from the stored value on every emission, even when that
        // value is null.
        binding.carFrontPic.setUploadImageBean(UploadImageBean(carBean.carFrontPic?.filedOriginValue))
        binding.carFrontPic.showError(carBean.carFrontPic)
        // The display layout, not the whole picture view, is enabled or disabled, following the
        // same audit rule as the text fields.
        binding.carFrontPic.getDisplayLayout().setEnabled(carBean.carFrontPic==null||carBean.carFrontPic?.auditStatus != 11)


        binding.carInnerPic.setUploadImageBean(UploadImageBean(carBean.carInnerPic?.filedOriginValue))
        binding.carInnerPic.showError(carBean.carInnerPic)
        binding.carInnerPic.getDisplayLayout().setEnabled(carBean.carInnerPic==null||carBean.carInnerPic?.auditStatus != 11)


        binding.carInnerServicePic.setUploadImageBean(UploadImageBean(carBean.carServerPic?.filedOriginValue))
        binding.carInnerServicePic.showError(carBean.carServerPic)
        binding.carInnerServicePic.getDisplayLayout().setEnabled(carBean.carServerPic==null||carBean.carServerPic?.auditStatus != 11)


        binding.carTrunkPic.setUploadImageBean(UploadImageBean(carBean.carTrunkPic?.filedOriginValue))
        binding.carTrunkPic.showError(carBean.carTrunkPic)
        binding.carTrunkPic.getDisplayLayout().setEnabled(carBean.carTrunkPic==null||carBean.carTrunkPic?.auditStatus != 11)


        binding.carBackPic.setUploadImageBean(UploadImageBean(carBean.carBackPic?.filedOriginValue))
        binding.carBackPic.showError(carBean.carBackPic)
        binding.carBackPic.getDisplayLayout().setEnabled(carBean.carBackPic==null||carBean.carBackPic?.auditStatus != 11)

        // The owner proof image uses carOwnerVoucher, whose subtitle was set from the owner type
        // above.
        binding.carOwnerPic.setUploadImageBean(UploadImageBean(carBean.carOwnerVoucher?.filedOriginValue))
        binding.carOwnerPic.showError(carBean.carOwnerVoucher)
        binding.carOwnerPic.getDisplayLayout().setEnabled(carBean.carOwnerVoucher==null||carBean.carOwnerVoucher?.auditStatus != 11)

    }

    /**
     * The data is only serialised with setCarDataInfoToString after checkCarInfo(true) passes, and
     * serialising comes before onClickNextListener, so the next step sees the latest values.
     */
    private fun nextHandle() {
        if (!viewModel.checkCarInfo(true)) {
            return
        }
        viewModel.setCarDataInfoToString()
        onClickNextListener()
    }

    /**
     * Links each picture view to its own view model setter through the base class's
     * setOnClickPictureListener; the redrawn image then arrives through carInfoLiveData.
     */
    private fun setCarImagesListener() {
        setOnClickPictureListener(binding.carFrontPic, object : PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(imageBean: UploadImageBean) {
                viewModel.setDataCarFrontImage(imageBean)
            }
        })
        setOnClickPictureListener(binding.carInnerPic, object : PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(imageBean: UploadImageBean) {
                viewModel.setDataCarInnerImage(imageBean)
            }
        })
        setOnClickPictureListener(binding.carInnerServicePic, object : PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(imageBean: UploadImageBean) {
                viewModel.setDataCarServerImage(imageBean)
            }
        })
        setOnClickPictureListener(binding.carTrunkPic, object : PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(imageBean: UploadImageBean) {
                viewModel.setDataCarTrunkImage(imageBean)
            }
        })
        setOnClickPictureListener(binding.carBackPic, object : PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(imageBean: UploadImageBean) {
                viewModel.setDataCarBackImage(imageBean)
            }
        })
        setOnClickPictureListener(binding.carOwnerPic, object : PickPicturesFragment.OnUploadUpdateListener {
            override fun onUpdate(imageBean: UploadImageBean) {
                viewModel.setDataCarOwnerImage(imageBean)
            }
        })
    }
}
