package com.drasavan.guide.data.bean

import android.net.Uri

/**拍照、选图，文件
 */
data class ChooseResultBean(
    val code: Boolean,
    val data: Any?,
    @Transient val source: Uri? = null,//拍照的源文件 (not sent to the page)
    val local: String? = null // 拍照的
)
