package com.drasavan.guide.business.order.callback;

import com.drasavan.guide.data.bean.SimpleOrder;

/**
 * Row actions from the order list. allocateOrder receives only the order id; the other actions
 * receive the whole SimpleOrder.
 */
public interface OrderActionCallback {
    /**
     * 抢单
     * @param orderBean 订单数据
     */
    void acceptOrder(SimpleOrder orderBean);

    /**
     * 分配订单
     * @param orderId 订单号
     */
    void allocateOrder(String orderId);

    /**
     * 点击条目
     * @param orderBean 订单数据
     */
    void onItemClick(SimpleOrder orderBean);

    /**
     * 展示地址弹窗
     */
    void showAddressDetail(SimpleOrder orderBean);

    /**
     * 展示客制化信息
     * @param orderBean 订单数据
     */
    void showCustomOrderContent(SimpleOrder orderBean);

    /**
     * 展示更多特殊内容
     * @param remark 备注
     */
    void showMoreSpecicalContent(String remark);
}
