// Stand-in for TUIChat's profile provider (Tencent chat UI kit, not served): user profiles from the IM SDK.
package com.tencent.qcloud.tuikit.tuichat.model;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.FriendProfileBean;

import java.util.ArrayList;
import java.util.List;

public class ProfileProvider {
    /** Profiles of the known users among userIds. */
    public void getFriendsProfile(List<String> userIds, TUIValueCallback<List<FriendProfileBean>> callback) {
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                List<FriendProfileBean> list = new ArrayList<>();
                for (V2TIMUserFullInfo info : infos) {
                    list.add(new FriendProfileBean(info.getUserID(), info.getNickName(), info.getFaceUrl()));
                }
                if (callback != null) callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }
}
