package cn.dalneza.mpaas.data

import android.net.Uri

/** A pick, photo, recording or file: success, the result (url, local path or list), the source and the local copy. */
data class ChooseResultBean(
    val code: Boolean,
    val data: Any?,
    @Transient val source: Uri? = null, // not sent to the page
    val local: String? = null
)
