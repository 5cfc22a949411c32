/*
 * Reads images by file path through MediaStore: getBitmap resolves the path to a content URI and
 * decodes the bitmap from a read-only file descriptor, and saveSelfFile writes that bitmap into
 * the app's cache directory. Errors while opening or decoding are logged and yield a null bitmap.
 */
package com.drasavan.guide.core.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import com.drasavan.guide.base.core.ApplicationBase
import com.cyverix.devkit.utils.HLog

import java.io.File

/**
 * 沙盒模式兼容
 */
object File10Helper {

    private fun getBitmapFromUri(uri: Uri?): Bitmap? {
        return try {
            val parcelFileDescriptor =
                uri?.let {
                    ApplicationBase.getAppContext().contentResolver.openFileDescriptor(
                        it,
                        "r"
                    )
                }
            val bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
            parcelFileDescriptor?.close()
            bitmap
        } catch (e: Exception) {
            HLog.e("沙盒模式取文件错误", e)
            null
        }
    }


    private fun getImageContentUri(path: String): Uri? {
        val context = ApplicationBase.getAppContext()
        // Looks up the MediaStore row whose DATA column equals the path exactly.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?",
            arrayOf(path),
            null
        )

        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            val baseUri = Uri.parse("content://media/external/images/media")
            return Uri.withAppendedPath(baseUri, "" + id)
        } else {
            cursor?.close()
            val file = File(path)
            // With no matching row, an existing file is registered by inserting a new row holding
            // its path, and the URI that insert returns is used; a missing file yields null.
            return if (file.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    /**
     * 用于兼容10以后变成沙盒模式的文件路径转换方法
     */
    fun getBitmap(imagePath: String): Bitmap? {
        val uri = getImageContentUri(imagePath)
        return getBitmapFromUri(uri)
    }

    /**
     * 保存成安卓自己的文件
     */
    fun saveSelfFile(imagePath: String, fileName: String): File {
        // The bitmap may be null here; the returned File is built from cacheDir and fileName
        // regardless of what saveBitmapToFile did.
        val bitmap = getBitmap(imagePath)
        val cacheDir = ApplicationBase.getAppContext().cacheDir
        FileUtil.saveBitmapToFile(bitmap, cacheDir.path, fileName)
        return File(cacheDir.path, fileName)
    }

}
