/*
 * Serializable holder of a ChatBean list with size and total counts; isEmptyImIist returns true
 * when list is null or has no elements.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class NimList implements Serializable {
    private static final long serialVersionUID = 2525472367936595758L;
    public List<ChatBean> list;
    public int size;
    public int total;

    public boolean isEmptyImIist(){
        if (list == null || list.size() == 0){
            return true;
        }
        return false;
    }
}
