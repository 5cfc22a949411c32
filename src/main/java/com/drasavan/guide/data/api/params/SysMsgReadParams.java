/*
 * Read report: dataType labels the data, and lastRead holds the id and long timestamp of the last
 * item read.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

/**
 * 描述: 已读上报数据
 *
 **/
public class SysMsgReadParams implements Serializable {

    public String dataType;
    // 上报的信息
    public ReadParams lastRead;


    public static class ReadParams implements Serializable {
        public String id;
        public long timeStamp;
    }
}
