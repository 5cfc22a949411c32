/*
 * Serializable holder of a single tag name for an order.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 订单标签
 */
public class OrderTag implements Serializable {
    public String tagName;
}
