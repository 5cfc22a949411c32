// Stand-in for TUICallKit (Tencent call UI kit, not served): places calls as records (V2TIMTestHooks.calls), no
// media and no call screen, and calls back.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TUICallKit {
    private static final TUICallKit INSTANCE = new TUICallKit();

    private TUICallKit() {
    }

    public static TUICallKit createInstance(Context context) {
        return INSTANCE;
    }

    /** Calls the users (signed in, at least one callee other than oneself). */
    public void calls(List<String> userIdList, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                      TUICommonDefine.Callback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        List<String> callees = new ArrayList<>();
        if (userIdList != null) {
            for (String id : userIdList) if (id != null && !id.isEmpty() && !id.equals(self)) callees.add(id);
        }
        if (self == null) {
            if (callback != null) callback.onError(6014, "not logged in");
            return;
        }
        if (callees.isEmpty() || mediaType == null || mediaType == TUICallDefine.MediaType.Unknown) {
            if (callback != null) callback.onError(6017, "invalid callees or media type");
            return;
        }
        TUICallDefine.CallParams p = params == null ? new TUICallDefine.CallParams() : params;
        // Only a record is added; the real TUICallKit also starts the call's audio or video and
        // opens its call screen, which this stub never does.
        V2TIMTestHooks.calls.add(new V2TIMTestHooks.CallRecord(callees, mediaType.name(), p.chatGroupId, p.timeout));
        if (callback != null) callback.onSuccess();
    }

    /** Calls the other members of the group. */
    public void callLaunch(Context context, String groupId, TUICallDefine.MediaType mediaType) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        List<String> ids = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) ids.add(m.getUserID());
                        TUICallDefine.CallParams params = new TUICallDefine.CallParams();
                        params.chatGroupId = groupId;
                        calls(ids, mediaType, params, new TUICommonDefine.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                ToastUtil.toastShortMessage(errMsg);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }
}
