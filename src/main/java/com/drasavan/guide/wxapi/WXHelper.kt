/*
 * Holds the app-wide IWXAPI and wraps the calls this app makes into WeChat: login and webpage
 * sharing. initWX must run first, because it assigns the lateinit api that getApi, wxLogin and
 * both shareWebpage overloads read; before that, they throw UninitializedPropertyAccessException.
 * These methods only start a WeChat flow. The outcomes come back later through
 * WXEntryActivity.onResp, which posts login results to event_wx_login and share results to
 * event_wx_share.
 */
package com.drasavan.guide.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64

import com.drasavan.guide.base.core.ApplicationBase
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXHelper {
    lateinit var api: IWXAPI
    @JvmName("apiOf") fun getApi() = api

    fun initWX() {
        api = WXAPIFactory.createWXAPI(ApplicationBase.getAppContext(), "YOUR_WX_APP_ID", true)
        // Registration makes this app known to the WeChat client before any sendReq.
        api.registerApp("YOUR_WX_APP_ID")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The receiver registers the app again each time WeChat broadcasts its refresh
                // action. On API 26 and above, the registerReceiver overload that takes a flags
                // argument is used.
                ApplicationBase.getAppContext().registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        api.registerApp("YOUR_WX_APP_ID")
                    }
                }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED)
            } else {
                ApplicationBase.getAppContext().registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        api.registerApp("YOUR_WX_APP_ID")
                    }
                }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
            }
        } catch (e: Exception) {
            // If receiver registration fails, the error is only printed; api stays created and
            // registered.
            e.printStackTrace()
        }

    }

    fun wxLogin(callback: (Boolean) -> Unit) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // state is, for example, CAPP_WX_LOGIN_1700000000000 for a call at that millisecond. It
        // travels with the request and can be matched against the SendAuth.Resp that
        // WXEntryActivity posts.
        req.state = "CAPP_WX_LOGIN_" + System.currentTimeMillis()
        // callback receives the Boolean the SDK reports for sending the request, not the login
        // outcome.
        api.sendReq(req) {
            callback.invoke(it)
        }
    }


    /**
     * 分享网页
     */
    fun shareWebpage(scene: Int, title: String?, description: String?, webpageUrl: String?, icon: String?) {

        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description

            // icon is expected as Base64 text. A null icon leaves thumbData null, while malformed
            // Base64 makes Base64.decode throw IllegalArgumentException out of this method.
            val thumb = icon?.let { Base64.decode(it, Base64.DEFAULT) }
            this.thumbData = thumb
        }

        val req = SendMessageToWX.Req().apply {
            // The current millisecond as text, for example 1700000000000, tags the request so its
            // SendMessageToWX.Resp can be told apart.
            this.transaction = System.currentTimeMillis().toString()
            this.message = msg
            // scene is passed through unchecked and must be one of the SDK's SendMessageToWX.Req
            // scene constants.
            this.scene = scene
        }
        // The Boolean result of sendReq is dropped, so callers cannot tell whether the request was
        // handed off.
        api.sendReq(req)


    }

    fun shareWebpage(scene: Int, title: String?, description: String?, webpageUrl: String?, icon: Bitmap?) {
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description

            // setThumbImage turns the Bitmap into the thumbnail bytes that the String overload
            // decodes from Base64.
            this.setThumbImage(icon)
        }

        val req = SendMessageToWX.Req().apply {
            this.transaction = System.currentTimeMillis().toString()
            this.message = msg
            this.scene = scene
        }
        api.sendReq(req)


    }
}
