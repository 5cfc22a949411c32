/*
 * Wraps a list of AppMsgBean notifications; the list stays null until it is assigned or filled.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class AppMsgListVo implements Serializable {
    public List<AppMsgBean> messageVoList; // 通知集合
}
