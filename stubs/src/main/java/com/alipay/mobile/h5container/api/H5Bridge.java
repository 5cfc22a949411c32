// Stand-in for the mPaaS H5 bridge (not served): page calls to the plugins, results and events back to the page.
package com.alipay.mobile.h5container.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page side is window.AlipayJSBridge.call(action, params, callback); data sent to the page
 * arrives as a document event named after the call, with the data in event.data.
 */
public class H5Bridge {
    static final String JS_NAME = "__nebula_bridge__";
    static final String SCRIPT = "(function(){if(window.AlipayJSBridge)return;var cbs={},n=0;"
            + "window.AlipayJSBridge={call:function(a,p,cb){if(typeof p==='function'){cb=p;p={};}"
            + "var id='';if(cb){id='cb'+(++n);cbs[id]=cb;}" + JS_NAME + ".call(a,JSON.stringify(p||{}),id);},"
            + "_result:function(id,r){var cb=cbs[id];if(cb)cb(r);}};"
            + "var e=document.createEvent('Events');e.initEvent('AlipayJSBridgeReady',false,false);document.dispatchEvent(e);})();";

    private final H5Page page;
    private final Map<String, JSONObject> lastEvents = new HashMap<>();
    private final List<BroadcastReceiver> listeners = new ArrayList<>();

    H5Bridge(H5Page page) {
        this.page = page;
    }

    /** Sends data to the page as a document event named call (callback: the page gives no answer here). */
    public void sendDataWarpToWeb(String call, JSONObject data, H5CallBack callback) {
        JSONObject sent = data != null ? data : new JSONObject();
        synchronized (lastEvents) {
            lastEvents.put(call, sent);
        }
        page.evaluate("(function(){var e=document.createEvent('Events');e.initEvent(" + JSON.toJSONString(call)
                + ",false,false);e.data=" + sent.toJSONString() + ";document.dispatchEvent(e);})();");
    }

    /** Delivers a page call to the registered plugins that take its action; unhandled calls get an error result. */
    H5BridgeContext call(String action, JSONObject params, String callbackId) {
        H5Event event = new H5Event(action, params);
        H5BridgeContext context = new H5BridgeContext(page, callbackId);
        List<H5SimplePlugin> plugins = H5Service.getInstance().pluginsFor(page, action);
        for (H5SimplePlugin plugin : plugins) {
            if (plugin.interceptEvent(event, context)) return context;
        }
        for (H5SimplePlugin plugin : plugins) {
            if (plugin.handleEvent(event, context)) return context;
        }
        JSONObject result = new JSONObject();
        if ("postNotification".equals(action)) {
            postNotification(event.getParam());
            result.put("success", true);
        } else if ("addNotifyListener".equals(action)) {
            addNotifyListener(event.getParam().getString("name"), context);
            return context;
        } else {
            result.put("error", 1);
            result.put("errorMessage", "no plugin handles " + action);
        }
        context.sendBridgeResult(result);
        return context;
    }

    /** The container's own action: a local broadcast NEBULANOTIFY_{name}, data as string extras. */
    private void postNotification(JSONObject param) {
        Intent intent = new Intent("NEBULANOTIFY_" + param.getString("name"));
        JSONObject data = param.getJSONObject("data");
        if (data != null) {
            Bundle extras = new Bundle();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                extras.putString(e.getKey(), e.getValue() != null ? e.getValue().toString() : null);
            }
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(page.getActivity().getApplicationContext()).sendBroadcast(intent);
    }

    /** The container's own action: each broadcast NEBULANOTIFY_{name} goes to the page's callback (its extras), until the page closes. */
    private void addNotifyListener(String name, H5BridgeContext context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                JSONObject data = new JSONObject();
                Bundle extras = intent.getExtras();
                if (extras != null) for (String key : extras.keySet()) data.put(key, extras.get(key));
                context.sendBridgeResult(data);
            }
        };
        listeners.add(receiver);
        LocalBroadcastManager.getInstance(page.getActivity().getApplicationContext())
                .registerReceiver(receiver, new IntentFilter("NEBULANOTIFY_" + name));
    }

    /** The page closed: its notification listeners end. */
    void destroy() {
        for (BroadcastReceiver receiver : listeners) {
            LocalBroadcastManager.getInstance(page.getActivity().getApplicationContext()).unregisterReceiver(receiver);
        }
        listeners.clear();
    }

    void sendResult(String callbackId, JSONObject result) {
        if (callbackId == null || callbackId.isEmpty()) return;
        page.evaluate("AlipayJSBridge._result(" + JSON.toJSONString(callbackId) + ","
                + (result != null ? result.toJSONString() : "null") + ");");
    }

    JSONObject lastEvent(String call) {
        synchronized (lastEvents) {
            return lastEvents.get(call);
        }
    }

    /** The object the page script calls; calls run on the main thread. */
    public final class JsInterface {
        @JavascriptInterface
        public void call(String action, String params, String callbackId) {
            JSONObject json = params != null ? JSON.parseObject(params) : null;
            new Handler(Looper.getMainLooper()).post(() -> H5Bridge.this.call(action, json, callbackId));
        }
    }
}
