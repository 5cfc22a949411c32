/*
 * Base class for event handlers: a subclass is picked by event id, receives the raw bean, has its
 * payload converted to the subclass's type argument, and runs unless the controller's interceptor
 * blocks it. The public two-argument execute is the entry point, and it must store the bean before
 * parsing because parseData returns null without one.
 */
package com.garravex.mobile.action;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ActionBase<T> {

    private Context context;
    private ActionBean<T> actionBean;

    /**
     * 指定泛型 T 的class
     *
     * @return class
     */
    @SuppressWarnings("unchecked")
    private Class<T> getTClass() {
        // Reads T from the runtime class's direct generic superclass, so this works only when a
        // subclass extends ActionBase with a concrete class argument; otherwise a
        // ClassCastException is thrown, which parseData turns into null.
        ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
        Type[] args = parameterizedType.getActualTypeArguments();
        return (Class<T>) args[0];
    }

    /**
     * 是否执行指令
     *
     * @param context 上下文
     * @param bean    事件 bean
     * @param data    参数
     * @return true 阻断，false 不阻断
     */
    private boolean isIntercepted(Context context, ActionBean bean, T data) {
        ActionInterceptor interceptor = ActionController.getInstance().getInterceptor();
        if (interceptor == null) {
            return false;
        }
        // Runs after ActionController's onDispatchAction check, so an event can be stopped at
        // either point.
        return interceptor.isExecute(context, bean, data);
    }

    public abstract void execute(Context context, ActionBean actionBean, T data);

    public void execute(Context context, ActionBean actionBean) {
        this.context = context;
        this.actionBean = actionBean;
        T data = parseData(actionBean.data);
        if (!isIntercepted(context, actionBean, data)) {
            execute(context, actionBean, data);
        }
    }

    /**
     * @return the actionBean
     */
    public ActionBean getActionBean() {
        return actionBean;
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public T parseData(Object data) {
        if (actionBean == null || data == null) {
            return null;
        }
        try {
            return (T) JsonUtils.fromJson(data, getTClass());
        } catch (Exception ignored) {
        }
        return null;
    }

}
