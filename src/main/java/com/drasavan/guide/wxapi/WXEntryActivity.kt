/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent each hand the launching intent
 * to a new IWXAPI, which calls back onReq for requests started from WeChat or onResp for results
 * of calls made through WXHelper. onReq forwards a request as an app-scheme VIEW intent. onResp
 * posts each result to a DataBus channel chosen by its type, and the activity then finishes. Every
 * lifecycle override except onStop and finish wraps its super call in a pair of ActivityInfo trace
 * calls.
 */
package com.drasavan.guide.wxapi

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.alipay.mobile.framework.app.ui.BaseActivity
import com.drasavan.guide.util.GsonUtil
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cyverix.devkit.utils.HDataBus as DataBus

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(javaClass.name)
        super.onCreate(savedInstanceState)
        // handleIntent reads the WeChat extras from the intent and dispatches them to onReq or
        // onResp on this handler.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(this.intent, this)
        ActivityInfo.endTraceActivity(javaClass.name)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery, since a reused activity
        // would otherwise still return its first intent.
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(intent, this)

    }

    override fun onReq(req: BaseReq?) {
        try {
            // The request makes a JSON round trip, so Gson copies only the fields whose names
            // match WXRequestBean. message.messageExt survives only if the incoming request
            // carries a message with a messageExt; otherwise skipParam is null.
            val body = GsonUtil.getInstance().toJson(req)
            val modelObject = GsonUtil.getInstance().fromJson(body, WXRequestBean::class.java)
            val uri = Uri.parse("hbcg://app.drasavan.com")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.putExtra("skipParam",modelObject?.message?.messageExt)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A negative request code means no result is delivered back here, so this acts as a
            // plain start. Any failure, such as no activity handling the URI, is caught and
            // printed.
            startActivityForResult(intent,-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResp(resp: BaseResp?) {
        // A null resp fails every type check and falls straight through to finish().
        if (resp?.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val wxResp = resp as WXLaunchMiniProgram.Resp
            val extra = wxResp.extMsg//约定好的返回参数信息
            // extMsg, possibly null, is forwarded unchanged to listeners of event_wx_mini_back.
            DataBus.with("event_wx_mini_back", false).postValue(extra)
        } else if (resp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val wxResp = resp as SendAuth.Resp
            DataBus.with("event_wx_login", false).postValue(wxResp)
        } else if (resp?.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            val wxResp = resp as SendMessageToWX.Resp
            DataBus.with("event_wx_share", false).postValue(wxResp)
        }
        // finish() runs after every response, matched or not, so this screen does not stay open
        // after a callback.
        finish()
    }


    override fun finish() {
        super.finish()
        ActivityInfo.finishActivity(this.javaClass.name)
    }


    override fun onPause() {
        // Each trace pair wraps its super call, so the recorded span covers the framework's own
        // work for that lifecycle step.
        ActivityInfo.pauseActivity(this.javaClass.name)
        super.onPause()
        ActivityInfo.endPauseActivity(this.javaClass.name)
    }

    override fun onRestart() {
        ActivityInfo.onReStartTrace(this.javaClass.name)
        super.onRestart()
        ActivityInfo.endReStartTrace(this.javaClass.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(this.javaClass.name)
        super.onResume()
        ActivityInfo.endResumeTrace(this.javaClass.name)
    }

    override fun onStart() {
        ActivityInfo.onStartTrace(this.javaClass.name)
        super.onStart()
        ActivityInfo.endStartTrace(this.javaClass.name)
    }

    override fun onStop() {
        super.onStop()
        ActivityInfo.stopActivity()
    }


}
