package com.garravex.mobile.widget.list.adapter;

/**
 * Extra object the adapter hands to every row in update(); subclasses add their own callbacks.
 */
public class CCExtListener<T> {

    private Object extObject;

    public Object getExtObject() {
        return extObject;
    }

    public void setExtObject(Object extObject) {
        this.extObject = extObject;
    }
}
