/*
 * Fetches a group's custom info from the IM SDK and hands it back either through a callback or
 * from a suspend function. The suspend variant wraps the callback variant and resumes with
 * whatever that callback delivers. The show checks are plain string comparisons against fixed
 * category codes, and any code not listed yields false.
 */
package com.tencent.qcloud.tuikit.tuichat.util

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object CclxGroupHelper {

    /**
     * Requests info for a one-element list holding groupId. On error the callback receives null.
     */
    fun getGroupCustomInfo(groupId: String?, callback: ((attributes: Map<String, String>?) -> Unit)? = null) {
        val list = ArrayList<String?>()
        list.add(groupId)
        V2TIMManager.getGroupManager().getGroupsInfo(list, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
                // With a null or empty result list the method returns without calling the
                // callback, so the caller gets no notification in that case.
                if (v2TIMGroupInfoResults.isNullOrEmpty()) return
                // Only the first result is read, matching the single ID requested. A null
                // groupInfo or customInfo gives a null map.
                val attributes = v2TIMGroupInfoResults[0].groupInfo?.customInfo
                // Custom info values are stored as UTF-8 bytes
                callback?.invoke(attributes?.mapValues { String(it.value) })
            }
            override fun onError(code: Int, desc: String?) {
                callback?.invoke(null)
            }
        })
    }

    /**
     * Suspends until getGroupCustomInfo calls back, then returns the decoded map, or null on SDK
     * error. If the SDK reports an empty result, no callback arrives and the coroutine stays
     * suspended until cancelled.
     */
    suspend fun getGroupCustomAttributes(groupId: String?): Map<String, String>? {
        return suspendCancellableCoroutine { continuation ->
            getGroupCustomInfo(groupId) { continuation.resume(it) }
        }
    }

    /**
     * For example, "306" matches none of these six codes, so this returns false, while
     * showGroupBillServer returns true for it.
     */
    fun showUrgeServer(groupCategory: String): Boolean {
        if ("302".contentEquals(groupCategory) || "303".contentEquals(groupCategory) ||
            "304".contentEquals(groupCategory) || "305".contentEquals(groupCategory) ||
            "307".contentEquals(groupCategory) || "406".contentEquals(groupCategory)){
            return true
        }
        return false
    }

    fun showTitleOrderNo(groupCategory: String): Boolean {
        if ("304".contentEquals(groupCategory) || "305".contentEquals(groupCategory)
            || "307".contentEquals(groupCategory) || "406".contentEquals(groupCategory)){
            return true
        }
        return false
    }

    fun showGroupBillServer(groupCategory: String): Boolean {
        if ("304".contentEquals(groupCategory) || "305".contentEquals(groupCategory)
            || "306".contentEquals(groupCategory) || "307".contentEquals(groupCategory)
            || "308".contentEquals(groupCategory) || "406".contentEquals(groupCategory)){
            return true
        }
        return false
    }

    /**
     * The codes are 304, 305 and 307. Code 406 is left out here, although showTitleOrderNo accepts
     * it.
     */
    fun showInviteColleagues(groupCategory: String): Boolean {
        if ("304".contentEquals(groupCategory) || "305".contentEquals(groupCategory)
            || "307".contentEquals(groupCategory)){
            return true
        }
        return false
    }

    fun showSchedule(groupCategory: String): Boolean {
        if ("302".contentEquals(groupCategory) || "303".contentEquals(groupCategory)
            || "304".contentEquals(groupCategory) || "305".contentEquals(groupCategory)
            || "307".contentEquals(groupCategory) || "406".contentEquals(groupCategory)){
            return true
        }
        return false
    }

    fun showGroupPayment(groupCategory: String): Boolean {
        if ("304".contentEquals(groupCategory) || "307".contentEquals(groupCategory)
            || "406".contentEquals(groupCategory)){
            return true
        }
        return false
    }

    /**
     * Code 309 appears in no other check in this object, so no other feature is shown for it.
     */
    fun showZhiketong(groupCategory: String): Boolean {
        if ("309".contentEquals(groupCategory)){
            return true
        }
        return false
    }
}
