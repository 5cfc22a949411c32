/*
 * Holds one page of score entries with size and total counts, which are stored as given, not
 * computed from the list.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 导游积分体系 服务下方列表实体
 */

public class GuideScoreList implements Serializable {

    public List<GuideScore> list;
    public int size;
    public int total;

}
