/*
 * Saves a file described by a FileInfoBean into a downloads folder and reports the outcome through
 * DownListener. The content is either fetched over HTTP(S) with the Down service, or taken from
 * fileUrl as Base64 text. localFile resolves the target path and uses isInside to reject names
 * that escape the downloads root. downloadFile recreates an empty target file, then download fills
 * it through saveFile. When isSaveSystem is "1", insertSystem also publishes the file to the
 * system gallery. On Android Q and later the root is the app-specific external Downloads
 * directory; on earlier versions it is the public Downloads directory.
 */
package com.drasavan.guide.util.openfile

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import com.drasavan.guide.base.core.ApplicationBase
import com.cyverix.devkit.net.HNetCallBack
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HToast

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.ResponseBody

object NetFileHelper {

    /**
     * Receives a success flag and the absolute path of the local file. When path validation or
     * file creation fails, the path is empty.
     */
    interface DownListener {
        /**
         * 保存到本地
         * @param isSuccess 是否成功
         * @param uri 本地uri
         */
        fun onResult(isSuccess: Boolean, uri: String)
    }


    /**
     * Builds root/folderName/fileName.fileType. For example, folderName "docs", fileName "a" and
     * fileType "pdf" give <root>/docs/a.pdf. A folderName such as "../x" throws IOException.
     */
    private fun localFile(fileInfo: FileInfoBean): File {
        val dir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val downloadRoot = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApplicationBase.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } else {
            dir
        }

        // A null root falls back to an empty path, so the containment checks still have a base to
        // compare against.
        val base: File = downloadRoot ?: File("")
        val root: File = File(downloadRoot, fileInfo.folderName)
        if (!isInside(base, root)) {
            throw IOException("Invalid folder name: ${fileInfo.folderName}")
        }
        // mkdir creates only the last directory level, so a nested folderName needs its parent to
        // exist already.
        if (!root.exists()) {
            root.mkdir()
        }

        val file: File = File(root, (fileInfo.fileName + "." + fileInfo.fileType))
        // This second check catches file names that contain separators or ".." and would otherwise
        // leave the folder.
        if (!isInside(base, file)) {
            throw IOException("Invalid file name: ${fileInfo.fileName}")
        }
        return file
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator keeps /x/dl2 from
     * counting as inside /x/dl.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /**
     * 是否本地已经保存过
     */
    fun isExists(fileInfo: FileInfoBean, listener: DownListener) {
        // Reports synchronously; an invalid name makes localFile throw IOException out of this
        // method.
        val file = localFile(fileInfo)
        listener.onResult(file.exists(), file.absolutePath)
    }

    /**
     * 下载文件到本地
     */
    fun downloadFile(fileInfo: FileInfoBean, listener: DownListener?) {
        try {
            val file = localFile(fileInfo)
            // Deleting and recreating the file means every later write starts from an empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            download(fileInfo, file, listener)
        } catch (e: IOException) {
            listener!!.onResult(false, "")
        }
    }


    private fun download(fileInfo: FileInfoBean, file: File, listener: DownListener?) {
        if (fileInfo.fileUrl.startsWith("http://") || fileInfo.fileUrl.startsWith("https://")) {
            // runBlocking waits only until the call is enqueued. The response arrives later
            // through the callback, so downloadFile returns before the file is written.
            runBlocking {
                launch(Dispatchers.IO) {
                    Net.of(Down::class.java).download(fileInfo.fileUrl).enqueue(object :
                        HNetCallBack<ResponseBody?>() {
                        override fun onSuccess(data: ResponseBody?) {
                            try {
                                // Reading the body and writing the file run on a new thread, off
                                // the callback thread.
                                Thread {
                                    val bytes = try {
                                        data!!.bytes()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        listener?.onResult(false, file.absolutePath)
                                        return@Thread
                                    }
                                    saveFile(bytes, file, listener)
                                    if ("1" == fileInfo.isSaveSystem) {
                                        insertSystem(file)
                                    }
                                }.start()
                            } catch (e: Exception) {
                                listener!!.onResult(false, file.absolutePath)
                            }
                        }

                        override fun onFailed(throwable: Throwable?): Boolean {
                            // A toast is shown and the listener gets a failed result.
                            HToast.show("下载出错,${throwable?.message}")
                            listener?.onResult(false, file.absolutePath)
                            return true
                        }
                    })
                }
            }
        } else {
            // Invalid Base64 throws IllegalArgumentException. The empty file created in
            // downloadFile is then removed before failure is reported.
            val byteArray: ByteArray = try {
                Base64.decode(fileInfo.fileUrl, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                file.delete()
                listener?.onResult(false, file.absolutePath)
                return
            }
            saveFile(byteArray, file, listener)
            if ("1" == fileInfo.isSaveSystem) {
                insertSystem(file)
            }
        }
    }

    /**
     * On Q and later, decodes the file as a bitmap, re-encodes it as JPEG at quality 100 into a
     * new MediaStore image entry under DCIM, and shows a toast with the result. Earlier versions
     * broadcast a media scan of the file itself.
     */
    private fun insertSystem(myCaptureFile: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "xieyi")
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            val resolver = ApplicationBase.appContext.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            try {
                var outputStream: OutputStream? = null
                if (uri != null) outputStream = resolver.openOutputStream(uri)
                //先拿到Bitmap
                val bitmap: Bitmap? = BitmapFactory.decodeFile(myCaptureFile.absolutePath)
                //然后压缩
                val ok = outputStream != null && bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream?.flush()
                outputStream?.close()
                if (ok) {
                    HToast.show("保存成功！")
                } else {
                    // Removes the MediaStore entry inserted above, so a failed save leaves no
                    // empty image behind.
                    if (uri != null) resolver.delete(uri, null, null)
                    HToast.show("保存失败！")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (uri != null) {
                MediaScannerConnection.scanFile(ApplicationBase.appContext, arrayOf(uri.path), arrayOf("image/jpeg"), null)
            }
        } else {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(myCaptureFile)
            ApplicationBase.appContext.sendBroadcast(intent)
            HToast.show("保存成功！")
        }
    }

    /**
     * Writes the whole array in one call, and use closes the stream. Success is reported inside
     * the use block, before the stream closes; any exception there is reported as a failure
     * instead.
     */
    private fun saveFile(bytes: ByteArray, file: File, listener: DownListener?) {
        try {
            FileOutputStream(file).use { fos ->
                fos.write(bytes)
                fos.flush()
                listener!!.onResult(true, file.absolutePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener!!.onResult(false, file.absolutePath)
        }
    }


}
