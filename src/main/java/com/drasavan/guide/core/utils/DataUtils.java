/*
 * Treats a null list and a list with zero elements alike as empty.
 */
package com.drasavan.guide.core.utils;

import java.util.List;

public class DataUtils {

    /**
     * 判断list是否为空
     */
    public static boolean isEmptyList(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

}
