/*
 * Bridges a caller's start and stop speech requests to one shared SpeechHelper and relays its
 * output as local broadcasts. handleSpeech moves each request onto an IO coroutine, and
 * handleSpeechStep checks permission and drives the helper. The lazy speechHelper's listeners turn
 * partial text, finished sentences and volume levels into broadcasts. Stopping also triggers
 * sendFileInfo, which uploads the newest recording from the debug directory that start passed to
 * preInit.
 */
package cn.dalneza.mpaas.handler

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.dalneza.mpaas.data.repository.SpeechRepository
import cn.syderia.nui.SpeechHelper
import com.alibaba.fastjson.JSONObject
import com.cyverix.devkit.HApp
import com.drasavan.guide.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object CclxSpeechTranscriberHelper {

    /**
     * Created once, on first use. Each listener call starts its own coroutine on the IO dispatcher
     * and sends an intent whose "data" extra carries the value, so receivers tell events apart by
     * action name.
     */
    val speechHelper: SpeechHelper by lazy {
        SpeechHelper().apply {
            partialListener = { txt ->
                MainScope().launch(Dispatchers.IO) {
                    val broadcast = LocalBroadcastManager.getInstance(HApp.getAppContext())
                    val intent = Intent("NEBULANOTIFY_EVENT_SPEECH_TRANSCRIBER_PARTIAL")
                    intent.putExtra("data", txt)

                    broadcast.sendBroadcast(intent)
                }
            }
            sentenceListener = { txt ->
                MainScope().launch(Dispatchers.IO) {
                    val broadcast = LocalBroadcastManager.getInstance(HApp.getAppContext())
                    val intent = Intent("NEBULANOTIFY_EVENT_SPEECH_TRANSCRIBER_SENTENCE")
                    intent.putExtra("data", txt)

                    broadcast.sendBroadcast(intent)
                }
            }
            rmsListener = { rms ->
                MainScope().launch(Dispatchers.IO) {
                    val broadcast = LocalBroadcastManager.getInstance(HApp.getAppContext())
                    val intent = Intent("NEBULANOTIFY_EVENT_SPEECH_TRANSCRIBER_RMS")
                    // rms goes out as a Float extra, so receivers must read it as a float.
                    intent.putExtra("data", rms.toFloat())

                    broadcast.sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * Returns at once; callback runs later on an IO thread, not the caller's thread.
     */
    fun handleSpeech(activity: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        MainScope().launch(Dispatchers.IO) {
            handleSpeechStep(activity, params, callback)
        }
    }

    /**
     * params.step "start" starts a transcription (results come as the broadcasts above), "stop"
     * ends it and uploads the recording (its info comes on the FILE action). Replies code "1", or
     * -1 with a message.
     */
    private suspend fun handleSpeechStep(activity: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        val context = activity ?: HApp.getAppContext()
        // Start hands this directory to preInit and stop searches it for the newest recording, so
        // both steps rely on it resolving to the same place.
        val debugDir = context.externalCacheDir?.absolutePath + "/debug"
        val result = JSONObject()
        when (params.getString("step")) {
            "start" -> if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                result["code"] = -1
                result["message"] = "没有录音权限"
            } else {
                speechHelper.preInit(debugDir)
                speechHelper.start()
                result["code"] = "1"
            }
            "stop" -> {
                speechHelper.stop()
                result["code"] = "1"
                // The reply goes out before the upload, so the caller does not wait for it. The
                // return skips the shared callback below, so the caller gets exactly one reply.
                callback.invoke(result)
                sendFileInfo(debugDir)
                return
            }
            else -> {
                result["code"] = -1
                result["message"] = "step 须为 start 或 stop"
            }
        }
        callback.invoke(result)
    }

    suspend fun sendFileInfo(fileDir: String) {
        SpeechRepository.uploadSpeechFile(fileDir) {
            val broadcast = LocalBroadcastManager.getInstance(HApp.getAppContext())
            val intent = Intent("NEBULANOTIFY_EVENT_SPEECH_TRANSCRIBER_FILE")
            // The bean is turned into a JSON string with Gson, whether it holds upload details or
            // only a failure message.
            intent.putExtra("data", GsonUtil.getInstance().toJson(it))

            broadcast.sendBroadcast(intent)
        }
    }
}
