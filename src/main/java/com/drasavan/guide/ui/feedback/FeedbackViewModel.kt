/*
 * Drives a feedback screen: init stores a screenshot path from the opening bundle in screenFile,
 * and addUserFeedback uploads that file, then sends the text and the returned image URL to the
 * feedback service. Results reach the UI as messages through toastShow and as a boolean in
 * submitResult. init has to run first, or the upload gets a File built from an empty path.
 */
package com.drasavan.guide.ui.feedback

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.IVersionService
import com.drasavan.guide.data.api.request.RequestAddFeedback
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.net.helper.UploadHelper
import com.cyverix.devkit.utils.HLog
import com.cyverix.devkit.utils.HToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedbackViewModel : HViewModel() {

    /**
     * Screenshot path. It stays empty until init finds the key.
     */
    private val _screenFile = MutableStateFlow("")
    val screenFile: StateFlow<String> = _screenFile.asStateFlow()

    /**
     * Since StateFlow skips values equal to the current one, two successes in a row notify
     * collectors only once.
     */
    private val _submitResult = MutableStateFlow(false)
    val submitResult: StateFlow<Boolean> = _submitResult.asStateFlow()

    fun init(bundle: Bundle?) {
        // With no bundle or no key the path is null, and the flow keeps its previous value.
        val screenFilePath = bundle?.getString("params_key_data")
        viewModelScope.launch {
            if (screenFilePath != null) {
                _screenFile.emit(screenFilePath)
            }
        }
    }

    /**
     * This outer coroutine only starts the upload; submitResult is set inside the listener's own
     * coroutine once the upload succeeds.
     */
    fun addUserFeedback(feedback: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The catch below covers only exceptions thrown directly by upload. A failure
                // reported through onFailure shows messages but leaves submitResult unchanged.
                UploadHelper.helper.upload(
                    File(_screenFile.value),
                    object : UploadHelper.UploadListener {
                        override fun onProgress(progress: Int) {}
                        override fun onSuccess(urlPath: String) {
                            // Launched in viewModelScope, so the service call is cancelled
                            // together with the view model.
                            viewModelScope.launch(Dispatchers.IO) {
                                try {
                                    // With no stored user, userId falls back to an empty string
                                    // and userName is passed as null.
                                    val res = Net.of(IVersionService::class.java).addUserFeedback(
                                        RequestAddFeedback(
                                            feedback,
                                            images = urlPath,
                                            userId = UserLocal.getUser()?.userId ?: "",
                                            userName = UserLocal.getUser()?.providerName
                                        )
                                    )
                                    // Posted rather than set because this runs on an IO thread.
                                    toastShow.postValue(
                                        if (res.data == true) {
                                            "提交反馈成功"
                                        } else {
                                            "提交反馈失败"
                                        }
                                    )
                                    // A null data field counts as failure, just like false.
                                    _submitResult.emit(res.data == true)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    toastShow.postValue("提交反馈失败")
                                    HLog.e("提交摇一摇反馈失败", e)
                                    _submitResult.emit(false)
                                }
                            }
                        }

                        override fun onFailure(errorMsg: String?, throwable: Throwable?) {
                            HToast.show("摇一摇反馈上传图片失败,$errorMsg")
                            toastShow.postValue("上传图片失败")
                        }
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                HLog.e("摇一摇操作异常", e)
                toastShow.postValue("提交反馈异常,${e.message}")
                _submitResult.emit(false)
            }
        }
    }

}
