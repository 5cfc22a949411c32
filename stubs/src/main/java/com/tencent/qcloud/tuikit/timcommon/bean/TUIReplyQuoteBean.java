// Stand-in for TIMCommon's reply-quote bean (Tencent chat UI kit, not served): the quoted part of a reply
// (the stand-in chat page has no replies).
package com.tencent.qcloud.tuikit.timcommon.bean;

public abstract class TUIReplyQuoteBean<T extends TUIMessageBean> {
}
