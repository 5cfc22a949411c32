// Stand-in for TUIChat's location message bean (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Copies a message's location element into its fields; a message without one changes nothing.
 */
public class LocationMessageBean extends TUIMessageBean {
    private String desc;
    private double longitude;
    private double latitude;

    public String getDesc() {
        return desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String onGetDisplayString() {
        return "[位置]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMLocationElem elem = v2TIMMessage.getLocationElem();
        if (elem == null) return;
        desc = elem.getDesc();
        longitude = elem.getLongitude();
        latitude = elem.getLatitude();
    }
}
