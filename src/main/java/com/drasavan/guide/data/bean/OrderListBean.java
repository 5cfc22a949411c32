/*
 * Holds a list of SimpleOrder items with size and total counts.
 */
package com.drasavan.guide.data.bean;

import java.util.List;

/**
 * 订单列表bean
 */
public class OrderListBean {
    public int size;
    public int total;
    public List<SimpleOrder> list;
}
