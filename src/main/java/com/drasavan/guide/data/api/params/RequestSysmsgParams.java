/*
 * Paging request for system messages. Pull carries the page size, which defaults to DEFAULT_SIZE
 * (20), plus an id and a timestamp offset. The pull field starts out null until the caller creates
 * it.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

/**
 * 描述: 请求系统消息接口的参数
 */
public class RequestSysmsgParams implements Serializable {

    public final static int DEFAULT_SIZE = 20;

    // 这里是一个内部对象
    public Pull pull;

    public static class Pull implements Serializable {
        public int size = DEFAULT_SIZE;
        public String offsetId;
        public String offsetTimestamp;
    }
}
