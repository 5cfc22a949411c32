/*
 * This activity lets the user pick images, videos or a file, or take a photo or record a video,
 * and reports the outcome on an event bus before closing. onCreate reads the type and count extras
 * and starts one of the registered launchers. Each launcher callback runs on an IO coroutine and
 * passes the result through chooseImageResult. That method copies the file into app storage and
 * then either returns the local path or hands it to uploadFile. Results reach setCallback, which
 * posts them and finishes. The camera and video paths are kept in saved state so a recreated
 * activity still knows where the capture was written.
 */
package cn.dalneza.mpaas

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.SingleMimeType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import cn.dalneza.mpaas.data.ChooseResultBean
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.dialog.AUNoticeDialog
import com.cyverix.devkit.ext.getExtensionName
import com.cyverix.devkit.net.helper.UploadHelper
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.cyverix.devkit.utils.FileMediaType
import com.cyverix.devkit.utils.FileUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseImageActivity : AppCompatActivity() {

    companion object {
        /**
         * Only keys present in params become extras; a missing choose_type leaves onCreate at 0
         * (the image-and-video branch), and a missing choose_num leaves it at 1 (single pick). A
         * null activity starts nothing.
         */
        fun handlerChooseImageVideo(activity: Activity?, params: JSONObject?) {
            val bundle = Bundle()
            // 选择类型：1.图片 2.视频 3.拍照 4.录制视频 5.文件
            if (params?.containsKey("choose_type") == true)
                bundle.putInt("choose_key_type", params.getIntValue("choose_type"))
            if (params?.containsKey("choose_num") == true)
                bundle.putInt("choose_key_num", params.getIntValue("choose_num"))

            activity?.apply {
                val intent = Intent(this, ChooseImageActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * A null uri means the picker was closed without a choice, which is reported as a cancel. Work
     * moves to IO because chooseImageResult copies the file and may upload it.
     */
    private val pickerSingleMedia =
        registerForActivityResult(PickVisualMedia()) { uri ->
            lifecycleScope.launch(Dispatchers.IO) {
                if (uri != null)
                    chooseImageResult(uri) {
                        setCallback(it)
                    }
                else cancelBack()
            }
        }

    /**
     * Only used for type 5, when launching the photo picker with the requested MIME type throws.
     */
    private val pickerDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            lifecycleScope.launch(Dispatchers.IO) {
                if (uri != null)
                    chooseImageResult(uri) {
                        setCallback(it)
                    }
                else cancelBack()
            }
        }

    /**
     * The default limit is 10. It is a var so resetPickMultiple can swap in a launcher with the
     * requested limit.
     */
    private var pickerMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris ->
            doPickMultipleVisualMedia(uris)
        }

    /**
     * onCreate calls this on both the fresh and the restored path, so a recreated activity
     * registers its launchers in the same order as when the picker was launched.
     */
    private fun resetPickMultiple(maxNum: Int) {
        pickerMedia =
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxNum)) { uris ->
                doPickMultipleVisualMedia(uris)
            }
    }

    /**
     * Each URI is copied and uploaded in its own coroutine, so completions arrive in any order.
     * Results are keyed by pick index, and every completion posts the count check to the main
     * thread, so the checks run one at a time.
     */
    private fun doPickMultipleVisualMedia(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            val pickedCount = uris.size
            val dataList = ConcurrentHashMap<Int, ChooseResultBean>()
            uris.forEachIndexed { index, uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    chooseImageResult(uri) {
                        dataList[index] = it
                        Handler(Looper.getMainLooper()).post {
                            chooseImageResult(dataList, pickedCount)
                        }
                    }
                }
            }
        } else cancelBack()
    }

    /**
     * Guards against sending the multi-pick result twice; it is only read and written on the main
     * thread.
     */
    private var multipleResultSent = false

    private fun chooseImageResult(dataList: Map<Int, ChooseResultBean>, pickedCount: Int) {
        // pickedCount is the number of picked URIs. With 3 picks, the first two calls only log, and
        // the third sends the result.
        if (!multipleResultSent && pickedCount == dataList.size) {
            // If all three coroutines finish before the main thread runs any post, the first post
            // already sees 3 entries and sends. The flag makes the two later posts only log.
            multipleResultSent = true
            setCallback(ChooseResultBean(true, transList(dataList, pickedCount)))
        } else Log.d("chooseImageResult", "等待其他文件上传 | $dataList")
    }

    /**
     * Walks indices 0 until pickedCount, so the output keeps the order of picking even when
     * uploads finish out of order. Failed entries stay in the list with code false.
     */
    private fun transList(dataList: Map<Int, ChooseResultBean>, pickedCount: Int): List<ChooseResultBean> {
        val list = mutableListOf<ChooseResultBean>()
        for (i in 0 until pickedCount) {
            dataList[i]?.let { list.add(it) }
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 选择类型：1.图片 2.视频 3.拍照 4.录制视频 5.文件
        val type = intent.getIntExtra("choose_key_type", 0)
        val num = intent.getIntExtra("choose_key_num", 1)
        // On recreation, a picker or capture started earlier is still pending, so only state and
        // registrations are restored and nothing is launched again. Types 3, 4 and 5 never use the
        // multi-picker.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("choose_file_path", "")
            videoPath = savedInstanceState.getString("choose_video_path", "")
            if (num > 1 && type != 3 && type != 4 && type != 5) resetPickMultiple(num)
            return
        }
        when (type) {
            1 -> {
                if (num > 1) {
                    resetPickMultiple(num)
                    pickerMedia.launch(PickVisualMediaRequest(ImageOnly))
                } else pickerSingleMedia.launch(PickVisualMediaRequest(ImageOnly))
            }

            2 -> {
                if (num > 1) {
                    resetPickMultiple(num)
                    pickerMedia.launch(PickVisualMediaRequest(VideoOnly))
                } else pickerSingleMedia.launch(PickVisualMediaRequest(VideoOnly))
            }

            3 -> {
                // 拍照
                filePath = "${getExternalFilesDir("image")}/${System.currentTimeMillis()}.png"
                // hasPermission returns true when it had to request permissions. In that case the
                // capture is launched from onRequestPermissionsResult under code 256.
                if (!hasPermission(256))
                    cameraMedia.launch(FileProvider.getUriForFile(this, "${application.packageName}.fileprovider", File(filePath)))
                return
            }

            4 -> {
                // 录制视频
                videoPath = "${getExternalFilesDir("video")}/${System.currentTimeMillis()}.mp4"
                // Same pattern as the photo case, with request code 257 and videoPath.
                if (!hasPermission(257)) {
                    videoMedia.launch(FileProvider.getUriForFile(this, "${application.packageName}.fileprovider", File(videoPath)))
                    return
                }
            }

            5 -> {
                val mimeTypes = intent.getStringArrayExtra("choose_media_type")
                try {
                    pickerSingleMedia.launch(
                        PickVisualMediaRequest(
                            SingleMimeType(
                                mimeTypes?.get(0) ?: "*/*"
                            )
                        )
                    )
                } catch (e: Exception) {
                    pickerDocument.launch(FileMediaType.transMimeType(mimeTypes))
                }
            }

            else -> {
                // Reached for type 0 (no extra) and any unknown type; it allows both images and
                // videos.
                if (num > 1) {
                    resetPickMultiple(num)
                    pickerMedia.launch(PickVisualMediaRequest(ImageAndVideo))
                } else pickerSingleMedia.launch(PickVisualMediaRequest(ImageAndVideo))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both paths are saved so the result callbacks can find the captured file after the
        // activity is recreated while the camera app is open.
        outState.putString("choose_file_path", filePath)
        outState.putString("choose_video_path", videoPath)
    }

    /**
     * Empty until type 3 sets it in onCreate or it is restored from saved state.
     */
    private var filePath = ""
    /**
     * TakePicture reports only success as a Boolean. With choose_key_camera == 1 the photo is
     * copied and its local path returned; chooseImageResult skips the upload because cameraType is
     * 1. With any other value the captured file is uploaded directly.
     */
    private val cameraMedia = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (it) {
                val camera = intent.getIntExtra("choose_key_camera", 0)
                if (camera == 1) {
                    chooseImageResult(Uri.fromFile(File(filePath))) { result ->
                        setCallback(result)
                    }
                } else
                    uploadFile(filePath, null) { result ->
                        setCallback(result)
                    }
            } else cancelBack()
        }
    }

    private var videoPath = ""
    /**
     * Mirrors cameraMedia for recorded video, using videoPath.
     */
    private val videoMedia = registerForActivityResult(ActivityResultContracts.CaptureVideo()) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (it) {
                val camera = intent.getIntExtra("choose_key_camera", 0)
                if (camera == 1) {
                     chooseImageResult(Uri.fromFile(File(videoPath))) { result ->
                        setCallback(result)
                    }
                }
                else
                uploadFile(videoPath, null) { result ->
                    setCallback(result)
                }
            } else cancelBack()
        }
    }

    /**
     * The copy is named by timestamp plus a random 100..1000 suffix, which keeps concurrent
     * multi-pick copies made in the same millisecond apart. If the copy fails, the callback gets a
     * failure with the exception message and the intended path. Type 5 or camera mode 1 returns
     * the local path as data; every other case uploads.
     */
    internal suspend fun chooseImageResult(uri: Uri?, callback: (ChooseResultBean) -> Unit) {
        uri?.let { fileUri ->
            val extensionName = fileUri.getExtensionName()
            var path = "${getExternalFilesDir("choose")}/${System.currentTimeMillis()}${(100..1000).random()}.$extensionName"
            try {
                FileUtils.saveFileFromUri(this, fileUri, path)
            } catch (e: Exception) {
                callback(ChooseResultBean(false, "${e.message}", fileUri, path))
                return
            }
            val chooseType = intent.getIntExtra("choose_key_type", 0)
            val cameraType = intent.getIntExtra("choose_key_camera", 0)
            if (chooseType == 5 || cameraType == 1)
                callback(ChooseResultBean(true, path, fileUri, path))
            else
                uploadFile(path, fileUri, callback)
        }
    }

    /**
     * Success carries the returned url as data, and failure carries a message built from the
     * listener's message. Progress is ignored. An exception thrown by upload itself is turned into
     * the same kind of failure result.
     */
    internal suspend fun uploadFile(path: String, fileUri: Uri?, callback: (ChooseResultBean) -> Unit) {
        try {
            UploadHelper.getHelper().upload(File(path), object : UploadHelper.UploadListener {
                /**
                 * 上传进度
                 */
                override fun onUploadProgress(uploadInfo: UploadHelper.UploadInfo) {
                }

                /**
                 * 上传失败
                 */
                override fun onUploadFail(message: Any) {
                    callback(ChooseResultBean(false, "上传阿里云出错,$message", fileUri, path))
                }

                /**
                 * 上传成功回调
                 */
                override fun onUploadSuccess(url: Any) {
                    callback(ChooseResultBean(true, url, fileUri, path))
                }
            })
        } catch (e: Exception) {
            callback(ChooseResultBean(false, "上传阿里云出错,${e.message}", fileUri, path))
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    fun chekPermissions(context: Context?, permission: Array<String>): Boolean {
        for (i in permission) {
            if (!chekPermission(context, i))
                return false
        }
        return true
    }

    private fun chekPermission(context: Context?, permission: String?): Boolean {
        // Both arguments are forced non-null, so a null context or permission throws.
        return ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * CAMERA and both media-read permissions are requested together. A true result means a request
     * is pending, and the code (256 photo, 257 video) selects which capture
     * onRequestPermissionsResult launches.
     */
    private fun hasPermission(code: Int): Boolean {
        val permission = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        if (!chekPermissions(this, permission)) {
            ActivityCompat.requestPermissions(this, permission, code)
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            256 -> {
                // Only grantResults[0] is checked, which is CAMERA because it is first in the
                // requested array. An empty result array counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraMedia.launch(
                        FileProvider.getUriForFile(
                            this,
                            "${application.packageName}.fileprovider",
                            File(filePath)
                        )
                    )
                } else {
                    // 用户拒绝权限
                    // 可以显示一个提示，告诉用户权限被拒绝
                    showSetting()
                }
            }

            257 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    videoMedia.launch(
                        FileProvider.getUriForFile(
                            this,
                            "${application.packageName}.fileprovider",
                            File(videoPath)
                        )
                    )
                } else {
                    // 用户拒绝权限
                    // 可以显示一个提示，告诉用户权限被拒绝
                    showSetting()
                }
            }
        }
    }

    private fun showSetting() {
        // Both buttons report a cancel, which also finishes this activity. The positive button
        // then opens this app's system settings page.
        AUNoticeDialog(this, "提示", "请在设置中打开相机权限，否则无法使用该功能", "确认", "取消", true).apply {
            setPositiveListener {
                cancelBack()
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", getPackageName(), null)
                startActivity(intent)
            }
            setOnCancelListener {
                cancelBack()
            }
            show()
        }
    }

    internal fun cancelBack() {
        // The cancel result carries code false and the text Cancel as its data.
        setCallback(ChooseResultBean(false, "Cancel"))
    }

    // 通过 DataBus 发送选择结果并关闭页面
    internal fun setCallback(result: ChooseResultBean) {
        DataBus.with<Any>("event_choose_image_video", false)
            .postValue(JSONObject().apply {
                // The bus payload maps the Boolean to 1 for success and -1 for failure, with the
                // whole bean as data.
                put("code", if (result.code) 1 else -1)
                put("data", result)
            })
        finish()
    }
}
