/*
 * Carries push-count and validity data and turns status and isOpenness into Chinese display texts.
 */
package com.drasavan.guide.data.bean

data class StudioZKTInfoBean(
        val countLeft: Int = 0, // 剩余推送次数
        val countTotal: Int = 0, // 总共推送次数
        val countUsed: Int = 0, // 已发布次数
        val expiredDays: Int = 0, // 过期时长
        val isOpenness: Boolean = false, // 城市覆盖 true 覆盖 false 不覆盖
        val status: Int = 0, // 1 已审核成功 2 已过期 -1 未提交
        val validEndTime: String = "", // 有效结束时间
        val validStartTime: String = "" // 有效开始时间
) {

    val isPass get() = status == 1

    /**
     * Coverage is checked first, so when isOpenness is false the trial text is shown even if
     * status is 2.
     */
    val expiredTips get() = if (!isOpenness) "部分城市试运行中，敬请期待" else if (status == 2) "您的直客通已过期" else "您未开通直客通"
    val expiredBottomBtnTxt get() = if (status == -1) "认证后开通" else if (status == 2) "立即续购" else "立即开通"
    /**
     * The day count comes straight from expiredDays, so 0 renders as "已过期0天".
     */
    val expiredBottomTips get() = if (status == 2) "已过期${expiredDays}天，错过了很多客户" else "未开通"
}
