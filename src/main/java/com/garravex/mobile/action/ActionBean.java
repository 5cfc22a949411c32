/*
 * Event record dispatched by ActionController; the event id selects the handler class.
 */
package com.garravex.mobile.action;

import java.io.Serializable;

public class ActionBean<T> implements Serializable {
    /**
     * 事件ID
     */
    public String event;
    /**
     * 事件所带的的数据
     */
    public T data;
    /**
     * 事件对应的原始数据
     */
    public Object extraData;
    /**
     * 事件来源
     */
    public String source;
}
