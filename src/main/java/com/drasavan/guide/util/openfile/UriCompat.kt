package com.drasavan.guide.util.openfile

import android.net.Uri

import com.drasavan.guide.base.core.ApplicationBase
import com.cyverix.devkit.utils.FileUtils

object UriCompat {
    /** The file extension of uri ("" when none). */
    fun getExtensionName(uri: Uri): String = FileUtils.getExtensionName(ApplicationBase.appContext, uri)
}
