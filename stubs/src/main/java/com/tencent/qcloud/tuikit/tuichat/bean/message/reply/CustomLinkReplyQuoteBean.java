// Stand-in for TUIChat's link reply-quote bean (Tencent chat UI kit, not served): the quote of a card message in a
// reply (the stand-in chat page has no replies).
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;

public class CustomLinkReplyQuoteBean extends TUIReplyQuoteBean<TUIMessageBean> {
}
