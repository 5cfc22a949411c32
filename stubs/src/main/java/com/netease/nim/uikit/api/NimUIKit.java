// Stand-in for the NetEase NIM UI kit (not served at a usable version): the kit's entry: set-up, the account, listeners and view holder registrations (state in NimUIKitImpl).
package com.netease.nim.uikit.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.nim.uikit.api.model.AnalysisEventListener;
import com.netease.nim.uikit.api.model.CustomMsgListener;
import com.netease.nim.uikit.api.model.MsgFavListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUIKit {

    /** Profiles: none are cached by the stand-in, so every lookup misses. */
    public static class UserInfoCache implements UserInfoProvider {
        @Override
        public UserInfo getUserInfo(String account) {
            // Null for every account, whereas the kit's default provider answers from the SDK's
            // stored user data.
            return null;
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
            return null;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            return null;
        }
    }

    /** Avatar bitmaps for notifications: the stand-in caches none. */
    public static class ImageLoaderKit {
        public Bitmap getNotificationBitmapFromCache(String url) {
            // Always null, whereas the kit returns avatars it has cached.
            return null;
        }
    }

    /** The teams the SDK knows. */
    public static class TeamProvider {
        public Team getTeamById(String tid) {
            return NIMClient.getService(TeamService.class).teamById(tid);
        }
    }

    public static void init(Context context, UIKitOptions options) {
        // Only the context and options are kept; the kit's own init also builds its user, team and
        // friend caches and starts their observers.
        NimUIKitImpl.context = context.getApplicationContext();
        NimUIKitImpl.options = options;
    }

    public static Context getContext() {
        return NimUIKitImpl.context;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static String getAccount() {
        return NimUIKitImpl.account;
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.locationProvider = provider;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        NimUIKitImpl.forwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        NimUIKitImpl.revokeFilter = filter;
    }

    public static void setAnalysisEventListener(AnalysisEventListener listener) {
        NimUIKitImpl.analysisEventListener = listener;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        NimUIKitImpl.HOLDERS.put(attach, holder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> holder) {
        NimUIKitImpl.tipHolder = holder;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return new UserInfoCache();
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return new ImageLoaderKit();
    }

    public static TeamProvider getTeamProvider() {
        return new TeamProvider();
    }

    public static void setCustomMsgListener(CustomMsgListener listener) {
        NimUIKitImpl.setCustomMsgListener(listener);
    }

    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.sessionListener = listener;
    }

    public static void setMsgFavListener(MsgFavListener listener) {
        NimUIKitImpl.favListener = listener;
    }
}
