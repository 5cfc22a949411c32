package com.cyverix.devkit.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    /**
     * Copies what the uri points at (content: or file:) into the file at path, making its folder.
     * Returns false when the uri cannot be read.
     */
    @JvmStatic
    fun saveFileFromUri(context: Context, uri: Uri, path: String): Boolean {
        val input = context.contentResolver.openInputStream(uri) ?: return false
        val file = File(path)
        file.parentFile?.mkdirs()
        input.use { source ->
            FileOutputStream(file).use { source.copyTo(it) }
        }
        return true
    }
}
