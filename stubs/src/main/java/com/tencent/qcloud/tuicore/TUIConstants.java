// Stand-in for TUICore's constants (Tencent chat UI kit, not served): extras of the chat pages, the push plugin's event.
package com.tencent.qcloud.tuicore;

public final class TUIConstants {
    private TUIConstants() {
    }

    public static final class TUIChat {
        /** Extras of TUIGroupChatActivity / TUIC2CChatActivity: group or user id, title, V2TIMConversation type. */
        public static final String CHAT_ID = "chatId";
        public static final String CHAT_NAME = "chatName";
        public static final String CHAT_TYPE = "chatType";

        private TUIChat() {
        }
    }

    public static final class TIMPush {
        /** The event (TUICore.notifyEvent) of a chat's offline push; its param NOTIFICATION_EXT_KEY is the push's ext. */
        public static final String EVENT_NOTIFY = "TIMPushNotifyEvent";
        public static final String EVENT_NOTIFY_NOTIFICATION = "TIMPushNotifyEventNotification";
        public static final String NOTIFICATION_EXT_KEY = "ext";

        private TIMPush() {
        }
    }
}
