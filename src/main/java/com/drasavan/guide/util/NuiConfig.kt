/*
 * Connects a shared speech recognizer to the quotation helper's voice hooks. The start hook checks
 * the microphone permission, then either starts recognition or shows a toast, and the end hook
 * stops it. Partial text, full sentences and volume levels from the recognizer are passed on to
 * the helper's listeners. initNui installs these hooks and must run before voice input is used.
 */
package com.drasavan.guide.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import cn.syderia.nui.SpeechHelper

import com.brimeria.gapp.quotation.HQuotationHelper
import com.cyverix.devkit.HApp
import com.cyverix.devkit.utils.HToast

object NuiConfig {
    /**
     * Built on first access and then reused by every hook.
     */
    val speechHelper: SpeechHelper by lazy {
        SpeechHelper()
    }

    fun initNui(context: Context?) {
        // Recognizer debug files go under a "debug" folder in the external cache directory.
        speechHelper.preInit(context?.externalCacheDir?.absolutePath + "/debug")

        HQuotationHelper.voiceStartListener = {
            if (ActivityCompat.checkSelfPermission(
                    HApp.getAppContext(),
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                HToast.show("没有录音权限")
            } else {
                speechHelper.start()
            }
        }
        HQuotationHelper.voiceEndListener = {
            speechHelper.stop()
        }

        // Each listener is looked up when a result arrives, so listeners set after initNui still
        // receive results. While one is null, its results are dropped.
        speechHelper.setPartialListener { partial -> HQuotationHelper.voicePartialListener?.invoke(partial) }
        speechHelper.setSentenceListener { text -> HQuotationHelper.voiceSentenceListener?.invoke(text) }
        speechHelper.setRmsListener { rms -> HQuotationHelper.voiceRmsListener?.invoke(rms) }
    }
}
