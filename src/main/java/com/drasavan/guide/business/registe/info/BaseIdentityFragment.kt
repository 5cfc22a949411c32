/*
 * Shared base for the registration identity form pages. It sends back and save clicks to one
 * injected OnClickNextListener, and turns taps on picture views into picker or re-upload calls on
 * an injected PickPicturesFragment. Each forwarding call does nothing while its target is null, so
 * setOnClickNextListener and setPickPicturesFragment must run before the user interacts.
 * String-array helpers find an entry's index and show single-choice dialogs preselected from it,
 * reporting the choice through OnChoiceItemListener. setTitleCenter replaces the toolbar's
 * built-in title with a centred TextView, which onDestroyView releases so the next view can add
 * its own.
 */
package com.drasavan.guide.business.registe.info

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.drasavan.guide.R
import com.drasavan.guide.business.base.PickPicturesFragment
import com.drasavan.guide.business.base.PickPicturesFragment.OnUploadListener
import com.drasavan.guide.business.base.PickPicturesFragment.OnUploadUpdateListener
import com.drasavan.guide.business.registe.widget.IdentityAvatarView
import com.drasavan.guide.business.registe.widget.IdentityPhotoView
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.core.base.BaseFragment

abstract class BaseIdentityFragment : BaseFragment() {
    /**
     * Receives back and save clicks; while it is null, onClickBack and onClickNextListener do
     * nothing.
     */
    private var onClickNextListener: OnClickNextListener? = null
    /**
     * Every pick and upload is delegated to this; while it is null, showOfAvatar, showOfUpload and
     * uploadImage return without effect.
     */
    private var pickPicturesFragment: PickPicturesFragment? = null
    /**
     * The centred title added by setTitleCenter; non-null means it has already been added for the
     * current view.
     */
    private var toolbarTitleView: TextView? = null
    /**
     * Returns the index of the first array entry equal to select, or -1 when select is null or
     * empty, the array is empty, or nothing matches; for entries A, B, B and select B it returns
     * 1. The result fits the defaultIndex of singleChoiceDialog(id, ...).
     */
    fun getStringIndex(strArrayId: Int, select: String?): Int {
        if (TextUtils.isEmpty(select)) {
            return -1
        }
        val strings: Array<String> =
            ApplicationBase.getAppContext().getResources().getStringArray(strArrayId)
        val count: Int = strings.size
        if (count == 0) {
            return -1
        }
        for (i in 0 until count) {
            if (TextUtils.equals(strings[i], select)) {
                return i
            }
        }
        return -1
    }

    /**
     * 返回按钮点击
     */
    fun onClickBack() {
        if (onClickNextListener != null) {
            // The listener receives this fragment as the page whose back button was pressed.
            onClickNextListener!!.onBack(this)
        }
    }

    /**
     * 保存并下一步按钮点击
     */
    fun onClickNextListener() {
        if (onClickNextListener != null) {
            onClickNextListener!!.onSave(this)
        }
    }

    /**
     * A pick opens the picker in avatar mode, and a retry re-uploads the given local path; in both
     * cases the avatar view itself is the OnUploadListener that gets the result.
     */
    fun setOnClickAvatarPictureListener(
        identityAvatarView: IdentityAvatarView,
        onUploadUpdateListener: OnUploadUpdateListener
    ) {
        identityAvatarView.setOnClickAvatarListener(object : OnClickPictureListener {
            override fun onPick() {
                // 选择新图片上传
                showOfAvatar(identityAvatarView, onUploadUpdateListener)
            }

            override fun onRetry(localPath: String) {
                // 重新上传本地图片
                uploadImage(localPath, identityAvatarView, onUploadUpdateListener)
            }
        })
    }

    /**
     * 设置保存并下一步按钮点击监听
     */
    fun setOnClickNextListener(onClickNextListener: OnClickNextListener?) {
        this.onClickNextListener = onClickNextListener
    }

    /**
     * 图片点击回调
     */
    fun setOnClickPictureListener(
        identityPhotoView: IdentityPhotoView, onUploadUpdateListener: OnUploadUpdateListener?,
    ) {
        // Wired the same way as the avatar, but a pick opens the picker's general upload mode and
        // the update listener may be null.
        identityPhotoView.setOnClickPictureListener(object : OnClickPictureListener {
            override fun onPick() {
                // 选择新图片上传
                showOfUpload(identityPhotoView, onUploadUpdateListener)
            }

            override fun onRetry(localPath: String) {
                // 重新上传本地图片
                uploadImage(localPath, identityPhotoView, onUploadUpdateListener)
            }
        })
    }

