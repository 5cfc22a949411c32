/*
 * Connects JSON parameter objects to Tencent live-streaming and calling kits, to start, list and
 * join live rooms and to launch a group audio call. liveJoin and callLaunch answer with a
 * JSONObject: "code" "1" on success, or "-1" with a message when the required key is missing or
 * empty. liveStart and liveList return nothing. Starting without a usable roomId falls back to the
 * stored user's imId as the room. The kits are created from the activity or its application
 * context, so a null activity skips the kit call.
 */
package com.drasavan.guide.util

import android.app.Activity
import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.drasavan.guide.data.UserLocal
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.trtc.uikit.livekit.livestream.VideoLiveKit
import com.trtc.uikit.livekit.livestream.VideoLiveListActivity

/**
 * 腾讯LiveKit直播
 */
object HLiveKitHelper {
    /**
     * A present, non-empty roomId starts that room. A missing, null or empty one goes to
     * liveStartDefault instead.
     */
    fun liveStart(activity:Activity?, params: JSONObject) {
        if (params.containsKey("roomId")) {
            val roomId = params.getString("roomId")
            if ((roomId.isNullOrEmpty())) {
                // roomId为空则走直播默认流程
                liveStartDefault(activity, params)
                return
            }
            activity?.applicationContext?.let {
                VideoLiveKit.createInstance(it).startLive(roomId)
            }
        } else {
            // 不传roomId则走直播默认流程
            liveStartDefault(activity, params)
        }
    }
    private fun liveStartDefault(activity: Activity?, params: JSONObject) {
        // With no stored user nothing starts. Otherwise imId is turned into text, so imId 1001
        // starts room "1001".
        UserLocal.getUser()?.let { user ->
            activity?.applicationContext?.let {
                VideoLiveKit.createInstance(it).startLive(user.imId.toString())
            }
        }
    }

    fun liveList(activity: Activity?, params: JSONObject) {
        // Opens the room list screen with the activity itself as context.
        activity?.startActivity(Intent(activity, VideoLiveListActivity::class.java))
    }

    fun liveJoin(activity: Activity?, params: JSONObject) : JSONObject {
        if (params.containsKey("roomId")) {
            val roomId = params.getString("roomId")
            if ((roomId.isNullOrEmpty())) {
                return JSONObject().apply {
                    put("code","-1")
                    put("message","roomId不可为空")
                }
            }
            activity?.applicationContext?.let {
                VideoLiveKit.createInstance(it).joinLive(roomId)
            }
            // Success is reported even when activity is null and joinLive was never called.
            return JSONObject().apply {
                put("code","1")
            }
        } else {
            return JSONObject().apply {
                put("code","-1")
                put("message","roomId是必传参数")
            }
        }
    }

    fun callLaunch(activity: Activity?, params: JSONObject) : JSONObject{
        if (params.containsKey("groupId")) {
            val groupId = params.getString("groupId")
            if ((groupId.isNullOrEmpty())) {
                return JSONObject().apply {
                    put("code","-1")
                    put("message","groupId不可为空")
                }
            }
            activity?.apply {
                // Unlike the live methods, this passes the activity itself, not its application
                // context, and the call is always audio-only.
                TUICallKit.createInstance(this).callLaunch(this,groupId, TUICallDefine.MediaType.Audio)
            }
            return JSONObject().apply {
                put("code","1")
            }
        } else {
            return JSONObject().apply {
                put("code","-1")
                put("message","groupId是必传参数")
            }
        }
    }
}
