/*
 * Wraps the NIM SDK and its UIKit behind static calls for the host app. initNim stores the
 * Application and Handler and starts the SDK with options from getOptions. Only in the main
 * process does it go on to configure the UIKit: its filters, analytics hooks, message view holders
 * and attachment parser. Login, logout, recent-contact and team queries forward to SDK services
 * and report start and result events through ImAnalysisEnitty. Host callbacks live in static
 * fields and are bridged into UIKit listeners, which is why initNim must run before anything that
 * reads mContext.
 */
package com.evnevex.im;

import com.netease.nim.uikit.api.model.AnalysisEventListener;
import com.netease.nim.uikit.api.model.ImCodeMessages;
import com.netease.nim.uikit.api.model.CustomMsgListener;
import com.netease.nim.uikit.api.model.MsgFavListener;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.evnevex.im.callback.HbcActionClickListener;
import com.evnevex.im.callback.HbcCustomMsgClickListener;
import com.evnevex.im.callback.HbcFavMessageCallback;
import com.evnevex.im.callback.HbcGetAppTypeCallback;
import com.evnevex.im.callback.HbcSessionCallback;
import com.evnevex.im.custom.CustomAttachParser;
import com.evnevex.im.custom.CustomAttachment;
import com.evnevex.im.custom.attachment.DLAppCommonAttachment;
import com.evnevex.im.custom.attachment.MsgCommonLargeCardAttachment;
import com.evnevex.im.custom.attachment.MsgCommonSmallCardAttachment;
import com.evnevex.im.custom.attachment.MsgDefalutActionAttachment;
import com.evnevex.im.custom.attachment.MsgGroupTipCardAttachment;
import com.evnevex.im.custom.attachment.MsgLocalGoodsAttachment;
import com.evnevex.im.custom.attachment.MsgOrderAttachment;
import com.evnevex.im.custom.attachment.MsgSkuAttachment;
import com.evnevex.im.custom.attachment.MsgTravelAttachment;
import com.evnevex.im.custom.viewholder.CustomCommonLargeMsgViewHolder;
import com.evnevex.im.custom.viewholder.CustomCommonSmallMsgViewHolder;
import com.evnevex.im.custom.viewholder.CustomDefaultMsgViewHolder;
import com.evnevex.im.custom.viewholder.CustomGroupTipMsgViewHolder;
import com.evnevex.im.custom.viewholder.CustomLocalGoodsCardViewHolder;
import com.evnevex.im.custom.viewholder.CustomOrderMsgViewHolder;
import com.evnevex.im.custom.viewholder.CustomSkuMsgViewHolder;
import com.evnevex.im.custom.viewholder.CustomTravelMsgViewHolder;
import com.evnevex.im.custom.viewholder.DLAppCustomMsgViewHolder;
import com.evnevex.im.custom.viewholder.MsgViewHolderTip;
import com.evnevex.im.entity.HbcIMMessage;
import com.evnevex.im.entity.ImAnalysisEnitty;
import com.evnevex.im.map.GdMapProvider;
import com.evnevex.support.CustomWarnMsgAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderWarn;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ImHelper {

    /**
     * getAppType returns DL_CAPP when no HbcGetAppTypeCallback has been set; DL_GAPP comes only
     * from such a callback.
     */
    public static final int DL_CAPP = 1;
    public static final int DL_GAPP = 2;
    /**
     * Starts empty and is written only by setUserId.
     */
    public static String userId = "";
    /**
     * Set by initNim. inMainProcess, buildUIKitOptions and the notifier avatar fallback all
     * dereference it, so they throw NullPointerException if they run before initNim.
     */
    public static Application mContext;
    /**
     * The host callbacks below are static and shared process-wide. The UIKit wrappers built in the
     * setters read these fields at event time, not at registration time.
     */
    private static HbcCustomMsgClickListener hbcCustomMsgClickListener;
    private static HbcSessionCallback hbcSessionCallback;
    private static HbcActionClickListener hbcActionClickListener;
    private static HbcFavMessageCallback hbcFavMessageCallback;
    private static HbcGetAppTypeCallback appTypeCallback;
    public static Handler eventhandler;

    /**
     * ************************************* UIKit初始化 *******************************************
     */
    public static void initNim(Application context, Handler handler) {
        // Passes null UIOptions, so buildUIKitOptions leaves every styling field at the UIKit
        // default.
        initNim(context, handler, null);
    }

    public static void initNim(Application context, Handler handler, UIOptions uiOptions) {
        try {
            // Assigned before anything else because inMainProcess and buildUIKitOptions read
            // mContext rather than the context parameter.
            mContext = context;
            eventhandler = handler;
            // Runs in every process of the app and passes no login info, so accounts are signed in
            // later through loginNim.
            NIMClient.init(context, null, getOptions(mContext));
            // UIKit 只在主进程中初始化
            if (inMainProcess()) {
                initUIKit(context, new GdMapProvider(), uiOptions);
                // Turns the SDK's status bar notification off once UIKit setup has finished, and
                // only in the main process.
                NIMClient.toggleNotification(false);
            }
        } catch (Exception e) {
            // Any exception during init is printed and swallowed. mContext and eventhandler may
            // already be set even when the SDK did not start.
            e.printStackTrace();
        }
    }

    /**
     * Builds the SDK options. It uses the given context only for the package name in the storage
     * path.
     */
    private static SDKOptions getOptions(Context context) {
        SDKOptions options = new SDKOptions();

        options.enableLBSOptimize = false;
        // Team message acknowledgement is enabled here, which pairs with shouldHandleReceipt set
        // in buildUIKitOptions.
        options.enableTeamMsgAck = true;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。表示向服务器请求缩略图文件的大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者，根据userid返回auserInfo
        options.userInfoProvider = infoProvider;

        // 通知栏呼吸灯配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // The notification LED blinks green: 1000 ms on and 1500 ms off, a 2.5 second cycle.
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        options.statusBarNotificationConfig = config;
        //存储路径
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory()
                + "/" + context.getPackageName() + "/nim";
        //数据库加密密钥
        options.databaseEncryptKey = "NETEASE";
        return options;
    }

    /**
     * Starts the UIKit with options built from uiOptions, then installs the location provider,
     * forward and revoke filters, analytics listener, custom view holders and the custom
     * attachment parser.
     */
    private static void initUIKit(Context context, LocationProvider provider, UIOptions uiOptions) {
        // 初始化
        NimUIKit.init(context, buildUIKitOptions(uiOptions));
        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(provider);

        //消息转发过滤器
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            // Excludes an incoming message from forwarding while its attachment is still
            // transferring or has failed. Outgoing messages and finished attachments can be
            // forwarded.
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getDirect() == MsgDirectionEnum.In &&
                        (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) {
                    return true;
                }
                return false;
            }
        });
        //消息撤回过滤器
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            // Uses the same rule as the forward filter: an incoming message whose attachment is
            // transferring or failed is not offered for revoke.
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getDirect() == MsgDirectionEnum.In &&
                        (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) {
                    return true;
                }
                return false;
            }
        });

        NimUIKit.setAnalysisEventListener(new AnalysisEventListener() {

            @Override
            public void onPostEvent(int eventCode, String params) {
                // Only event code 3 is reported, as a "clickCopy" event on the "IMindex" page. Any
                // other code is dropped.
                if (eventCode == 3) {
                    ImAnalysisEnitty.sendSampleImAnasisMsg("IMindex", "clickCopy", "复制消息");
                }
            }

            @Override
            public void onPostErrorEvent(HashMap<String, Object> params) {
                // Error parameters are forwarded unchanged to the media error event.
                ImAnalysisEnitty.sendMediaErrorMsgEvent(params);
            }

            @Override
            public void onPostImEvent(String event, HashMap<String, Object> params, IMMessage message) {
                // For the send, send-result and resend events, a readable message type is added to
                // params before forwarding. For these three events message must be non-null, and
                // the caller's map is changed in place.
                if ("hbcImSendMsg".equals(event) || "hbcImSendMsgResult".equals(event) || "hbcImResendMsg".equals(event)) {
                    MsgTypeEnum type = message.getMsgType();
                    String typeName = ImAnalysisEnitty.getMsgTypeName(type, message.getAttachment());
                    params.put("hbcMsgType", typeName);
                }
                // Every event, tagged or not, is forwarded under its own name.
                ImAnalysisEnitty.sendImBehaviorEvent(event, params);
            }
        });
        // Each custom attachment class is mapped to the view holder that draws it. Which class a
        // received message gets is decided by the CustomAttachParser registered at the end of this
        // method.
        NimUIKit.registerMsgItemViewHolder(MsgSkuAttachment.class, CustomSkuMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MsgTravelAttachment.class, CustomTravelMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MsgOrderAttachment.class, CustomOrderMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MsgGroupTipCardAttachment.class, CustomGroupTipMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MsgCommonSmallCardAttachment.class, CustomCommonSmallMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MsgCommonLargeCardAttachment.class, CustomCommonLargeMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CustomWarnMsgAttachment.class, MsgViewHolderWarn.class);
        NimUIKit.registerMsgItemViewHolder(MsgLocalGoodsAttachment.class, CustomLocalGoodsCardViewHolder.class);
        // Tip messages are drawn by MsgViewHolderTip rather than by an attachment mapping.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        NimUIKit.registerMsgItemViewHolder(MsgDefalutActionAttachment.class, CustomDefaultMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(DLAppCommonAttachment.class, DLAppCustomMsgViewHolder.class);
        // Without this parser, received custom messages would not be turned into the attachment
        // classes registered above.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    /**
     * Starts from UIKitOptions defaults. It copies the styling fields only when options is
     * non-null, so a null argument keeps every default.
     */
    private static UIKitOptions buildUIKitOptions(UIOptions options) {
        UIKitOptions option = new UIKitOptions();

        // 设置app图片/音频/日志等缓存目录
        option.appCacheDir = getAppCacheDir(mContext) + "/" + "app";
        // Receipt handling is switched on in the UIKit, matching enableTeamMsgAck in getOptions.
        option.shouldHandleReceipt = true;
        if (options != null) {
            option.messageLeftBackground = options.messageLeftBackground;
            option.messageRightBackground = options.messageRightBackground;
            option.showNickName = options.showNickName;
            option.showLocationBackground = options.showLocationBackground;
            option.showImageBackground = options.showImageBackground;
            option.showTimeBackground = options.showTimeBackground;
            option.input_panel_picture_icon = options.input_panel_picture_icon;
            option.input_pannel_location_icon = options.input_pannel_location_icon;
            option.input_panel_picture_camera_icon = options.input_panel_picture_camera_icon;
            option.messageUnreadFontColor = options.messageUnreadFontColor;
        }
        return option;
    }


    /**
     * 获取头像的BitMap
     */
    private static UserInfoProvider infoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            // Delegates to the UIKit's own user info provider, so the SDK and the UI resolve
            // accounts the same way.
            return NimUIKit.getUserInfoProvider().getUserInfo(account);
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String account) {
            /**
             * 注意：这里最好从缓存里拿，如果读取本地头像可能导致UI进程阻塞，导致通知栏提醒延时弹出。
             */
            int defaultIconId = com.netease.nim.uikit.R.drawable.nim_avatar_default;
            // A P2P session uses the sender's avatar URL, and a team session uses the team icon.
            // Both are read only from the image loader's notification cache, so nothing is loaded
            // from disk here.
            Bitmap bitmapCache = null;
            if (SessionTypeEnum.P2P == sessionTypeEnum) {
                UserInfo userInfo = getUserInfo(account);
                if (userInfo != null) {
                    bitmapCache = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(userInfo.getAvatar());
                }
            } else if (SessionTypeEnum.Team == sessionTypeEnum) {
                Team team = NimUIKit.getTeamProvider().getTeamById(account);
                if (team != null) {
                    bitmapCache = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(team.getIcon());
                }
                // Switches the fallback to the group avatar for any team session, even when the
                // team lookup returned null.
                defaultIconId = com.netease.nim.uikit.R.drawable.nim_avatar_group;
            }

            // On a cache miss, the default avatar drawable is used. If that resource is not a
            // BitmapDrawable, null is returned and the notification shows no avatar bitmap.
            if (bitmapCache == null) {
                Drawable drawable = mContext.getResources().getDrawable(defaultIconId);
                if (drawable instanceof BitmapDrawable) {
                    bitmapCache = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            return bitmapCache;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            // P2P sessions use the user's display name, and team sessions use the member's team
            // display name. Any other session type keeps nick null.
            String nick = null;
            if (sessionType == SessionTypeEnum.P2P) {
                nick = UserInfoHelper.getUserDisplayName(account);
            } else if (sessionType == SessionTypeEnum.Team) {
                nick = TeamHelper.getDisplayNameWithoutMe(sessionId, account);
            }
            // An empty or missing name is returned as null rather than "".
            if (TextUtils.isEmpty(nick)) {
                return null;
            }
            return nick;
        }
    };

    /**
     * ************************************* 登录登出 *******************************************
     */
    public interface IMLoginCallback {
        /**
         * The three methods mirror the SDK login callback. loginNim forwards each one before
         * sending its analytics event.
         */
        public void onSuccess();

        public void onException(Throwable e);

        public void onFailed(int code);
    }

    /**
     * Clears the current account, sends a "hbcImLogin" start event, then logs in. Every outcome is
     * reported to loginCallback, if one is given, and as a "hbcImLoginResult" event.
     */
    public static void loginNim(Context context, final String account, String token, final IMLoginCallback loginCallback) {
        // Clearing the account first makes NimUIKit.getAccount empty while login is pending.
        // getUserNickByContactId and getRecentContacts check for that.
        NimUIKit.setAccount(null);
        final String Tag = "hbcImLogin";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hbcLoginTime", System.currentTimeMillis());
        params.put("hbcNimUserId", account);
        ImAnalysisEnitty.sendImBehaviorEvent(Tag, params);
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, "YOUR_NIM_APP_KEY"))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The UIKit account is set only after the SDK confirms the login.
                        NimUIKit.setAccount(account);
                        // Earphone playback is turned off on every successful login.
                        MessageAudioControl.getInstance(context).setEarPhoneModeEnable(false);
                        if (loginCallback != null) {
                            loginCallback.onSuccess();
                        }

                        // The Sku view holder and the attachment parser are registered again here,
                        // on top of the registration in initUIKit, and this repeats after each
                        // successful login.
                        NimUIKit.registerMsgItemViewHolder(MsgSkuAttachment.class, CustomSkuMsgViewHolder.class);
                        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("hbcLoginTime", System.currentTimeMillis());
                        params.put("hbcLoginCode", 200);
                        // The result text is looked up in ImCodeMessages.CODE_MESSAGES under 200.
                        params.put("hbcLoginResult", ImCodeMessages.CODE_MESSAGES.get(200));
                        params.put("hbcNimUserId", account);
                        ImAnalysisEnitty.sendImBehaviorEvent("hbcImLoginResult", params);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (loginCallback != null) {
                            loginCallback.onFailed(code);
                        }
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        // The failure and exception events use snake_case keys ("hbc_login_code"),
                        // while the success event uses camelCase keys ("hbcLoginCode"), under the
                        // same event name.
                        params.put("hbc_login_time", System.currentTimeMillis());
                        params.put("hbc_login_code", code);
                        String codeMsg = ImCodeMessages.CODE_MESSAGES.get(code);
                        // A code with no text in CODE_MESSAGES falls back to the text stored under
                        // -1.
                        if (TextUtils.isEmpty(codeMsg)) {
                            codeMsg = ImCodeMessages.CODE_MESSAGES.get(-1);
                        }
                        params.put("hbc_login_result", codeMsg);
                        params.put("hbc_nim_user_id", account);
                        ImAnalysisEnitty.sendImBehaviorEvent("hbcImLoginResult", params);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (loginCallback != null) {
                            loginCallback.onException(exception);
                        }
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("hbc_login_time", System.currentTimeMillis());
                        // An exception has no SDK code, so it is logged as code -1 with the -1
                        // text.
                        params.put("hbc_login_code", -1);
                        params.put("hbc_login_result", ImCodeMessages.CODE_MESSAGES.get(-1));
                        params.put("hbc_nim_user_id", account);
                        ImAnalysisEnitty.sendImBehaviorEvent("hbcImLoginResult", params);
                    }
                });
    }

    public static void logoutNim() {

        // Does nothing unless the SDK status is LOGINED. In that case the UIKit account is cleared
        // before the SDK logout is requested.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NimUIKit.setAccount(null);
            NIMClient.getService(AuthService.class).logout();
        }
    }


    /**
     * ************************************ 会话 *****************************
     */
    public static void getRecentContacts(RecentContactsCallback callback) {
        // Sends a start event, queries all recent contacts, and passes the result to callback. It
        // then sends a result event listing the contact ids.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hbcGetTime", System.currentTimeMillis());
        if (!TextUtils.isEmpty(NimUIKit.getAccount())) {
            params.put("hbcNimUserId", NimUIKit.getAccount());
        }
        ImAnalysisEnitty.sendImBehaviorEvent("hbcImGetSessionList", params);
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (callback != null) {
                            // The callback gets the list whatever the code is, so it may receive
                            // null or an empty list on failure.
                            callback.onResult(recents);
                        }
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("hbcGetTime", System.currentTimeMillis());
                        params.put("hbcGetCode", code);
                        if (!TextUtils.isEmpty(NimUIKit.getAccount())) {
                            params.put("hbcNimUserId", NimUIKit.getAccount());
                        }
                        // The ids are joined with a trailing comma that deleteCharAt then removes:
                        // contacts "a" and "b" give "a,b," and then "a,b". The size check keeps
                        // deleteCharAt from getting index -1 on an empty list.
                        if (recents != null && recents.size() > 0) {
                            StringBuffer groupIds = new StringBuffer();
                            for (RecentContact recent : recents) {
                                groupIds.append(recent.getContactId() + ",");
                            }
                            params.put("hbcGetGroupIds", groupIds.deleteCharAt(groupIds.length() - 1).toString());
                        }
                        ImAnalysisEnitty.sendImBehaviorEvent("hbcImGetSessionListResult", params);
                    }
                });
    }

    public static String getUserNickByContactId(String contactId) {
        // Returns "" for an empty contact id, or when no account is set (before login completes or
        // after logout). Otherwise it returns the UIKit title name for a P2P session.
        if (TextUtils.isEmpty(contactId)) {
            return "";
        }
        if (TextUtils.isEmpty(NimUIKit.getAccount())) {
            return "";
        }
        return UserInfoHelper.getUserTitleName(contactId, SessionTypeEnum.P2P);
    }

    /***
     * 功能描述:删除与指定账号的最近会话
     */
    public static void delRecentContactById(String account) {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // Nothing is deleted unless the query code is 200, the list is non-null
                        // and account is non-empty.
                        if (code == 200 && recents != null) {
                            if (!TextUtils.isEmpty(account)) {
                                for (RecentContact recent : recents) {
                                    if (recent.getContactId().toLowerCase().equals(account.toLowerCase())) {
                                        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * ************************* 群相关 ***********************
     */

    /**
     * 检查用户是否已在群里
     *
     * @param checkTeamMemberListener
     */
    public static void checkTeamMember(String tid, final String account, final CheckTeamMemberListener checkTeamMemberListener) {
        // Reports false for code 404, a null member, or a member no longer in the team, and true
        // in every other case. checkTeamMemberListener is called without a null check, so it must
        // be non-null.
        NIMClient.getService(TeamService.class).queryTeamMember(tid, account).setCallback(new RequestCallbackWrapper<TeamMember>() {
            @Override
            public void onResult(int code, TeamMember teamMember, Throwable throwable) {
                if (code == 404 || teamMember == null || !teamMember.isInTeam()) {
                    checkTeamMemberListener.userInTeam(false);
                } else {
                    checkTeamMemberListener.userInTeam(true);
                }
            }
        });
    }

    /**
     * ************************************* 其他 *******************************************
     */

    public static String getAppCacheDir(Context context) {
        // Prefers the canonical path of the app's external cache directory.
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // In that case the fallback is the external storage root plus the package name, for
        // example "<external root>/<package name>".
        if (TextUtils.isEmpty(storageRootPath)) {
            //SD卡应用公共存储区(APP卸载后，该目录不会被清除)
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }

    public static int getStatus() {
        // Returns the int value of the SDK's current StatusCode enum.
        return NIMClient.getStatus().getValue();
    }

    /***
     * 功能描述:获取当前进程名
     */
    public static String getCurProcessName(Context context) {
        // Finds the running process whose pid matches this one and returns its name. It returns ""
        // when the ActivityManager or its process list is missing or empty, or when no entry
        // matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null || activityManager.getRunningAppProcesses().size() == 0) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /***
     * 功能描述:判断当前是否运行在主进程
     */
    public static boolean inMainProcess() {
        // The main process is named after the package, so a match means main. If getCurProcessName
        // returns "", the result is false, and initNim then skips the UIKit setup.
        String mainProcess = mContext.getPackageName();
        String curProcess = getCurProcessName(mContext);
        if (mainProcess.equals(curProcess)) {
            return true;
        }
        return false;
    }

    /**
     * Receives the recent contact list from getRecentContacts, which may be null.
     */
    public interface RecentContactsCallback {
        public void onResult(List<RecentContact> recents);
    }

    /**
     * Receives true only when the queried account is found and still in the team.
     */
    public interface CheckTeamMemberListener {
        public void userInTeam(boolean userInTeam);
    }

    public static void setUserId(String userId) {
        ImHelper.userId = userId;
    }

    /**
     * A non-null listener installs a UIKit wrapper that reads hbcCustomMsgClickListener at click
     * time. A null listener removes the UIKit listener.
     */
    public static void setHbcCustomMsgClickListener(HbcCustomMsgClickListener listener) {
        hbcCustomMsgClickListener = listener;
        if (hbcCustomMsgClickListener != null) {
            NimUIKit.setCustomMsgListener(new CustomMsgListener<CustomAttachment>() {
                @Override
                public void onMsgClick(CustomAttachment msgAttachment) {
                    if (hbcCustomMsgClickListener != null) {
                        hbcCustomMsgClickListener.onHbcCustomMsgClick(msgAttachment);
                    }
                }
            });
        } else {
            NimUIKit.setCustomMsgListener(null);
        }
    }

    /**
     * Installs a session listener that passes only the sender's account of the clicked avatar.
     * Passing null removes the UIKit listener.
     */
    public static void setHbcSessionCallback(HbcSessionCallback callback) {
        ImHelper.hbcSessionCallback = callback;
        if (hbcSessionCallback != null) {
            NimUIKit.setSessionListener(new SessionEventListener() {
                @Override
                public void onAvatarClicked(Context context, IMMessage message) {
                    if (hbcSessionCallback != null) {
                        hbcSessionCallback.onAvatarClicked(message.getFromAccount());
                    }
                }

                @Override
                public void onAvatarLongClicked(Context context, IMMessage message) {
                    if (hbcSessionCallback != null) {
                        hbcSessionCallback.onAvatarLongClicked(message.getFromAccount());
                    }
                }
            });
        } else {
            NimUIKit.setSessionListener(null);
        }
    }

    /**
     * This listener is only stored, and is read back through getHbcActionClickListener.
     */
    public static void setHbcActionClickListener(HbcActionClickListener listener) {
        hbcActionClickListener = listener;
    }

    public static HbcActionClickListener getHbcActionClickListener() {
        return hbcActionClickListener;
    }

    /**
     * Favourited messages are converted with HbcIMMessage.generateMsg before reaching the host
     * callback. A null callback removes the UIKit listener.
     */
    public static void setFavMessageCallback(HbcFavMessageCallback callback) {
        hbcFavMessageCallback = callback;
        if (hbcFavMessageCallback != null) {
            NimUIKit.setMsgFavListener(new MsgFavListener() {
                @Override
                public void onMsgFav(IMMessage msg) {
                    if (hbcFavMessageCallback != null) {
                        hbcFavMessageCallback.onFavMsg(HbcIMMessage.generateMsg(msg));
                    }
                }
            });
        } else {
            NimUIKit.setMsgFavListener(null);
        }
    }

    public static void setAppTypeCallback(HbcGetAppTypeCallback callback) {
        appTypeCallback = callback;
    }

    public static int getAppType() {
        // Without a callback the app type is DL_CAPP.
        return appTypeCallback != null ? appTypeCallback.getAppType() : DL_CAPP;
    }

    public interface SearchTeamListener {
        void error();

        void exist(boolean isExist);
    }

    /**
     * On success the team exists. On failure, only code 803 reports it as absent, and any other
     * code reports it as existing. An exception calls error(). A null listener is ignored.
     */
    public static void searchTeam(String teamName, final SearchTeamListener listener) {
        NIMClient.getService(TeamService.class).searchTeam(teamName).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                if (listener != null) {
                    listener.exist(true);
                }
            }

            @Override
            public void onFailed(int code) {
                if (listener != null) {
                    if (code == 803) {
                        listener.exist(false);
                    } else {
                        listener.exist(true);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (listener != null) {
                    listener.error();
                }
            }
        });
    }
}
