/*
 * Lets a caller pick or capture images, videos or files and reports the result once through the
 * event bus under "event_choose_image_video", then closes. onCreate reads choose_key_type and
 * choose_key_num from the intent and launches one of several activity-result launchers: single or
 * multiple media picker, document picker, camera or video capture. Each result flows into
 * chooseImageResult, which copies the content into the app's "choose" folder and then either
 * returns the local path or hands it to uploadFile. Every path, including cancel and failure, ends
 * in setCallback, which posts a JSON payload and finishes the activity.
 */
package com.drasavan.guide

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.dialog.AUNoticeDialog
import com.drasavan.guide.base.permission.PermissionHelper
import com.cyverix.devkit.utils.FileMediaType
import com.drasavan.guide.data.bean.ChooseResultBean
import com.drasavan.guide.util.openfile.UriCompat
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.cyverix.devkit.net.helper.UploadHelper
import com.cyverix.devkit.utils.HDataBus as DataBus
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/***
 *跳转前先判断pick入口类型，要么是多操作入口，要么是单操作入口
 * 多操作入口只支持 相册选择
 * 单操作入口可以有 相册、相机、视频录制，文件选择
 */
class ChooseImageActivity : AppCompatActivity() {

    /**
     * Target file for the camera capture, set in onCreate for type 3 and saved in
     * onSaveInstanceState so the TakePicture result can still find the file after the activity is
     * recreated.
     */
    var filePath = ""

    /**
     * Same role as filePath, but for video capture (type 4).
     */
    var videoPath: String = ""

