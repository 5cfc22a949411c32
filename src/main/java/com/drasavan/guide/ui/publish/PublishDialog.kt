/*
 * Hosts an H5 page in a sheet dialog. onCreateView wires the close button, and onViewCreated
 * subscribes to the page's close event and then loads the H5 view asynchronously into
 * publishDialogParent. Both routes end in dismiss.
 */
package com.drasavan.guide.ui.publish

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drasavan.guide.databinding.FragmentPublishBinding
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.cyverix.devkit.dialog.HSheetDialog
import com.cyverix.devkit.utils.HDataBus as DataBus
import cn.dalneza.mpaas.data.HBCH5NotificationKeys

/**
 * @Description: 发布弹窗，内容是发布离线包（10000010）的 H5 页
 */
class PublishDialog : HSheetDialog() {
    private lateinit var binding: FragmentPublishBinding

    companion object {
        fun newInstance(): PublishDialog = PublishDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPublishBinding.inflate(inflater, container, false)
        binding.publishDialogClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // H5 页发这个事件时关闭弹窗
        DataBus.with<Bundle>(HBCH5NotificationKeys.EVENT_PUBLISH_CLOSE, false)
            .observe(viewLifecycleOwner) {
                // Tied to viewLifecycleOwner, this observer stops when the dialog's view is
                // destroyed.
                dismiss()
            }
        // Empties the container so the H5 view added below is its only child.
        binding.publishDialogParent.removeAllViews()
        HBCNebulaHelper.getH5ViewAsync(requireActivity(), "10000010") {
            // A transparent background lets the dialog's own layout show through the page.
            it.setBackgroundColor(Color.TRANSPARENT)
            binding.publishDialogParent.addView(it)
        }
    }
}