    /**
     * 注入图片选择器的 fragment
     */
    fun setPickPicturesFragment(pickPicturesFragment: PickPicturesFragment?) {
        // Must be set before any pick or upload happens, otherwise those requests are silently
        // dropped.
        this.pickPicturesFragment = pickPicturesFragment
    }

    /**
     * 标题居中
     */
    fun setTitleCenter(toolbar: Toolbar?) {
        // Runs at most once per fragment view. While toolbarTitleView is set, later calls return early,
        // so no second title view is added.
        if (toolbar == null || toolbarTitleView != null) {
            return
        }
        // The view is inflated against the toolbar without being attached; its layout params are
        // replaced below with centred Toolbar params before it is added.
        toolbarTitleView = LayoutInflater.from(context)
            .inflate(R.layout.view_toolbar_title, toolbar, false) as TextView
        // Copies the title before the toolbar's own title is cleared at the end; clearing first
        // would leave the centred view empty.
        toolbarTitleView!!.text = toolbar.title
        val params: Toolbar.LayoutParams =
            Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        toolbarTitleView!!.layoutParams = params
        toolbar.addView(toolbarTitleView)

        // 清除掉toolbar内部的Title
        toolbar.title = ""
    }

    private fun showOfAvatar(
        onUploadListener: OnUploadListener?,
        uploadUpdateListener: OnUploadUpdateListener?
    ) {
        // 选择新图片上传
        if (pickPicturesFragment == null) {
            return
        }
        try {
            // Any exception from the picker is printed and not rethrown, so callers and listeners
            // get no failure signal from here.
            pickPicturesFragment!!.showOfAvatar(onUploadListener, uploadUpdateListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showOfUpload(
        onUploadListener: OnUploadListener?,
        uploadUpdateListener: OnUploadUpdateListener?
    ) {
        // 选择新图片上传
        if (pickPicturesFragment == null) {
            return
        }
        try {
            pickPicturesFragment!!.showOfUpload(onUploadListener, uploadUpdateListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the chosen text and its index from any of the single-choice dialogs.
     */
    interface OnChoiceItemListener {
        fun onChoiceItem(item: String, index: Int)
    }

    /**
     * 学历单选对话框
     */
    fun singleChoiceDialog(selected: String?, listener: OnChoiceItemListener) {
        // Reads the degree list from the application context, the same source getStringIndex uses.
        val strings: Array<String> =
            ApplicationBase.getAppContext().getResources().getStringArray(R.array.register_degree_array)

        // 与register_degree_array中的数据项匹配的列举项默认选中
        if (!TextUtils.isEmpty(selected)) {
            for (i in strings.indices) {
                if (TextUtils.equals(strings[i], selected)) {
                    singleChoiceDialog(strings, i, listener)
                    // Returning here keeps the fallback call below from opening a second,
                    // unselected dialog.
                    return
                }
            }
        }

        // 找不到对应的数据就不反显
        singleChoiceDialog(strings, -1, listener)
    }

    /**
     * 单选的列表，弹出对话框。
     */
    private fun singleChoiceDialog(items: Array<String>, selectedId: Int, listener: OnChoiceItemListener) {
        // requireActivity throws if the fragment is not attached. A tap reports items[which] with
        // its index and then dismisses; closing by back or by an outside touch dismisses without
        // calling the listener.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setSingleChoiceItems(items, selectedId, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                listener.onChoiceItem(items[which], which)
                dialog.dismiss()
            }
        })
        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)


        // 显示对话框
        dialog.show()
    }

    /**
     * Shows any string array by resource id; defaultIndex goes to the dialog unchanged, and -1
     * means nothing is checked.
     */
    fun singleChoiceDialog(id: Int, defaultIndex: Int, listener: OnChoiceItemListener) {
        val items: Array<String> = ApplicationBase.getAppContext().getResources().getStringArray(id)
        singleChoiceDialog(items, defaultIndex, listener)
    }

    /**
     * Sends an already chosen local file through the picker again; both retry callbacks route
     * here.
     */
    fun uploadImage(
        localPath: String?, onUploadListener: OnUploadListener?,
        onUploadUpdateListener: OnUploadUpdateListener?
    ) {
        if (pickPicturesFragment == null) {
            return
        }
        try {
            pickPicturesFragment!!.uploadImage(localPath, onUploadListener, onUploadUpdateListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Cleared so the old TextView is not kept and the guard in setTitleCenter lets the next
        // view's toolbar get a fresh one.
        toolbarTitleView = null
        super.onDestroyView()
    }
}
