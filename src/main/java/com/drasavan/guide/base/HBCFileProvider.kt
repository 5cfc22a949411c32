/*
 * Returns a content Uri for a file from this app's ".fileprovider" authority, using the file's own
 * name as display name.
 */
package com.drasavan.guide.base

import android.net.Uri
import androidx.core.content.FileProvider
import com.drasavan.guide.base.core.ApplicationBase
import java.io.File

class HBCFileProvider : FileProvider() {
    fun getUriForFileImpl(file: File): Uri {
        val uri = getUriForFile(ApplicationBase.appContext, ApplicationBase.appContext.applicationInfo.packageName + ".fileprovider", file, file.name)
        return uri
    }

}
