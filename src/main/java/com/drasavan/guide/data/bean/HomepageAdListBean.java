/*
 * Pairs a count with a list of homepage popups; the count is stored as given, not derived from the
 * list.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomepageAdListBean implements Serializable {

    public int listCount;
    public List<HomepageAdBean> list;

}
