// Stand-in for TUICallKit's offline push config (Tencent call UI kit, not served; no push here).
package com.tencent.qcloud.tuikit.tuicallkit.common.config;

import android.content.Context;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;

public class OfflinePushInfoConfig {
    /** Push text for offline callees: the app's name as title. */
    public static TUICallDefine.OfflinePushInfo createOfflinePushInfo(Context context) {
        TUICallDefine.OfflinePushInfo info = new TUICallDefine.OfflinePushInfo();
        info.title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        info.desc = "邀请您通话";
        return info;
    }
}
