/*
 * Turns push payloads into system notifications and sends JSON routing commands to H5 pages, mini
 * programs or native screens. handlePush parses the payload into a PushMessage, and
 * showNotification posts it on a channel. Tapping it opens PushCenterActivity with the message
 * attached. initChannelIM registers a channel group and its two channels through the application
 * context. gotoRouterPages decodes a CclxRouterBean and dispatches on its target. Its query
 * helpers turn queries into Bundles that usually carry the local user's access key, token and id.
 * The shared counter nofity_request_code gives each notification its own id and request code.
 */
package com.drasavan.guide.push

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.garravex.im.HIM
import com.google.gson.Gson
import com.drasavan.guide.MainActivity
import com.drasavan.guide.PushCenterActivity
import com.drasavan.guide.R
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.data.bean.CclxRouterBean
import com.drasavan.guide.data.bean.CclxRouterNativeBean
import com.drasavan.guide.data.bean.PushMessage
import com.mpaas.nebula.adapter.api.MPNebula
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog

object PushDispatcher {
    const val CCLX_CHANNEL_ID = "124043"
    const val CCLX_CHANNEL_NAME = "IM消息"
    const val CCLX_CHANNEL_GROUP_ID = "cclx_group_id_default"
    const val CCLX_CHANNEL_GROUP_NAME = "皇包车信息"
    const val CCLX_CHANNEL_ID2 = "cclx_channel_id_default"
    const val CCLX_CHANNEL_NAME2 = "订单消息"

    /**
     * Incremented before each notification, then used as both the notification id and the
     * PendingIntent request code. Starting from 1, the first notification uses 2 and the next 3,
     * so new ones do not replace earlier ones and their PendingIntents stay distinct.
     */
    var nofity_request_code = 1

    /**
     * Any exception from parsing or posting is logged and swallowed, so a bad payload shows
     * nothing instead of failing the caller.
     */
    fun handlePush(context: Context, pushContent: String?) {
        try {
            val message = PushMessage.newInstance(pushContent)
            showNotification(context, message)
        } catch (e: Exception) {
            e.printStackTrace()
            HLog.e("push 协议解析异常")
        }
    }

