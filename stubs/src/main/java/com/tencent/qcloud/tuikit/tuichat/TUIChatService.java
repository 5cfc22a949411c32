// Stand-in for TUIChat's service (Tencent chat UI kit, not served): the app context, and the registry that turns
// messages into beans and beans into holders for the chat page.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LocationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TUIChatService {
    private static final Map<String, Class<? extends TUIMessageBean>> CUSTOM_BEANS = new ConcurrentHashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageBaseHolder>> HOLDERS = new ConcurrentHashMap<>();

    private TUIChatService() {
    }

    public static Context getAppContext() {
        return TUICore.getAppContext();
    }

    /**
     * A custom message whose JSON data has "businessID": businessID becomes a beanClass (no-arg constructor)
     * and shows in the chat page through holderClass (constructor taking the item View).
     */
    public static void registerCustomMessage(String businessID, Class<? extends TUIMessageBean> beanClass,
                                             Class<? extends MessageBaseHolder> holderClass) {
        CUSTOM_BEANS.put(businessID, beanClass);
        HOLDERS.put(beanClass, holderClass);
    }

    /** Shows the kit's own beans (e.g. LocationMessageBean) through holderClass. */
    public static void registerMessageHolder(Class<? extends TUIMessageBean> beanClass, Class<? extends MessageBaseHolder> holderClass) {
        HOLDERS.put(beanClass, holderClass);
    }

    /** The bean of a message: registered custom bean by businessID, location, or text (also for unknown kinds). */
    public static TUIMessageBean createMessageBean(V2TIMMessage message) {
        TUIMessageBean bean;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            bean = new LocationMessageBean();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            Class<? extends TUIMessageBean> beanClass = CUSTOM_BEANS.get(businessID(message.getCustomElem().getData()));
            try {
                bean = beanClass == null ? new TextMessageBean() : beanClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + beanClass, e);
            }
        } else {
            bean = new TextMessageBean();
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    /** The holder registered for the bean's class, else the kit's text holder. */
    public static Class<? extends MessageBaseHolder> getHolderClass(Class<? extends TUIMessageBean> beanClass) {
        Class<? extends MessageBaseHolder> holder = HOLDERS.get(beanClass);
        return holder == null ? TextMessageHolder.class : holder;
    }

    /** Short text of a bean: onGetDisplayString, else its extra, else "". */
    public static String getDisplayString(TUIMessageBean bean) {
        String s = bean.onGetDisplayString();
        if (s == null) s = bean.getExtra();
        return s == null ? "" : s;
    }

    private static String businessID(byte[] data) {
        if (data == null) return "";
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("businessID");
        } catch (JSONException e) {
            return "";
        }
    }
}
