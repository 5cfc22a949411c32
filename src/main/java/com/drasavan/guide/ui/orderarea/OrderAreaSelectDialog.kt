/*
 * Shows an H5 area picker page inside a full-height bottom sheet. onCreate applies the dialog
 * style and clears the window background, and onCreateView inflates the binding. onViewCreated
 * then subscribes to a close event, sizes and locks the sheet, and asks HBCNebulaHelper for the
 * page view. When that view arrives, it is added to the binding's container.
 */
package com.drasavan.guide.ui.orderarea

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drasavan.guide.R
import com.drasavan.guide.databinding.FragmentPublishBinding
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.cyverix.devkit.dialog.HSheetDialog
import com.cyverix.devkit.utils.HDataBus as DataBus
import cn.dalneza.mpaas.data.HBCH5NotificationKeys

/**
 * @Description: 地区选择弹窗
 */
class OrderAreaSelectDialog: HSheetDialog() {
    /**
     * Assigned in onCreateView and read later in onViewCreated and in the H5 callback.
     */
    private lateinit var binding: FragmentPublishBinding
    companion object {

        fun newInstance(): OrderAreaSelectDialog =
            OrderAreaSelectDialog();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.HOrderAreaSelectDialog)
        dialog?.window?.setBackgroundDrawable (ColorDrawable(Color.TRANSPARENT));
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPublishBinding.inflate(inflater, container, false)
        // The empty listener makes the root clickable, so taps on it are consumed there instead of
        // reaching views beneath.
        binding.root.setOnClickListener { }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner and stops when the view is destroyed; any
        // value on this key dismisses the dialog.
        DataBus.with( HBCH5NotificationKeys.EVENT_ORDER_AREA_SELECT_CLOSE,false)
            .observe(viewLifecycleOwner){
                dismiss()
            }
        // Makes the content at least as tall as the activity window, for example 2340 px on a 2340
        // px window, so the sheet covers the screen.
        binding.root.minHeight = requireActivity().window.decorView.height

        // The as? cast yields null for any other dialog type, and then the behaviour settings are
        // skipped.
        val dialog = dialog as? BottomSheetDialog
        dialog?.behavior?.apply {
            isDraggable = false
            this.isFitToContents = true
            expandedOffset = requireActivity().window.decorView.height
            peekHeight = requireActivity().window.decorView.height
            // With dragging disabled and this state set, the sheet opens fully shown and cannot be
            // swiped down.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        HBCNebulaHelper.getH5ViewAsync(requireActivity(), "10000005","/view/area/index.html"){
            // The transparent background lets the cleared dialog window show through the page.
            it.setBackgroundColor(Color.TRANSPARENT)
            binding.publishDialogParent.addView(it)
        }

    }

}
