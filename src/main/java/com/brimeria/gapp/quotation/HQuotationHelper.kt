/*
 * Holds process-wide voice and IM callbacks for the quotation flow, and launches
 * HQuotationActivity after storing the provider and studio as configUser.
 */
package com.brimeria.gapp.quotation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brimeria.gapp.quotation.data.HUser
import com.brimeria.gapp.quotation.data.configUser

object HQuotationHelper {
    /** 语音开始回调 */
    var voiceStartListener: (() -> Unit)? = null

    /** 语音伴随音量返回 */
    var voiceRmsListener: ((Float) -> Unit)? = null

    /** 语音后续一句话回调 */
    var voicePartialListener: ((String) -> Unit)? = null

    /** 语音识别完成回调 */
    var voiceSentenceListener: ((String) -> Unit)? = null

    /** 语音关闭回调 */
    var voiceEndListener: (() -> Unit)? = null

    /** 去往IM 建群聊 */
    var gotoImGroupCallback: ((String?) -> Unit)? = null

    /**
     * configUser is set before the null check, so it changes even when activity is null and
     * nothing starts; the JSON goes under key_from_data and becomes the fragment's arguments.
     */
    fun showQuotationActivity(activity: Activity?, toJSONString: String?, providerId: String, providerName: String, studioId: String) {
        configUser =
            HUser(providerId, providerName, studioId)
        activity?.also { ctx ->
            val intent = Intent(ctx, HQuotationActivity::class.java)
            val bundle = Bundle()
            bundle.putString("key_from_data", toJSONString)
            intent.putExtras(bundle)
            ctx.startActivity(intent)
        }
    }
}
