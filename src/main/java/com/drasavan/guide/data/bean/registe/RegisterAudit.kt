/*
 * Audit status codes plus a serializable audit result; negative codes name rejection outcomes,
 * positive ones name progress stages.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

// 审核状态
const val INIT_STATUS = 0
const val SUBMIT_STATUS = 11
const val UNDER_REVIEW_STATUS = 12
const val NOT_APPROVED_STATUS = -1
const val APPROVED_STATUS = 21
const val AUDIT_ELIMINATION_STATUS = -2
const val PASS_INTERVIEW_STATUS = 31
const val INTERVIEW_ELIMINATION_STATUS = -3
const val LEVEL_STATUS = 41

class RegisterAudit : Serializable {
    /**
     * Starts at 0, which equals INIT_STATUS.
     */
    var auditStatus = 0
    var providerConfirm = 0
    /**
     * Nullable so an absent level differs from 0.
     */
    var providerLevel: Int? = null
    var copyWriter: String? = null
    var subtitle: String? = null
    var topic: String? = null
    var evaluate: String? = null
    var providerLevelName: String? = null
    var providerServiceGoods: List<String>? = null
}
