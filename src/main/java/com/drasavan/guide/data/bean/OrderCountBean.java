/*
 * Holds a total, a size and a list of total counts, one per listType.
 */
package com.drasavan.guide.data.bean;

import java.util.List;

public class OrderCountBean {
    public int total;
    public int size;
    public List<OrderCountItem> list;

    public static class OrderCountItem {
        public int listType;
        public int total;
    }

}