    private fun showNotification(context: Context, result: PushMessage?) {
        // A null message from the parser ends here without a notification.
        val message = result ?: return
        @Suppress("DEPRECATION") val builder: Notification.Builder
        val mManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26+ a notification must name a channel. The channel is submitted on every call,
        // but once the ID exists the system keeps the sound it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                getNotificationChannelByPushType(context) ?: return
            if (TextUtils.isEmpty(channel.id)) {
                return
            }
            builder = Notification.Builder(context, channel.id)
            mManager.createNotificationChannel(channel)
        } else {
            // Before API 26 there are no channels, so the sound is set on the builder itself.
            builder = Notification.Builder(context)
            builder.setSound(
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.word_msg)
            )
        }
        builder.setContentTitle(message.title)
        builder.setContentText(message.contentText)
        builder.setStyle(Notification.BigTextStyle())
        builder.setTicker(context.getString(R.string.app_name))
        builder.setWhen(System.currentTimeMillis())
        builder.setOngoing(false)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setAutoCancel(true)
        // Bumped before getPendingIntent runs, because that method reads the same counter as its
        // request code.
        nofity_request_code += 1
        val pendingIntent = getPendingIntent(context, getIntent(context, message))
        builder.setContentIntent(pendingIntent)
        mManager.notify(nofity_request_code, builder.build())
    }

    @Suppress("DEPRECATION")
    private fun getPendingIntent(context: Context, intent: Intent): PendingIntent {
        // API 31+ requires an explicit mutability flag. Below it, FLAG_UPDATE_CURRENT refreshes
        // the extras of a matching PendingIntent with the same request code.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                nofity_request_code,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                nofity_request_code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    const val KEY_PUSH_TITLE = "key_push_title"
    const val KEY_PUSH_CONTENT = "key_push_content"
    /**
     * The tap target carries the title and the whole PushMessage as extras. NEW_TASK is required
     * because the start can come from a non-Activity context such as a push receiver.
     */
    private fun getIntent(context: Context, result: PushMessage): Intent {
        val i = Intent()
        i.addCategory(Intent.CATEGORY_LAUNCHER)
        i.setClass(context, PushCenterActivity::class.java)
        i.putExtra(KEY_PUSH_TITLE, result.title)
        i.putExtra(KEY_PUSH_CONTENT, result)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return i
    }

    /**
     * Returns a channel with the same ID as the IM channel from initChannelIM but a different
     * sound resource. Whichever of the two creates the ID first fixes the channel's sound. Returns
     * null below API 26.
     */
    private fun getNotificationChannelByPushType(context: Context): NotificationChannel? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CCLX_CHANNEL_ID,
                CCLX_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setSound(
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.word_msg),
                null
            )
            notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            return notificationChannel

        }
        return null
    }

    /**
     * Registers the group and the IM channel on API 26+ using the application context. It then
     * always calls initChannelSoundOrder, which checks the version itself.
     */
    fun initChannelIM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                ApplicationBase.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (manager != null) {
                manager.createNotificationChannelGroup(
                    NotificationChannelGroup(
                        CCLX_CHANNEL_GROUP_ID,
                        CCLX_CHANNEL_GROUP_NAME
                    )
                )
                val notificationChannel = NotificationChannel(
                    CCLX_CHANNEL_ID,
                    CCLX_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.group = CCLX_CHANNEL_GROUP_ID
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setSound(
                    Uri.parse("android.resource://" + ApplicationBase.appContext.packageName + "/" + R.raw.msg),
                    null
                )
                manager.createNotificationChannel(notificationChannel)
            }
        }
        initChannelSoundOrder()
    }

    private fun initChannelSoundOrder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                ApplicationBase.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (manager != null) {
                // Re-creating a group with the same ID only updates its name, so running this
                // after initChannelIM is harmless.
                manager.createNotificationChannelGroup(
                    NotificationChannelGroup(
                        CCLX_CHANNEL_GROUP_ID,
                        CCLX_CHANNEL_GROUP_NAME
                    )
                )
                // A second channel in the same group, differing from the IM channel only in ID and
                // name.
                val notificationChannel = NotificationChannel(
                    CCLX_CHANNEL_ID2,
                    CCLX_CHANNEL_NAME2,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.group = CCLX_CHANNEL_GROUP_ID
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setSound(
                    Uri.parse("android.resource://" + ApplicationBase.appContext.packageName + "/" + R.raw.msg),
                    null
                )
                manager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * A null json does nothing. Otherwise the JSON's target picks the launcher, and the matching
     * action object supplies URL, app ID, page or query.
     */
    fun gotoRouterPages(context: Context, json: String?) {
        json?.run {
            try {
                val router = Gson().fromJson(json, CclxRouterBean::class.java)
                // A null target stops here, and targets other than the four listed are ignored.
                router.target?.run {
                    when (router.target) {
                        "h5" -> {
                            router.actionH5?.run {
                                // The H5 query is Base64-encoded and is decoded into launch
                                // parameters along with the user fields.
                                MPNebula.startUrl(url, getUrlParamsAsBundle(query))
                            }
                        }

                        "mini" -> {
                            router.actionMini?.run {
                                // With a page, the query is passed as plain text with the user
                                // fields appended, not decoded. Without a page, it goes through
                                // the Base64 path instead.
                                if (page != null) {
                                    MPNebula.startApp(appId, Bundle().apply {
                                        putString("query", addUserInfoToMini(query))
                                        putString("page", page)
                                    })
                                } else {
                                    MPNebula.startApp(appId, getUrlParamsAsBundle(query))
                                }
                            }
                        }

                        "offline" -> {
                            // Offline mode reuses the mini action but reads its query as a JSON
                            // object whose entries become Bundle strings.
                            router.actionMini?.run {
                                //离线小程序
                                MPNebula.startApp(appId, mapToBundle(GsonUtil.instance.jsonToMap(query)))
                            }
                        }

                        "native" -> {
                            router.actionNative?.run {
                                nativeRouter(context, this)
                            }
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON, invalid Base64 and launch failures all end here and are only
                // logged.
                HLog.e("跳转路由协议异常", e)
            }
        }
    }


    /**
     * 在线系统消息的路由，与推送同一协议
     */
    fun gotoRouterUsual(context: Context, json: String?) {
        gotoRouterPages(context, json)
    }

    /**
     * Example: query "a=1" becomes "a=1&ak=K&userToken=T&userId=U". A null or empty query returns
     * "" with no user fields at all.
     */
    private fun addUserInfoToMini(oldQuery: String?): String {
        if (oldQuery.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder(oldQuery)
        if (sb.isNotEmpty()) {
            sb.append("&ak=")
            sb.append(UserLocal.getAccessKey())
            sb.append("&userToken=")
            sb.append(UserLocal.getUser()?.ut)
            sb.append("&userId=")
            sb.append(UserLocal.getUser()?.userId)
        }
        return sb.toString()
    }

    /**
     * A null map gives an empty Bundle.
     */
    private fun mapToBundle(query: Map<String, String>?): Bundle {
        val bundle = Bundle()
        query?.forEach {
            bundle.putString(it.key, it.value)
        }
        return bundle
    }

    /**
     * base64解析query，返回bundle
     */
    private fun getUrlParamsAsBundle(url: String?): Bundle {
        val params = Bundle()
        if(url.isNullOrEmpty()) {
            return params
        }
        // Invalid Base64 throws IllegalArgumentException, which gotoRouterPages catches. The
        // decoded text needs a "?" before its parameters, since Uri only reads names after it.
        val data = Base64.decode(url, Base64.NO_WRAP)
        val uri = Uri.parse(String(data, Charsets.UTF_8))
        // 获取所有的参数名
        uri.queryParameterNames.forEach {
            // 将参数添加到Bundle
            params.putString(it, uri.getQueryParameter(it))
        }
        // The user fields are added last, so they overwrite same-named query parameters. They are
        // also present when the query has none.
        params.putString("ak", UserLocal.getAccessKey())
        params.putString("userToken", UserLocal.getUser()?.ut)
        params.putString("userId", UserLocal.getUser()?.userId)
        return params
    }

    /**
     * 直接解析query，返回bundle
     */
    private fun getUrlParamsAsBundleNoBase64(url: String?): Bundle {
        val params = Bundle()
        if (url.isNullOrEmpty()) {
            return params
        }
        // No user fields are added here. nativeRouter prefixes "?" so that a bare "a=1&b=2" is
        // read as the query part.
        val uri = Uri.parse(url)
        // 获取所有的参数名
        uri.queryParameterNames.forEach {
            // 将参数添加到Bundle
            params.putString(it, uri.getQueryParameter(it))
        }
        return params
    }

    /**
     * 路由native页面
     */
    private fun nativeRouter(context: Context, bean: CclxRouterNativeBean) {
        // Dispatches on the page path. Only "/im/detail" reads a plain query; the other pages
        // expect Base64.
        when(bean.page) {
            "/main/home" -> {
                context.startActivity(Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(getUrlParamsAsBundle(bean.query))
                })
            }

            "/im/detail" -> {
                // Example: query "chatID=42&isGroup=true" yields chatID "42" and isGroup true.
                val params = getUrlParamsAsBundleNoBase64("?" + bean.query)
                val chatID = params.getString("chatID")
                // parseBoolean is true only for "true", ignoring case. A missing or other value
                // means a one-to-one chat.
                val isGroup = java.lang.Boolean.parseBoolean(params.getString("isGroup"))
                // The chat opens only from an Activity context; with any other context this route
                // does nothing.
                if (context is Activity) {
                    HIM.openChat(context, isGroup, chatID.toString())
                }
            }

            else -> {
                // Unknown pages fall back to the same home launch as "/main/home".
                context.startActivity(Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(getUrlParamsAsBundle(bean.query))
                })
            }
        }
    }

}
