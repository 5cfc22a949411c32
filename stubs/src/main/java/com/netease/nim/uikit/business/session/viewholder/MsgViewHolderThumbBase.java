// Stand-in for the NetEase NIM UI kit (not served at a usable version): the size of image thumbnails.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderThumbBase {
    public static int getImageMaxEdge() {
        return ScreenUtil.getDisplayWidth() / 2;
    }
}
