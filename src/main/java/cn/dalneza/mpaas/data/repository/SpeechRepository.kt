/*
 * Finds the newest recording under a directory, uploads it, and hands the caller a
 * SpeechFileInfoBean that describes either the upload or why it did not happen. uploadSpeechFile
 * reports a missing directory or file at once. Otherwise UploadSpeechFileListener receives the
 * upload result and, on success, reads the file's duration through getAudioDuration before calling
 * back.
 */
package cn.dalneza.mpaas.data.repository

import android.media.MediaMetadataRetriever
import com.cyverix.devkit.net.helper.UploadHelper
import java.io.File

object SpeechRepository {

    suspend fun uploadSpeechFile(fileDirPath: String, callback: (SpeechFileInfoBean) -> Unit) {
        val fileDir = File(fileDirPath)
        if (fileDir.isDirectory && fileDir.exists()) {
            // newest recording directory first
            val fileSortedList = fileDir.listFiles()?.filter { it.isDirectory }?.sortedByDescending { it.lastModified() }

            // getOrNull gives null when there are no subdirectories, and File then takes
            // "origin_0.wav" with no parent, so the existence check below decides the outcome.
            val newestFileDir: File? = fileSortedList?.getOrNull(0)
            val newestSpeechFile = File(newestFileDir, "origin_0.wav")

            if (newestSpeechFile.exists()) {
                UploadHelper.helper.upload(newestSpeechFile, UploadSpeechFileListener(callback, newestSpeechFile))
            } else {
                callback.invoke(SpeechFileInfoBean(msg = "最新语音文件不存在:${newestSpeechFile.absolutePath}"))
            }
        } else {
            callback.invoke(SpeechFileInfoBean(msg = "语音文件目录不存在:$fileDirPath"))
        }
    }

    /**
     * Returns the length in milliseconds as MediaMetadataRetriever reports it, or 0 when the key
     * is absent, the text is not a number or the file cannot be read; the retriever is released in
     * every case.
     */
    private fun getAudioDuration(filePath: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationStr?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            retriever.release()
        }
    }

    /**
     * Tells callback the uploaded recording's url, name, length and size, or the failure.
     */
    class UploadSpeechFileListener(
        private val callback: (SpeechFileInfoBean) -> Unit,
        private val file: File,
    ) : UploadHelper.UploadListener {
        override fun onSuccess(urlPath: String) {
            callback.invoke(SpeechFileInfoBean(urlPath, file.name, getAudioDuration(file.absolutePath), file.length()))
        }

        override fun onFailure(errorMsg: String?, throwable: Throwable?) {
            callback.invoke(SpeechFileInfoBean(msg = "语音文件上传失败:$errorMsg"))
        }
    }
}
