package com.drasavan.guide.common.widget;

/**
 * AutoScrollerAdView的item层统一接口
 * @param <T>
 */
public interface CCAdViewInterface<T> {
	/**
	 * 用于根据data,position刷新item布局
	 * @param data
     * @param position
     */
	public void update(T data, int position);
}
