/*
 * Holds app-wide callback slots that the chat UI calls for actions and fragments supplied by the
 * host app. Each slot starts as null, so it does nothing until the host assigns it, and callers
 * use safe calls. As plain vars on a singleton, the last assignment wins and stays in place until
 * it is replaced.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui

import android.content.Context
import androidx.fragment.app.Fragment
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderInquiryBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageRedEnvelopeBean
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

object HChatListener {

    var onChatInfoTopRightUrge: ((Context, ChatInfo) -> Unit)? = null
    var onCclxOrderInquiryListener: ((Context, String?, CclxMessageOrderInquiryBean?) -> Unit)? = null
    var onHbcRedEnvelopeListener: ((Context, CclxMessageRedEnvelopeBean) -> Unit)? = null
    var onChangeGroupNotesListener: ((Context, GroupProfileBean) -> Unit)? = null
    var onReportListener: (() -> Unit)? = null
    /** A tapped link (web address or tel:) in a text message. */
    var onMessageLinkClick: ((String?) -> Unit)? = null
    /** A tapped system message: its route (router JSON). */
    var onSystemMsgClick: ((String?) -> Unit)? = null
    /**
     * FriendProfileActivity passes the user ID first and the chat ID second.
     */
    var hbcFriendProfileFragment: ((String?, String?) -> Fragment)? = null
    var onGetHBCChatToolbarFragment: ((ChatInfo) -> Fragment)? = null
}
