/*
 * Sends outgoing location data to listeners. sendLocation hands a POI bean to whatever listener
 * the caller has installed. shareLocation goes to a built-in listener that turns each sharing
 * message into JSON and sends it as an IM custom message. The target conversation comes from
 * LocationSharingRepository's current id and type, so startListener must have stored them before
 * sharing starts.
 */
package com.tencent.qcloud.tuikit.tuichat.model

import android.util.Log
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationSharingMessage
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils

object LocationConfig {

    fun sendLocation(sendLocationObj: CclxLocationPoiInfoBean) {
        sendLocationListener?.onChange(sendLocationObj)
    }

    fun shareLocation(locationShare: CclxLocationSharingMessage) {
        shareLocationListener?.onChange(locationShare)
    }

    /**
     * Stays null until it is set from outside, and until then sendLocation does nothing.
     */
    var sendLocationListener: OnLocationChangeListener? = null
    private var shareLocationListener: OnLocationShareListener? = object : OnLocationShareListener {
        override fun onChange(locationShare: CclxLocationSharingMessage) {
            // A message that lacks either coordinate is dropped without being sent.
            if (locationShare.latitude.isNotEmpty() && locationShare.longitude.isNotEmpty()){
                val json = Gson().toJson(locationShare)
                val currentUserId: String?
                val currentGroupId: String?
                if (TUIChatUtils.isGroupChat(LocationSharingRepository.currentGroupType)){
                    currentUserId = ""
                    currentGroupId = LocationSharingRepository.currentGroupId.toString()
                }else{
                    currentUserId = LocationSharingRepository.currentGroupId.toString()
                    currentGroupId = ""
                }
                // The JSON bytes are the whole payload, so receivers must parse the same shape of
                // CclxLocationSharingMessage.
                val customMessage = V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray())
                V2TIMManager.getMessageManager().sendMessage(
                    customMessage,
                    currentUserId,
                    currentGroupId,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                    true,
                    null,
                    object : V2TIMSendCallback<V2TIMMessage?> {
                        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                            Log.d("ShareLocation", "success")
                        }

                        // A failure is only logged, and the send is not retried here.
                        override fun onError(code: Int, desc: String) {
                            Log.d("ShareLocation", desc)
                        }

                        override fun onProgress(progress: Int) {}
                    }
                )
            }

        }
    }
}
