package cn.dalneza.mpaas.data

import android.net.Uri

/** A pick, photo, recording or file: success, the result (url, local path or list), the source and the local copy. */
data class ChooseResultBean(
    val code: Boolean,
    val data: Any?,
    val source: Uri? = null,
    val local: String? = null
)
