package com.cyverix.devkit.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.File

object FileUtils {

    /** Copies the content of uri to path (folders made as needed); false when it cannot be read or written. */
    fun saveFileFromUri(context: Context, uri: Uri, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            val input = context.contentResolver.openInputStream(uri) ?: return false
            input.use { i -> file.outputStream().use { i.copyTo(it) } }
            true
        } catch (e: Exception) {
            HLog.e("saveFileFromUri $uri", e)
            false
        }
    }

    /** The file extension of uri: from its content type for content uris, else from its path ("" when none). */
    fun getExtensionName(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val type = context.contentResolver.getType(uri)
            MimeTypeMap.getSingleton().getExtensionFromMimeType(type)?.let { return it }
        }
        val name = uri.lastPathSegment ?: return ""
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }
}
