/*
 * Holds process-wide mutable settings and nullable click handlers in one singleton. Host code uses
 * it to toggle features, set labels and register callbacks that receive a group ID, and sometimes
 * a Context or an item.
 */
package com.tencent.qcloud.tuikit.tuichat.config

import android.content.Context
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessagePaymentBean

object HQuickConfig {
    var enableServiceBill: Boolean = true
    var configServiceBillTitle: String = "服务单"
    /**
     * Every callback here starts null and stays null until assigned, so any invocation must allow
     * for an unset handler.
     */
    var onServiceBillClick: ((gId: String) -> Unit)? = null
    var onExceptionReportingClick: ((context: Context, gId: String) -> Unit)? = null
    var onChangeItineraryClick: ((context: Context, gId: String, learnOrderId: String) -> Unit)? = null
    var onTelephoneClick: ((context: Context, gId: String) -> Unit)? = null
    var onScheduleClick: ((context: Context, gId: String) -> Unit)? = null

    var enableInviteColleagues: Boolean = true
    var enableInviteColleaguesTitle: String = "邀请同行人"
    var onInviteColleaguesClick: ((gId: String) -> Unit)? = null

    var onPaymentClick: ((context: Context, gId: String) -> Unit)? = null
    /**
     * Unlike the handlers above, the group ID and item passed here may be null.
     */
    var onClickCardAction: ((context: Context,  gId: String?, item: String?) -> Unit)? = null
    var onOrderPaymentConfirm: ((gId: String?, item: CclxMessagePaymentBean?) -> Unit)? = null
    var onOrderPaymentReject: ((gId: String?, item: CclxMessagePaymentBean?) -> Unit)? = null
}
