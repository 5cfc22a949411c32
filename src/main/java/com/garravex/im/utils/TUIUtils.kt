package com.garravex.im.utils

import android.os.Bundle
import com.tencent.qcloud.tuicore.TUICore

object TUIUtils {
    /** Starts the chat kit page activityName (e.g. "StartGroupChatActivity") with param as extras. */
    fun startActivity(activityName: String, param: Bundle?) {
        TUICore.startActivity(activityName, param)
    }
}
