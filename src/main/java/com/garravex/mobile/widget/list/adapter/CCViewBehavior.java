package com.garravex.mobile.widget.list.adapter;

/**
 * A row view that binds one item of a CCBaseAdpater.
 */
public interface CCViewBehavior<T> {
    /**
     * @param position position in the adapter's data (headers not counted)
     */
    void update(T data, int position, CCExtListener<T> ccExtListener);
}
