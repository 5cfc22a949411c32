/*
 * Fetches a per-device access key in the background and stores it on UserLocal, and empties the
 * app's internal and external cache directories off the main thread. Both methods start
 * fire-and-forget coroutines on the IO dispatcher and return at once, so callers get no result and
 * must read UserLocal.accessKey later.
 */
package com.drasavan.guide.data.repository

import android.app.Activity
import com.garravex.mobile.uuid.CCUid
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.api.IAccessKeyService
import com.drasavan.guide.data.bean.AccessKeyResponse
import com.cyverix.devkit.net.HNetCallBack
import com.cyverix.devkit.net.Net
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppRepository {

    // 请求动态 key
    fun requestAccessKey() {

        MainScope().launch(Dispatchers.IO) {
            Net.of(IAccessKeyService::class.java)
                .loadAccessKey(
                    appKey = "com.drasavan.guide.android",
                    appVersion = "10.0.11",
                    deviceId = CCUid.getInstance().uid,
                    model = android.os.Build.MODEL,
                    os = 1
                ).enqueue(object : HNetCallBack<AccessKeyResponse>() {
                    override fun onSuccess(data: AccessKeyResponse?) {
                        // A null response or a null data field sets accessKey to null, replacing
                        // any key stored before.
                        UserLocal.accessKey = data?.data
                    }
                })
        }
    }

    /**
     * 清除缓存：删除应用缓存目录下的文件
     */
    fun clearCache(activity: Activity?) {
        // Only the application context is captured by the coroutine, not the Activity; a null
        // activity makes the call do nothing.
        val context = activity?.applicationContext ?: return
        MainScope().launch(Dispatchers.IO) {
            context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
