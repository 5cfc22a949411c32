/*
 * Shows an avatar picker that follows one image upload through its states. It uses
 * PickPicturesFragment's upload callbacks to switch the progress bar, shade and re-upload icon,
 * and keeps the latest UploadImageBean. A click then picks, retries or is ignored, depending on
 * that bean. Audit errors from a RegisterItemBean can also be shown under the image.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.garravex.mobile.img.ImageUtils
import com.drasavan.guide.R
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.registe.info.OnClickPictureListener
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.registe.RegisterItemBean
import com.drasavan.guide.databinding.ViewIdentityAvatarBinding

class IdentityAvatarView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), PickPicturesFragment.OnUploadListener {
    var binding: ViewIdentityAvatarBinding
    private var uploadImageBean: UploadImageBean? = null

    init {
        // The binding is inflated without being attached, then added once as this view's child.
        binding = ViewIdentityAvatarBinding.inflate(LayoutInflater.from(context), this, false)

        addView(binding.root)
        binding.avatarIv.setImageResource(R.drawable.ic_register_add_head)
    }

    /**
     * While uploading, the local file is shown under the shade and progress bar.
     */
    override fun onStart(lcoalPath: String, uploadImageBean: UploadImageBean) {
        this.uploadImageBean = uploadImageBean
        binding.progressbar.visibility = View.VISIBLE
        binding.shadeIv.visibility = View.VISIBLE
        binding.uploadIv.visibility = View.GONE
        ImageUtils.show(binding.avatarIv, lcoalPath)
    }

    /**
     * After a failure the bean is stored with the re-upload icon, so the next click retries.
     */
    override fun onFailure(errorMsg: String, throwable: Throwable, uploadImageBean: UploadImageBean) {
        this.uploadImageBean = uploadImageBean
        binding.shadeIv.visibility = View.VISIBLE
        binding.progressbar.visibility = View.GONE
        binding.uploadIv.visibility = View.VISIBLE
        binding.uploadIv.setImageResource(R.drawable.icon_register_reupload)
    }

    override fun onSuccess(urlPath: String, uploadImageBean: UploadImageBean) {
        this.uploadImageBean = uploadImageBean

        binding.uploadIv.visibility = View.GONE
        binding.progressbar.visibility = View.GONE
        binding.shadeIv.visibility = View.GONE
    }

    fun setOnClickAvatarListener(onClickPictureListener: OnClickPictureListener?) {

        // With no bean, or after a successful upload, a click picks a new image. After a failure
        // it retries with the bean's local path. While an upload is still running, the click is
        // ignored.
        binding.avatarIv.setOnClickListener {
            if (onClickPictureListener == null) return@setOnClickListener

            if(uploadImageBean!=null)
                if (!uploadImageBean!!.isSuccessed)
                    if (uploadImageBean!!.isFailured) onClickPictureListener.onRetry(uploadImageBean!!.lcoalPath!!)
                    else return@setOnClickListener
                else onClickPictureListener.onPick()
            else onClickPictureListener.onPick()
        }
    }

    fun setUploadImageBean(bean: UploadImageBean?) {
        // A missing bean or empty netUrl restores the placeholder and leaves the stored bean
        // unchanged.
        if(bean==null || TextUtils.isEmpty(bean.netUrl)) {
            binding.avatarIv.setImageResource(R.drawable.ic_register_add_head)
            return
        }

        // Reuses onSuccess to store the bean and clear the overlays before loading the remote
        // image.
        onSuccess(bean.netUrl!!,bean)
        ImageUtils.show(binding.avatarIv, bean.netUrl)
    }

    fun showError(itemBean: RegisterItemBean?) {

        // Text is set only for auditStatus -1 with a non-empty description; otherwise earlier
        // error text stays.
        if (itemBean!=null && itemBean.auditDesc!=null && itemBean.auditDesc!!.length>0 && itemBean.auditStatus == -1) {
            binding.identityAvatarError.text = itemBean.auditDesc
        }
    }
}
