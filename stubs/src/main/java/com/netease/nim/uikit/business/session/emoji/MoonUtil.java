// Stand-in for the NetEase NIM UI kit (not served at a usable version): shows a message text (the kit's emoji images are not part of the stand-in: the text shows as written).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }
}
