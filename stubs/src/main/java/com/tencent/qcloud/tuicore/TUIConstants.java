// Stand-in for TUICore's constants (Tencent chat UI kit, not served): extras of the chat pages.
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
}
