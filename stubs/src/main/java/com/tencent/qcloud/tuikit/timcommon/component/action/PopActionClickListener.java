// Stand-in for TIMCommon's pop-menu click listener (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.timcommon.component.action;

public interface PopActionClickListener {
    /** data: the PopMenuAction tapped. */
    void onActionClick(int index, Object data);
}
