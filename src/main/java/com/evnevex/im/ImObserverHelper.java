/*
 * Bridges NIM SDK observers to app listeners: recent-contact changes, online status, and team
 * member removals or updates are each received by an observer field and forwarded to the matching
 * listener. The register methods attach the observers when passed true and detach them when passed
 * false. The listener setters should run before registering, since the message path calls its
 * listener without a check. Recent-contact updates are first stripped of mute and kick notices,
 * then passed on and turned into receive-analytics events. The reportedUnread map keeps counts
 * between updates so the number of new messages can be worked out.
 */
package com.evnevex.im;

import android.text.TextUtils;

import com.evnevex.im.entity.ImAnalysisEnitty;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImObserverHelper {

    private OnNewMsgListener onNewMsgListener;
    private OnUserStatusListener onUserStatusListener;
    private OnUserInfoListener onUserInfoListener;
    private OnTeamUpdateListener onTeamUpdateListener;
    // Each contact's unread count at its last change, so only newly arrived messages are reported.
    private final HashMap<String, Integer> reportedUnread = new HashMap<>();

    public Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // 过滤掉禁言消息
            try {
                // Removes entries from the passed list in place through the iterator: any contact
                // whose latest attachment is a MuteMemberAttachment that mutes, or whose type is
                // KickMember, so neither the listener nor the analytics sees it.
                if (messages != null && messages.size() > 0) {
                    Iterator<RecentContact> resultIterator = messages.iterator();
                    while (resultIterator.hasNext()) {
                        RecentContact recentContact = resultIterator.next();
                        MsgAttachment attachment = recentContact.getAttachment();
                        if (attachment != null && attachment instanceof MuteMemberAttachment) {
                            if (((MuteMemberAttachment) attachment).isMute()
                                    || ((MuteMemberAttachment) attachment).getType() == NotificationType.KickMember) {
                                resultIterator.remove();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while filtering is only printed, and the list as filtered so far still
                // goes on below.
                e.printStackTrace();
            }
            // Checked again because filtering can empty the list; an update holding only a mute
            // notice ends here.
            if (null != messages && messages.size() > 0) {
                // Called with no null check, so setOnNewMsgListener must run before
                // registerMessageObservers(true).
                onNewMsgListener.onPostNewMsgs(messages);
                imReceiveMsgAnalysis(messages);
            }
        }
    };

    private void imReceiveMsgAnalysis(List<RecentContact> messages) {
        // Runs only with ImHelper.mContext set and a logged-in account. One exception stops all
        // remaining contacts, because the catch sits outside the loop.
        if (ImHelper.mContext == null) return;
        if (messages == null) return;
        if (TextUtils.isEmpty(NimUIKit.getAccount())) return;
        try {
            for (RecentContact message : messages) {
                // Contacts whose latest message came from the current account are skipped without
                // touching reportedUnread, so their stored count stays as it was.
                if (!message.getFromAccount().equals(NimUIKit.getAccount())) {
                    {
                        // Only the messages that arrived since the contact's last change are
                        // reported; a count that fell (read) starts again from zero.
                        Integer reported = reportedUnread.put(message.getContactId(), message.getUnreadCount());
                        // Worked cases: stored 3 and now 5 gives 2 and takes the query path;
                        // stored 5 and now 1 falls back to zero and gives 1; a first sighting with
                        // 4 gives 4; an unchanged 3 gives 0 and is skipped. The put above has
                        // already stored the new count, including for skipped contacts.
                        int unReadNum = message.getUnreadCount() - (reported == null || reported > message.getUnreadCount() ? 0 : reported);
                        if (unReadNum < 1) {
                            continue;
                        }
                        // One new message is reported from the contact's latest message alone.
                        if (unReadNum < 2) {
                            HashMap<String, Object> customEventData = new HashMap<>();
                            if (!TextUtils.isEmpty(NimUIKit.getAccount())) {
                                customEventData.put("hbc_nim_user_id", NimUIKit.getAccount());
                            }
                            // These fields come from the recent contact: its latest message id,
                            // and its contact id as the recipient.
                            customEventData.put("hbc_msg_id", message.getRecentMessageId());
                            customEventData.put("hbc_receive_time", System.currentTimeMillis());
                            customEventData.put("hbc_nim_time", message.getTime());
                            // Team sessions are labelled as group chat and every other session
                            // type as private chat.
                            customEventData.put("hbc_session_type", message.getSessionType() == SessionTypeEnum.Team ? "群聊" : "私聊");
                            customEventData.put("hbc_session_from", message.getFromAccount());
                            customEventData.put("hbc_session_to", message.getContactId());
                            MsgTypeEnum msgType = message.getMsgType();
                            String msgTypeName = ImAnalysisEnitty.getMsgTypeName(msgType, message.getAttachment());
                            customEventData.put("hbc_msg_type", msgTypeName);
                            ImAnalysisEnitty.sendImBehaviorEvent("hbcImReceiveMsg", customEventData);
                        } else {
                            // With two or more new, that many latest messages are fetched, and each
                            // gets its own event.
                            NIMClient.getService(MsgService.class).queryMessageListEx(anchor(message), QueryDirectionEnum.QUERY_OLD, unReadNum, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                                @Override
                                public void onResult(int code, List<IMMessage> result, Throwable exception) {
                                    // The result code and exception are not looked at; only a null
                                    // list stops the events.
                                    if (result == null) return;
                                    // Each fetched message supplies its own uuid, time and session
                                    // id, where the single-message path reads these from the
                                    // contact.
                                    for (IMMessage message : result) {
                                        HashMap<String, Object> customEventData = new HashMap<>();
                                        if (!TextUtils.isEmpty(NimUIKit.getAccount())) {
                                            customEventData.put("hbcNimUserId", NimUIKit.getAccount());
                                        }
                                        customEventData.put("hbcMsgId", message.getUuid());
                                        customEventData.put("hbcReceiveTime", System.currentTimeMillis());
                                        customEventData.put("hbcNimTime", message.getTime());
                                        customEventData.put("hbcSessionType", message.getSessionType() == SessionTypeEnum.Team ? "群聊" : "私聊");
                                        customEventData.put("hbcSessionFrom", message.getFromAccount());
                                        customEventData.put("hbcSessionTo", message.getSessionId());
                                        MsgTypeEnum msgType = message.getMsgType();
                                        String msgTypeName = ImAnalysisEnitty.getMsgTypeName(msgType, message.getAttachment());
                                        customEventData.put("hbcMsgType", msgTypeName);
                                        ImAnalysisEnitty.sendImBehaviorEvent("hbcImReceiveMsg", customEventData);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IMMessage anchor(RecentContact message) {
        // Builds a content-free message used only as a query position: it holds the contact's id,
        // keeps Team as Team, maps every other session type to P2P, and has time 0.
        return MessageBuilder.createEmptyMessage(message.getContactId(), message.getSessionType() == SessionTypeEnum.Team ? SessionTypeEnum.Team : SessionTypeEnum.P2P, 0);
    }

    public Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // If no listener is set, the status change is dropped.
            if (null != onUserStatusListener) {
                onUserStatusListener.onPostUserStatus(status);
            }
        }
    };

    public void registerMessageObservers(boolean register) {
        // The observer is held in a field, so the same instance is passed when registering and
        // when unregistering.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, register);
    }

    /**
     * Member removals and member updates both end in teamUpdate with the affected members, so the
     * listener is not told which kind of change happened.
     */
    private final Observer<List<TeamMember>> teamMemberRemoveObserver = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            if (null != onTeamUpdateListener) {
                onTeamUpdateListener.teamUpdate(members);
            }
        }
    };

    private final Observer<List<TeamMember>> teamMemberUpdateObserver = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            if (null != onTeamUpdateListener) {
                onTeamUpdateListener.teamUpdate(members);
            }
        }
    };

    public void registerTeamUpdateObserver(boolean register) {
        // Attaches or detaches both team member observers together, using the same flag.
        NIMClient.getService(TeamServiceObserver.class).observeMemberRemove(teamMemberRemoveObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeMemberUpdate(teamMemberUpdateObserver, register);
    }

    public void registerUserStatusObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    public void setOnNewMsgListener(OnNewMsgListener onNewMsgListener) {
        this.onNewMsgListener = onNewMsgListener;
    }

    public void setOnUserStatusListener(OnUserStatusListener onUserStatusListener) {
        this.onUserStatusListener = onUserStatusListener;
    }

    public void setOnUserInfoListener(OnUserInfoListener onUserInfoListener) {
        this.onUserInfoListener = onUserInfoListener;
    }

    public void setOnTeamUpdateListener(OnTeamUpdateListener onTeamUpdateListener) {
        this.onTeamUpdateListener = onTeamUpdateListener;
    }

    public interface OnNewMsgListener {
        void onPostNewMsgs(List<RecentContact> messages);
    }

    public interface OnUserStatusListener {
        void onPostUserStatus(StatusCode status);
    }

    public interface OnUserInfoListener {
        void onPostUserNick(String userName);
    }

    public interface OnTeamUpdateListener {
        void teamUpdate(List<TeamMember> teamMemberList);
    }
}
