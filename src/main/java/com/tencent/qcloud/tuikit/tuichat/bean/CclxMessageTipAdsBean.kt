/*
 * Serializable payload for the chartered-car tip card, with a fixed title and content line.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

class CclxMessageTipAdsBean: Serializable {

    val businessID = "cclx_tip_ads"
    val text = "[靠谱包车]"
    val title = "靠谱包车 选人选车"
    val content = "当地华人实名认证、培训上岗，全程由平台提供担保服务"
}
