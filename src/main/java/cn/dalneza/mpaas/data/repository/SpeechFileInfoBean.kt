package cn.dalneza.mpaas.data.repository

/**
 * What the page hears of an uploaded recording: its url, file name, length in milliseconds and
 * size in bytes; a failure carries only msg.
 */
data class SpeechFileInfoBean(
    val url: String? = null,
    val fileName: String? = null,
    val duration: Long? = null,
    val size: Long? = null,
    val msg: String? = null,
)
