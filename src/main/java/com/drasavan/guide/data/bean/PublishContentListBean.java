/*
 * Serializable holder of a PublishContentBean list with a total count.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class PublishContentListBean implements Serializable {
    public int total;
    public List<PublishContentBean> list;
}
