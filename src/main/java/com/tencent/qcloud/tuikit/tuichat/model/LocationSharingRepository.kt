/*
 * Holds the state of live location sharing for one conversation at a time. Remote sharers are
 * tracked per group from received custom messages, and the local user's position is sent out on a
 * timer. startListener records the conversation and starts a 2-second sweep that drops sharers who
 * have been silent for 3 seconds and posts a headcount title. startShare sends currentPoint every
 * 3 seconds through LocationConfig. The sweep runs on a Timer thread, so it and receive both lock
 * shareList.
 */
package com.tencent.qcloud.tuikit.tuichat.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.util.TIMCommonLog
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationSharingMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CclxShareInfoBean
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

object LocationSharingRepository {
    var currentGroupId: String? = null
    var currentGroupType: Int = V2TIMConversation.V2TIM_GROUP
    var currentPoint: Point? = null
    val timeLiveData = MutableLiveData<String>()
    /**
     * Maps group id to a map of user id to that user's latest share info. receive creates the
     * entries and checkOfflineShare removes them.
     */
    private val shareList = HashMap<String, HashMap<String, CclxShareInfoBean>>()
    fun getShareListOfGroup(): HashMap<String, CclxShareInfoBean>? = shareList[currentGroupId]

    fun containsUserOfShare(userId: String): Boolean {
        return shareList[currentGroupId]?.containsKey(userId) == true
    }

    private var receiveLocationListener: OnReceiveShareLocationListener? = null

    fun setReceiveLocationListener(listener: OnReceiveShareLocationListener?) { receiveLocationListener = listener }

    private var timer: Timer? = null
    private var timerOfflineCheck: Timer? = null
    /**
     * Becomes true on the first send tick and false on cancelShare, and while true it counts the
     * local user in the title.
     */
    private var timerSending = false

    private fun postShareTitle() {
        if (currentGroupId != null) {
            // Example: two remote sharers plus an active local share give a size of 3, and a size
            // of zero posts an empty title.
            val size = (getShareListOfGroup()?.size ?: 0) + (if (timerSending) 1 else 0)
            timeLiveData.postValue(if (size > 0) "${size}人正在共享位置" else "")
        }
    }

    fun startListener(chatInfo: ChatInfo) {
        currentGroupId = chatInfo.id
        currentGroupType = chatInfo.type
        try {
            // Cancelling first means only one sweep timer stays alive when the conversation
            // changes.
            timerOfflineCheck?.cancel()
        } catch (e: Exception) {

        }

        // Runs at once and then every 2000 ms on the Timer's own thread, so the title is set with
        // postValue.
        timerOfflineCheck = Timer()
        timerOfflineCheck?.schedule(object : TimerTask() {
            override fun run() {
                checkOfflineShare()
                postShareTitle()
            }
        }, 0, 2000)
    }

    fun endListener() {
        // Stops only the sweep, and leaves the tracked sharers and any running share timer as they
        // are.
        timerOfflineCheck?.cancel()
    }

    fun startShare() {
        // Cancels the previous send timer so that repeated calls do not stack broadcasts.
        if (timerSending){
            try {
                timer?.cancel()
            } catch (e: Exception) {
                TIMCommonLog.e("HbcShare", "Cancel Timer Error")
            }
        }

        timer = Timer()
        // The first send is immediate, then one follows every 3000 ms, which matches the 3000 ms
        // silence limit the sweep applies to remote sharers.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    timerSending = true
                    val location = CclxLocationSharingMessage()
                    location.longitude = currentPoint?.longitude().toString()
                    location.latitude = currentPoint?.latitude().toString()
                    Log.d("HBC", "分享位置" + Gson().toJson(location))
                    LocationConfig.shareLocation(location)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }, 0, 3000)
    }

    fun cancelShare() {
        timer?.cancel()
        // Clearing the flag removes the local user from the next title count.
        timerSending = false
    }

    fun receive(
        msgID: String?,
        groupID: String?,
        sender: V2TIMGroupMemberInfo?,
        customMsg: String?
    ) {
        try {
            val locationSharingMessage =
                Gson().fromJson(customMsg, CclxLocationSharingMessage::class.java)
            // Only parsed messages whose businessID is the share-update id and that have a sender
            // are stored. Anything else is ignored, and parse errors are caught below.
            if (locationSharingMessage != null &&
                "cclx_shareLocation_update" == locationSharingMessage.businessID &&
                (sender != null)
            ) {

                Log.d("HBC", "接收位置" + Gson().toJson(locationSharingMessage))
                synchronized(shareList) {
                val group = groupID.toString()
                if (shareList[group] == null) {
                    shareList[group] = HashMap()
                }

                if (shareList[group]?.get(sender.userID) == null) {
                    shareList[group]?.set(sender.userID, CclxShareInfoBean())
                }
                shareList[group]?.get(sender.userID)?.senderInfo = sender
                shareList[group]?.get(sender.userID)?.messageInfo = locationSharingMessage
                shareList[group]?.get(sender.userID)?.lastTime = System.currentTimeMillis()
                // The listener gets the live map itself while the lock is still held, so later
                // updates change what it holds.
                shareList[group]?.let { receiveLocationListener?.onReceive(it) }
                postShareTitle()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun checkOfflineShare() = synchronized(shareList) {
        shareList.entries.forEach { roomListEntry ->
            val userIterator = roomListEntry.value.entries.iterator()
            while (userIterator.hasNext()) {
                // Example: an update at t=0 survives a sweep at t=2000 and is removed at t=4000 if
                // no newer one has arrived, so a stopped sharer disappears within about 5 seconds.
                if (System.currentTimeMillis() - userIterator.next().value!!.lastTime >= 3000) {
                    // Removing through the iterator avoids a concurrent modification error while
                    // the map is being walked.
                    userIterator.remove()
                }
            }
        }
    }

}
