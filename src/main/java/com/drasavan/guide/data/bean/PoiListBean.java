/*
 * Serializable holder of a PoiBean list with size and total counts.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class PoiListBean implements Serializable {
    public int size;
    public int total;
    public List<PoiBean> list;
}
