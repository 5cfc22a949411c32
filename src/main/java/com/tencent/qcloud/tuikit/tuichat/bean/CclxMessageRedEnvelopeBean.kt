package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

/**
 * 红包. Gson target, handed to HChatListener.onHbcRedEnvelopeListener when the card is tapped.
 */
class CclxMessageRedEnvelopeBean : Serializable {

    val businessID = "cclx_red_envelope"
    val text = "[红包]"
    val title = "恭喜发财，大吉大利"
}
