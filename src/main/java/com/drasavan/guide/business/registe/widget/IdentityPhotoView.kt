/*
 * Shows one photo upload slot and implements the upload callbacks, each of which stores the latest
 * UploadImageBean and switches the overlay views. onStart shows the local image with progress and
 * shade, onFailure shows a reupload prompt, and onSuccess hides every overlay. The click listener
 * set by setOnClickPictureListener reads that stored bean at tap time to choose between picking a
 * new picture and retrying the failed path. setUploadImageBean restores a finished upload by going
 * through onSuccess and then loading the network URL.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garravex.mobile.img.ImageUtils
import com.drasavan.guide.R
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.registe.info.OnClickPictureListener
import com.drasavan.guide.core.utils.UIUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.registe.RegisterItemBean
import com.drasavan.guide.databinding.ViewIdentityPhotoBinding
import kotlin.jvm.JvmOverloads

/**
 * 自定义的一个布局
 */
class IdentityPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), PickPicturesFragment.OnUploadListener {
    private lateinit var binding: ViewIdentityPhotoBinding
    /**
     * This is null until the first callback or restore, and it decides what a tap on the display
     * area does.
     */
    private var uploadImageBean: UploadImageBean? = null
    /**
     * Holds the placeholder drawable id, or -1 when the attribute is absent. It is reused as the
     * fallback when the network image is loaded.
     */
    var placeholder = 0

    init {

        binding = ViewIdentityPhotoBinding.inflate(
            LayoutInflater.from(getContext()), this, false
        ).apply {
            addView(root)
        }
        val desplayLayout = binding.desplayLayout
        val params = desplayLayout.layoutParams
        // The height is two thirds of the screen width minus 30dp. For example, at 1080px width
        // and density 3: (1080 - 90) * 2/3 = 660px.
        params.height = (((UIUtils.getScreenWidth() - UIUtils.dip2px(30f)) * (2.0f / 3))).toInt()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.IdentityPhotoView)
        val mTitle = typedArray.getString(3)
        val mSubTitle = typedArray.getString(2)
        placeholder = typedArray.getResourceId(1, -1)
        val isShowTitle = typedArray.getBoolean(0, true)
        binding.titleTv.text = mTitle
        binding.subtitleTv.text = mSubTitle
        if (placeholder != -1) {
            binding.desplayIv.setImageResource(placeholder)
        }
        // The title and subtitle share one flag, and GONE removes their space entirely.
        binding.titleTv.visibility = if (isShowTitle) View.VISIBLE else View.GONE
        binding.subtitleTv.visibility = if (isShowTitle) View.VISIBLE else View.GONE
        typedArray.recycle()
    }

    fun getDisplayLayout(): FrameLayout {
        return binding.desplayLayout
    }

    fun setOnClickPictureListener(listener: OnClickPictureListener?) {
        binding.desplayLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no listener, taps are ignored.
                if (listener == null) {
                    return
                }
                // No bean or a successful upload leads to pick, and a failure leads to retry. A
                // bean with neither flag set, as during an upload, makes the tap do nothing.
                if (uploadImageBean == null) {
                    listener.onPick()
                } else {
                    if (uploadImageBean!!.isSuccessed) {
                        listener.onPick()
                    } else if (uploadImageBean!!.isFailured) {
                        // Retry passes the stored local path, which must be non-null for a failed
                        // bean.
                        listener.onRetry(uploadImageBean!!.lcoalPath!!)
                    }
                }
            }
        })
    }

    /**
     * The shade stays visible and the progress bar is swapped for the reupload icon and message,
     * so the tap path above can offer a retry.
     */
    override fun onFailure(errorMsg: String, throwable: Throwable, uploadImageBean: UploadImageBean) {
        this.uploadImageBean = uploadImageBean
        binding.uploadLayout.visibility = View.VISIBLE
        binding.progressbar.visibility = View.GONE
        binding.shadeIv.visibility = View.VISIBLE
        binding.uploadIv.setImageResource(R.drawable.icon_register_reupload)
        binding.uploadTv.text = "上传失败，点击重新上传"
    }

    /**
     * The local file is displayed right away under the shade and progress bar while the upload
     * runs.
     */
    override fun onStart(lcoalPath: String, uploadImageBean: UploadImageBean) {
        this.uploadImageBean = uploadImageBean
        binding.uploadLayout.visibility = View.GONE
        binding.progressbar.visibility = View.VISIBLE
        binding.shadeIv.visibility = View.VISIBLE
        ImageUtils.show(binding.desplayIv, lcoalPath)
    }

    /**
     * This hides only the overlays; the image already shown by onStart or setUploadImageBean stays
     * in place.
     */
    override fun onSuccess(urlPath: String, uploadImageBean: UploadImageBean) {
        this.uploadImageBean = uploadImageBean
        binding.uploadLayout.visibility = View.GONE
        binding.progressbar.visibility = View.GONE
        binding.shadeIv.visibility = View.GONE
    }

    fun setTitle(title: String?) {
        binding.titleTv.text = title
    }

    fun setSubTitle(subTitle: String?) {
        binding.subtitleTv.text = subTitle
    }

    fun setUploadImageBean(uploadImageBean: UploadImageBean?) {
        // Null beans and beans marked isNormal are skipped. Any other bean is treated as uploaded
        // and must carry a non-null netUrl.
        if (uploadImageBean != null && !uploadImageBean.isNormal) {
            onSuccess(uploadImageBean.netUrl!!, uploadImageBean)
            // onSuccess runs first, so the overlays are already hidden when the network image
            // loads.
            ImageUtils.show(binding.desplayIv, uploadImageBean.netUrl, placeholder)
        }
    }

    /**
     * 设置错误信息
     */
    fun showError(bean: RegisterItemBean?) {
        if (bean?.auditDesc?.isNotEmpty() == true && bean.auditStatus == -1) {
            binding.errorMessage.text = bean.auditDesc
        }
    }
}
