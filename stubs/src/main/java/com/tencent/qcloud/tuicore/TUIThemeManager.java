// Stand-in for TUICore's theme manager (Tencent chat UI kit, not served): resolves theme attributes.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public final class TUIThemeManager {
    private TUIThemeManager() {
    }

    /** The resource id the context's theme gives attr, 0 when the theme does not set it. */
    public static int getAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) return value.resourceId;
        return 0;
    }
}
