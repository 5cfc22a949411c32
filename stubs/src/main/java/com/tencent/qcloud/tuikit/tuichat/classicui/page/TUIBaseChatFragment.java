// Stand-in for TUIChat's chat fragment (Tencent chat UI kit, not served): a conversation's messages through the
// registered holders, a text input with the "more" panel (location: send a place or share one's position), read
// marking while open; the chat's location sharers are followed while its page is made. A group's system notice (the
// server's custom data, HIMRESTBean) shows above the messages; a tap hands its params to HChatListener.onSystemMsgClick.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.HIMRESTBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.LocationBottomSheetDialog;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.LocationBottomSheetDialogKt;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.model.LocationSharingRepository;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the chat page in code: a title bar, the group notice line, the message list and an input
 * row whose "more" panel holds only a location button, unlike TUIChat's fragment, whose more panel
 * also offers photos, camera, video and files.
 */
public class TUIBaseChatFragment extends Fragment {
    public static final String CHAT_INFO = "chatInfo";

    protected ChatInfo chatInfo;
    protected TitleBarLayout titleBar;
    protected RecyclerView messageList;
    protected EditText inputText;
    protected TextView systemMsg;
    private final MessageAdapter adapter = new MessageAdapter();

    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            if (systemMsg == null || !groupID.equals(chatInfo.getId())) return;
            HIMRESTBean notice = new Gson().fromJson(new String(customData, StandardCharsets.UTF_8), HIMRESTBean.class);
            systemMsg.setText(notice.getEvent());
            systemMsg.setOnClickListener(v -> {
                if (HChatListener.INSTANCE.getOnSystemMsgClick() != null) HChatListener.INSTANCE.getOnSystemMsgClick().invoke(notice.getParams());
            });
            systemMsg.setVisibility(View.VISIBLE);
        }
    };

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            onConversationChanged(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (V2TIMConversation c : conversationList) {
                if (c.getConversationID().equals(conversationID())) {
                    // Any change reported for this conversation reloads the whole history, unlike
                    // TUIChat, which adds newly received messages to the list it already shows.
                    loadMessages();
                    return;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatInfo = getArguments() == null ? null : (ChatInfo) getArguments().getSerializable(CHAT_INFO);
        if (chatInfo == null) chatInfo = new ChatInfo();
        LocationSharingRepository.INSTANCE.startListener(chatInfo);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(inflater.getContext());
        titleBar.setTitle(chatInfo.getChatName() == null ? chatInfo.getId() : chatInfo.getChatName());
        titleBar.setOnLeftClickListener(v -> close());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        systemMsg = new TextView(inflater.getContext());
        systemMsg.setPadding(24, 12, 24, 12);
        systemMsg.setVisibility(View.GONE);
        root.addView(systemMsg);
        messageList = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        inputText = new EditText(inflater.getContext());
        inputRow.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputRow.addView(send);
        Button more = new Button(inflater.getContext());
        more.setText("+");
        inputRow.addView(more);
        LinearLayout inputArea = new LinearLayout(inflater.getContext());
        inputArea.setOrientation(LinearLayout.VERTICAL);
        inputArea.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout morePanel = new LinearLayout(inflater.getContext());
        morePanel.setVisibility(View.GONE);
        Button location = new Button(inflater.getContext());
        location.setText("位置");
        location.setOnClickListener(v -> chooseLocation());
        morePanel.addView(location);
        inputArea.addView(morePanel);
        root.addView(inputArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        more.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        V2TIMManager.getInstance().addGroupListener(groupListener);
        loadMessages();
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        super.onDestroyView();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Closes the chat page. */
    public void close() {
        if (getActivity() != null) getActivity().finish();
    }

    /** The location chooser: send a place (the map page) or share one's position with the chat. */
    private void chooseLocation() {
        new LocationBottomSheetDialog(requireContext(), type -> {
            if (type == LocationBottomSheetDialogKt.TYPE_LOCATION_CHOOSE_SEND) startActivity(new Intent(requireContext(), LocationMapActivity.class));
            else if (type == LocationBottomSheetDialogKt.TYPE_LOCATION_CHOOSE_SHARING) SharingLocationActivity.Companion.startActivity(requireContext(), chatInfo.getId());
        }).show();
    }

    private boolean isGroup() {
        return TUIChatUtils.isGroupChat(chatInfo.getType());
    }

    private String conversationID() {
        return (isGroup() ? "group_" : "c2c_") + chatInfo.getId();
    }

    /** Reloads all messages, oldest first, and marks them read. */
    protected void loadMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<TUIMessageBean> beans = new ArrayList<>();
                for (V2TIMMessage m : messages) beans.add(TUIChatService.createMessageBean(m));
                Collections.reverse(beans);
                adapter.setData(beans);
                if (messageList != null && !beans.isEmpty()) messageList.scrollToPosition(beans.size() - 1);
                if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
                else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e("TUIBaseChatFragment", "load messages: " + code + " " + desc);
            }
        };
        // Fetches the full history in one call, with Integer.MAX_VALUE as the count, and replaces
        // the list each time, unlike TUIChat, which loads one page of messages and fetches older
        // ones as the user scrolls up.
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, callback);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, callback);
    }

    private void sendText() {
        String text = inputText.getText().toString();
        if (text.trim().isEmpty()) return;
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (inputText != null) inputText.setText("");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("发送失败: " + desc);
                    }
                });
    }
}
