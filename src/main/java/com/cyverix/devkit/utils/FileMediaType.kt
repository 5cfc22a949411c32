package com.cyverix.devkit.utils

import android.webkit.MimeTypeMap

object FileMediaType {
    /**
     * Turns the types a page accepts into MIME types for the document picker: MIME types pass as
     * they are, file extensions (".pdf", "pdf") are looked up; none known means any file.
     */
    @JvmStatic
    fun transMimeType(types: Array<String>?): Array<String> {
        val mimeTypes = types.orEmpty().mapNotNull { type ->
            val value = type.trim()
            when {
                value.isEmpty() -> null
                value.contains("/") -> value
                else -> MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(value.removePrefix(".").lowercase())
            }
        }.distinct()
        return if (mimeTypes.isEmpty()) arrayOf("*/*") else mimeTypes.toTypedArray()
    }
}
