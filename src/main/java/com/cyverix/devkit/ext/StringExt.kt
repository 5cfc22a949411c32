package com.cyverix.devkit.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A server time in the given pattern. The text may be epoch milliseconds or "yyyy-MM-dd HH:mm:ss";
 * anything else is handed back unchanged.
 */
fun String.toDateFormat(pattern: String): String {
    val date = toLongOrNull()?.let { Date(it) }
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this) }.getOrNull()
        ?: return this
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
