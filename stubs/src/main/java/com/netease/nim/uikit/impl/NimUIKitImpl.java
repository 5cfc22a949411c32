// Stand-in for the NetEase NIM UI kit (not served at a usable version): the kit's state: its options, the signed-in account, the listeners and the view holders the app registered.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.AnalysisEventListener;
import com.netease.nim.uikit.api.model.CustomMsgListener;
import com.netease.nim.uikit.api.model.MsgFavListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import java.util.HashMap;
import java.util.Map;

public class NimUIKitImpl {
    public static Context context;
    public static UIKitOptions options;
    public static String account;
    public static LocationProvider locationProvider;
    public static MsgForwardFilter forwardFilter;
    public static MsgRevokeFilter revokeFilter;
    public static AnalysisEventListener analysisEventListener;
    public static SessionEventListener sessionListener;
    public static MsgFavListener favListener;
    private static CustomMsgListener customMsgListener;
    public static final Map<Class<?>, Class<? extends MsgViewHolderBase>> HOLDERS = new HashMap<>();
    public static Class<? extends MsgViewHolderBase> tipHolder;

    public static void setCustomMsgListener(CustomMsgListener listener) {
        customMsgListener = listener;
    }

    public static CustomMsgListener getCustomMsgOnClickListener() {
        return customMsgListener;
    }
}
