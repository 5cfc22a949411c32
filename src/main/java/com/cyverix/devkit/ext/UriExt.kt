package com.cyverix.devkit.ext

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import com.cyverix.devkit.HApp

/**
 * The file extension (without dot) of what the uri points at: from its MIME type for content:
 * uris, else from its path; "" when neither tells.
 */
fun Uri.getExtensionName(): String {
    if (scheme == ContentResolver.SCHEME_CONTENT) {
        HApp.appContext.contentResolver.getType(this)?.let { type ->
            MimeTypeMap.getSingleton().getExtensionFromMimeType(type)?.let { return it }
        }
    }
    val name = lastPathSegment ?: return ""
    val dot = name.lastIndexOf('.')
    return if (dot >= 0) name.substring(dot + 1) else ""
}
