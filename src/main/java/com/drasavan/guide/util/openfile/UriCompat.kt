package com.drasavan.guide.util.openfile

import android.net.Uri

import com.cyverix.devkit.ext.getExtensionName

object UriCompat {
    /** The file extension of uri ("" when none). */
    fun getExtensionName(uri: Uri): String = uri.getExtensionName()
}
