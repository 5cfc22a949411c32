/*
 * Central dispatcher that turns an event id into a handler class name through a generated mapping,
 * then builds that handler and runs it. JSON input is first parsed into an ActionBean and then
 * follows the same path as a bean. Two hooks can stop or observe dispatch: the interceptor's
 * onDispatchAction, and the non-support listener for unmapped events. ActionBase later reads the
 * same interceptor for a second, per-handler check.
 */
package com.garravex.mobile.action;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class ActionController implements ActionControllerBehavior {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads see
     * a fully built instance.
     */
    private static volatile ActionController actionController;
    private ActionInterceptor eventInterceptor;
    /**
     * Loaded on the first doAction and then reused, also when loading failed and produced an empty
     * map.
     */
    private Map<String, String> eventMap;
    private OnNonsupportListener onNonsupportListener;

    private ActionController() {
    }

    public static ActionController getInstance() {
        if (actionController == null) {
            synchronized (ActionController.class) {
                if (actionController == null) {
                    actionController = new ActionController();
                }
            }
        }
        return actionController;
    }

    private void nonsupport(String event, ActionBean bean) {
        if (onNonsupportListener != null) {
            onNonsupportListener.onNonsupportListener(event, JsonUtils.toJson(bean, ActionBean.class));
        }
    }

    private boolean onDispatchAction(Context context, ActionBean bean) {
        if (eventInterceptor != null) {
            return eventInterceptor.onDispatchAction(context, bean);
        }
        return false;
    }

    @Override
    public void doAction(Context context, ActionBean bean) {
        try {
            if (bean == null || TextUtils.isEmpty(bean.event)) {
                return;
            }

            if (eventMap == null) {
                eventMap = ActionMapping.getEventMap();
            }
            String className = eventMap.get(bean.event);
            if (TextUtils.isEmpty(className)) {
                nonsupport(bean.event, bean);
                return;
            }

            ActionBase actionBase = null;
            try {
                // A new handler instance is built by reflection on every dispatch, so the class
                // needs an accessible no-argument constructor and no instance state carries over
                // between events; any failure is logged and the event is dropped.
                Class<?> aclass = Class.forName(className);
                Object object = aclass.newInstance();
                actionBase = (ActionBase) object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (actionBase == null) {
                return;
            }


            // The dispatch hook runs only after a handler was found and built, so unmapped or
            // unbuildable events never reach it; a true result stops the event here.
            if (onDispatchAction(context, bean)) {
                return;
            }
            actionBase.execute(context, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doActionOfJson(Context context, String json, String source, Object extraData) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        ActionBean bean = JsonUtils.fromJson(json, ActionBean.class);
        if (bean == null) {
            return;
        }
        // source and extraData override the parsed values only when they are given, so for null or
        // empty arguments the values in the JSON itself are kept.
        if (!TextUtils.isEmpty(source)) {
            bean.source = source;
        }
        if (extraData != null) {
            bean.extraData = extraData;
        }

        doAction(context, bean);
    }

    @Override
    public ActionInterceptor getInterceptor() {
        return eventInterceptor;
    }

    @Override
    public void setActionInterceptor(ActionInterceptor eventInterceptor) {
        this.eventInterceptor = eventInterceptor;
    }

    @Override
    public void setOnNonsupportListener(OnNonsupportListener onNonsupportListener) {
        this.onNonsupportListener = onNonsupportListener;
    }

}
