package com.drasavan.guide.business.order.callback;

/**
 * SOP 回调逻辑
 */
public interface SopInteractiveListener {
    /**
     * 普通错误
     * @param title 标题
     */
    void commonError(String title);

    /**
     * 超出距离
     * @param distance 距离
     * @param title 标题
     */
    void moreThanDistance(int distance, String title);

    /**
     * 超出时长
     */
    void moreThanHours(String title);

    /**
     * 超出时间
     * @param title 标题
     */
    void overTime(String title);

}
