/*
 * Parses each received text as a JSON object and acts on its type field through HMessager: it logs
 * in, fails or logs out, ignores heart beats, or hands a business message to the observers. Any
 * text counts as activity, even text that fails to parse. Business data is turned into the
 * registered class once, and then each observer method whose annotation names that bizType is
 * called with it.
 */
package com.drasavan.msg.util;

import com.drasavan.anno.MessagerHandlerAction;
import com.drasavan.msg.HMessager;
import com.drasavan.msg.bean.BaseMessage;
import com.drasavan.msg.bean.READYSTATE;
import com.drasavan.msg.bean.SessionBean;
import com.drasavan.msg.listener.MessageObservable;
import com.drasavan.msg.messaging.MessageRegistry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Hands a received text to HMessager: a login answer (type 1, data = session) logs in, a logout (2) marks the
 * server's close, a heart beat (3) only keeps the connection alive; any other message is a business one whose
 * data goes, read as its bizType's registered class, to each observer method marked with that bizType. A message
 * with ack 1 is answered by a receipt.
 */
public class MessageDispatcher {
    private static final Gson GSON = new Gson();

    public static void dispatch(HMessager messager, String text) {
        // This runs before parsing, so even an unreadable text keeps the connection counted as
        // active.
        messager.updateActiveTime();
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            LogUtils.warn("无法解析的消息: " + text);
            return;
        }
        // With no type field, the message is treated as a business message.
        int type = json.has("type") ? json.get("type").getAsInt() : BaseMessage.ACTION_BUSINESS;
        JsonElement data = json.get("data");
        switch (type) {
            case BaseMessage.ACTION_LOGIN:
                // Null or JSON-null data, or a session without a sessionId, sets the state to
                // FAILURE and does not log in.
                SessionBean session = data == null || data.isJsonNull() ? null : GSON.fromJson(data, SessionBean.class);
                if (session != null && session.getSessionId() != null) {
                    messager.onLoginSuccess(session);
                } else {
                    messager.setReadyState(READYSTATE.FAILURE);
                }
                break;
            case BaseMessage.ACTION_LOGOUT:
                messager.setReadyState(READYSTATE.LOGOUT);
                break;
            case BaseMessage.ACTION_HEART_BEAT:
                break;
            default:
                // A missing bizType stays null, MessageRegistry.get returns null for it, and
                // deliver then only logs a warning.
                String bizType = json.has("bizType") ? json.get("bizType").getAsString() : null;
                deliver(messager, bizType, data);
                // The receipt goes out after delivery, and it goes out even when the bizType was
                // unregistered and nothing was delivered.
                if (json.has("ack") && json.get("ack").getAsInt() == 1) {
                    messager.sendReceipt(GSON.fromJson(json, BaseMessage.class));
                }
                break;
        }
    }

    private static void deliver(HMessager messager, String bizType, JsonElement data) {
        Class<?> dataClass = MessageRegistry.get(bizType);
        if (dataClass == null) {
            LogUtils.warn("未注册的业务类型: " + bizType);
            return;
        }
        // Missing or JSON-null data is passed to handlers as null.
        Object value = data == null || data.isJsonNull() ? null : GSON.fromJson(data, dataClass);
        // The loop runs over a copy of the observer list, so a handler may add or remove observers
        // during delivery.
        for (MessageObservable observer : new ArrayList<>(messager.getObservables())) {
            // getDeclaredMethods sees only the observer class's own methods, not inherited ones.
            // Each handler's exception is caught on its own, so one failing handler does not stop
            // the rest.
            for (Method method : observer.getClass().getDeclaredMethods()) {
                MessagerHandlerAction action = method.getAnnotation(MessagerHandlerAction.class);
                if (action != null && action.value().equals(bizType)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(observer, value);
                    } catch (Exception e) {
                        LogUtils.warn("消息处理失败: " + e);
                    }
                }
            }
        }
    }
}
