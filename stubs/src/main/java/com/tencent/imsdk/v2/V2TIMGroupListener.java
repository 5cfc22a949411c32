// Stand-in for the Tencent IM SDK (not served at a usable version): group events.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
    }

    /** The server's system notice to the group's members (its REST API's custom data). */
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
