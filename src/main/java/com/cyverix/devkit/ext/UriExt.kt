package com.cyverix.devkit.ext

import android.net.Uri

import com.cyverix.devkit.HApp
import com.cyverix.devkit.utils.FileUtils

/** The file extension of this uri ("" when none). */
fun Uri.getExtensionName(): String = FileUtils.getExtensionName(HApp.appContext, this)
