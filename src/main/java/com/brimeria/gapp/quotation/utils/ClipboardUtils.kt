package com.brimeria.gapp.quotation.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts str on the clipboard as plain text. */
fun copyStr(context: Context, str: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(str, str))
}