    //相册 单选
    private val pickerSingleMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            lifecycleScope.launch(Dispatchers.IO) {
                // A null Uri means the picker was dismissed without a choice, which is reported as
                // "Cancel".
                uri?.let {
                    chooseImageResult(it) { setCallback(it) }
                } ?: cancelBack()
            }
        }

    //文件选择
    private val pickerDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            lifecycleScope.launch(Dispatchers.IO) {
                uri?.let {
                    chooseImageResult(it) { setCallback(it) }
                } ?: cancelBack()
            }
        }

    //这里默认注册 10个，后续会被重置
    private var pickerMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uriList ->
            doPickMultipleVisualMedia(uriList)
        }

    /**
     * Registers a new launcher whose contract caps the selection at maxNum and swaps it into
     * pickerMedia; it must run before pickerMedia.launch, or the default cap of 10 applies.
     */
    private fun resetPickMultiple(maxNum: Int) {
        pickerMedia =
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxNum)) { uriList ->
                doPickMultipleVisualMedia(uriList)
            }
    }

    /**
     * Each Uri is copied on its own IO coroutine, so copies finish in any order. Results are keyed
     * by pick index, and both the store and the completion check are posted to the main looper so
     * they run one at a time.
     */
    private fun doPickMultipleVisualMedia(chooseList: List<Uri>) {
        // An empty list means the user left the multi-picker without choosing anything.
        if (chooseList.isNotEmpty()) {
            // Example: three picks whose copies finish in the order 2, 0, 1 fill the keys 2, 0, 1;
            // only the last store makes the size 3 and triggers the result.
            val dataList = linkedMapOf<Int, ChooseResultBean>()
            chooseList.forEachIndexed { index, uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    chooseImageResult(uri) {
                        Handler(Looper.getMainLooper()).post {
                            dataList[index] = it
                            // The check runs after every store, so the call whose store completes
                            // the map is the one that reports.
                            chooseImageResult(dataList, chooseList.size)
                        }
                    }
                }
            }
        } else {
            cancelBack()
        }
    }

    /**
     * Only the call that brings the map up to pickedCount entries posts the result; every earlier
     * arrival just logs and waits.
     */
    fun chooseImageResult(dataList: MutableMap<Int, ChooseResultBean>, pickedCount: Int) {
        // Example: with pickedCount 3, the sizes 1 and 2 only log, and the size 3 builds the list
        // and calls setCallback.
        if (pickedCount == dataList.size) {
            setCallback(ChooseResultBean(true, transList(dataList, pickedCount)))
        } else {
            Log.d("chooseImageResult", "等待其他文件上传 | $dataList")
        }
    }

    private fun transList(
        dataList: MutableMap<Int, ChooseResultBean>,
        pickedCount: Int
    ): List<ChooseResultBean> {
        val list = arrayListOf<ChooseResultBean>()
        // Walking the indices 0 until pickedCount, rather than the map's insertion order, returns
        // results in pick order whatever order the copies finished in; a missing index is skipped.
        for (i in 0 until pickedCount) {
            dataList[i]?.let { list.add(it) }
        }
        return list
    }

    //相机拍摄
    private val cameraMedia =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            lifecycleScope.launch(Dispatchers.IO) {
                if (saved) {
                    // With choose_key_camera set to 1, chooseImageResult copies the photo and
                    // returns the local path; otherwise the original capture is uploaded and the
                    // upload result is returned.
                    if (intent.getIntExtra("choose_key_camera", 0) == 1) {
                        //转file://  不走分享的话 被转成 content://
                        val uri = Uri.fromFile(File(filePath))
                        chooseImageResult(uri) { setCallback(it) }
                    } else {
                        //直接上传原图 不走分享
                        uploadFile(filePath, null) { setCallback(it) }
                    }
                } else {
                    cancelBack()
                }
            }
        }

    //视频拍摄
    private val videoMedia = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { saved ->
        lifecycleScope.launch(Dispatchers.IO) {
            if (saved) {
                // Same split as the camera result: a local copy when the flag is 1, otherwise an
                // upload of the recorded file.
                if (intent.getIntExtra("choose_key_camera", 0) == 1) {
                    //转file://  不走分享的话 被转成 content://
                    val uri = Uri.fromFile(File(videoPath))
                    chooseImageResult(uri) { setCallback(it) }
                } else {
                    //直接上传原视频 不走分享
                    uploadFile(videoPath, null) { setCallback(it) }
                }
            } else {
                cancelBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(javaClass.name)
        super.onCreate(savedInstanceState)
        // Type 3 takes a photo, 4 records video, 1 picks images, 2 picks videos, 5 picks one file
        // by MIME type, and any other value picks images and videos; choose_key_num defaults to 1,
        // which means single selection.
        val type = intent.getIntExtra("choose_key_type", 0)
        val pickerNumParam = intent.getIntExtra("choose_key_num", 1)
        // On recreation nothing is launched again; the picker or camera started earlier delivers
        // its result to the launchers registered here.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("choose_file_path", "")
            videoPath = savedInstanceState.getString("choose_video_path", "")
            // Repeats the re-registration that the first launch did for types 1, 2 and the
            // default, so the multi-picker launcher exists again in the same registration order.
            if (pickerNumParam > 1 && type != 3 && type != 4 && type != 5) {
                resetPickMultiple(pickerNumParam)
            }
            ActivityInfo.endTraceActivity(javaClass.name)
            return
        }
        when (type) {
            3 -> {
                // The path is built before the permission check because onRequestPermissionsResult
                // launches the camera with the same filePath.
                filePath = "${getExternalFilesDir("image")}/${System.currentTimeMillis()}.png"
                // hasPermission returns true when it has just asked for permissions; in that case
                // the launch waits for onRequestPermissionsResult with request code 256.
                if (!hasPermission(256)) {
                    cameraMedia.launch(file2Uri(filePath))
                }
            }

            4 -> {
                videoPath = "${getExternalFilesDir("video")}/${System.currentTimeMillis()}.mp4"
                if (!hasPermission(257)) {
                    videoMedia.launch(file2Uri(videoPath))
                }
            }

            1 -> {
                // A count above 1 switches to the multi-picker with that cap; otherwise the single
                // picker is used.
                if (pickerNumParam > 1) {
                    resetPickMultiple(pickerNumParam)
                    pickerMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } else {
                    pickerSingleMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }

            2 -> {
                if (pickerNumParam > 1) {
                    resetPickMultiple(pickerNumParam)
                    pickerMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    )
                } else {
                    pickerSingleMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    )
                }
            }

            5 -> {
                val acceptType = intent.getStringArrayExtra("choose_media_type")
                try {
                    pickerSingleMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.SingleMimeType(acceptType?.get(0) ?: "*/*")
                        )
                    )
                } catch (e: Exception) {
                    pickerDocument.launch(FileMediaType.transMimeType(acceptType))
                }
            }

            else -> {
                if (pickerNumParam > 1) {
                    resetPickMultiple(pickerNumParam)
                    pickerMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                    )
                } else {
                    pickerSingleMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                    )
                }
            }
        }
        ActivityInfo.endTraceActivity(javaClass.name)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys match the ones read back in onCreate when savedInstanceState is not null.
        outState.putString("choose_file_path", filePath)
        outState.putString("choose_video_path", videoPath)
    }

    private fun file2Uri(filePath: String): Uri {
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(
            this,
            "com.drasavan.guide.fileprovider",
            File(filePath)
        )
    }

    /**
     * Requests camera, image and video read access together and returns true only when a request
     * was just sent; false means everything is already granted.
     */
    private fun hasPermission(code: Int): Boolean {
        val permissions =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        if (!PermissionHelper.chekPermissions(this@ChooseImageActivity, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, code)
            return true
        } else {
            return false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            256 -> {
                // Only the first grant result, the camera permission, decides whether capture
                // proceeds.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraMedia.launch(file2Uri(filePath))
                } else {
                    showSetting()
                }
            }

            257 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    videoMedia.launch(file2Uri(videoPath))
                } else {
                    showSetting()
                }
            }
        }
    }

    private fun showSetting() {
        val unSetPermissionDialog =
            AUNoticeDialog(
                this,
                "提示",
                "请在设置中打开相机权限，否则无法使用该功能",
                "确认",
                "取消",
                true
            )

        unSetPermissionDialog.setPositiveListener {
            // cancelBack reports "Cancel" and finishes before the settings screen opens, so the
            // caller never waits on a return from settings.
            cancelBack()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }

        unSetPermissionDialog.setOnCancelListener {
            cancelBack()
        }
        unSetPermissionDialog.show()
    }

    /***
     * 把选中的文件复制到本地 choose 目录，再按入口类型直接回传或上传
     */
    suspend fun chooseImageResult(uri: Uri?, callback: (ChooseResultBean) -> Unit) {
        // With a null Uri, or a null stream, nothing below runs and the callback is not invoked.
        val inputStream = uri?.let {
            // A failure to open the stream is reported through the callback with its message, and
            // the copy is skipped.
            try {
                contentResolver.openInputStream(it)
            } catch (e: Exception) {
                callback(ChooseResultBean(false, "${e.message}"))
                return
            }
        }
        if (inputStream != null) {
            val suffix = UriCompat.getExtensionName(uri)
            // The name joins the current millis, a random number from 100 to 1000 and the Uri's
            // extension, for example 1234 plus 537 plus jpg giving "1234537.jpg", so concurrent
            // multi-pick copies rarely share a name.
            val outputFile =
                "${getExternalFilesDir("choose")}/${System.currentTimeMillis()}${
                    (100..1000).random()
                }.$suffix"
            try {
                // use closes the input and the output even when copyTo throws.
                inputStream.use { input ->
                    FileOutputStream(outputFile).use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                callback(ChooseResultBean(false, "${e.message}", uri, outputFile))
                return
            }
            // Type 5 and the camera flag return the local copy path as data; every other entry
            // uploads the copy and returns the upload result.
            if (intent.getIntExtra("choose_key_type", 0) == 5 ||
                intent.getIntExtra("choose_key_camera", 0) == 1
            ) {
                callback(ChooseResultBean(true, outputFile, uri, outputFile))
            } else {
                uploadFile(outputFile, uri, callback)
            }
        }
    }

    /**
     * On success the data is the returned URL; on failure it joins the error message and the
     * throwable's message; source is null for camera and video captures.
     */
    suspend fun uploadFile(path: String, source: Uri?, callback: (ChooseResultBean) -> Unit) {
        try {
            UploadHelper.getHelper().upload(File(path), object : UploadHelper.UploadListener {
                override fun onSuccess(urlPath: String?) {
                    callback.invoke(ChooseResultBean(true, "$urlPath", source, path))
                }

                override fun onFailure(errorMsg: String?, throwable: Throwable?) {
                    callback.invoke(
                        ChooseResultBean(
                            false,
                            "$errorMsg,${throwable?.message}", source, path
                        )
                    )
                }

                override fun onProgress(progress: Int) {
                    HLog.d("上传进度${progress}")
                }
            })
        } catch (e: Exception) {
            // Covers an exception thrown while starting the upload, as opposed to a failure
            // reported by the listener.
            callback(ChooseResultBean(false, "上传阿里云出错,${e.message}", source, path))
        }
    }

    fun cancelBack() {
        setCallback(ChooseResultBean(false, "Cancel"))
    }

    /**
     * Code becomes 1 on success and -1 otherwise; finishing here means only the first result
     * posted ends the activity, which is why the multi-pick path posts only once the map is full.
     */
    fun setCallback(result: ChooseResultBean) {
        DataBus
            .with("event_choose_image_video", false)
            .postValue(JSONObject().apply {
                this["code"] = if (result.code) 1 else -1
                this["data"] = result
            })
        finish()
    }

    override fun finish() {
        // The ActivityInfo call follows super.finish, so it runs only after the finish request has
        // been made.
        super.finish()
        ActivityInfo.finishActivity(javaClass.name)
    }

    /**
     * Each lifecycle override wraps its super call with paired ActivityInfo calls named after this
     * class; onStop makes a single call after super.
     */
    override fun onPause() {
        ActivityInfo.pauseActivity(javaClass.name)
        super.onPause()
        ActivityInfo.endPauseActivity(javaClass.name)
    }

    override fun onRestart() {
        ActivityInfo.onReStartTrace(javaClass.name)
        super.onRestart()
        ActivityInfo.endReStartTrace(javaClass.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(javaClass.name)
        super.onResume()
        ActivityInfo.endResumeTrace(javaClass.name)
    }

    override fun onStart() {
        ActivityInfo.onStartTrace(javaClass.name)
        super.onStart()
        ActivityInfo.endStartTrace(javaClass.name)
    }

    override fun onStop() {
        super.onStop()
        ActivityInfo.stopActivity()
    }
}
