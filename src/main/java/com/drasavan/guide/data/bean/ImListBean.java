/*
 * Bundles the customer-service chat, the system-message chat and a page of IM sessions, with
 * helpers that guard against a missing session list.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class ImListBean implements Serializable {
    private static final long serialVersionUID = 2523872367936595758L;
    public ChatBean customerService; //客服
    public ChatBean systemMessage; //系统消息
    public NimList imList; //密聊列表

    /**
     * Counts a missing wrapper, a missing list or a zero-length list as empty.
     */
    public boolean isEmptyImList() {
        return imList == null || imList.list == null || imList.list.size() == 0;
    }

    /**
     * Returns 0 when the wrapper or its list is null; otherwise it returns NimList's stored size
     * field, not list.size(), so the two can differ.
     */
    public int getNimListSize() {
        if(imList == null || imList.list == null)  return 0;
        return imList.size;
    }

    /**
     * Uses the same null guard and returns NimList's stored total field.
     */
    public int getTotalNimListSize() {
        if(imList == null || imList.list == null)  return 0;
        return imList.total;
    }
}
