// Stand-in for the NetEase NIM UI kit (not served at a usable version): the chat view of one session (arguments "account" and "type"): the session's messages through the registered
// view holders, refreshed on each stored message, and an input that sends text.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageFragment extends Fragment {

    /** What the hosting activity decides and is told. */
    public interface OnFragmentInteractionListener {
        String checkSensitiveWords(String keyword);

        boolean isAllowSendGroupMessage();

        boolean isAllowMessage();

        void firstLoadComplete();

        void onSendMessageSuccess();

        void onSendMessageFailed(int code, String reason);
    }

    private String sessionId;
    private SessionTypeEnum sessionType;
    private OnFragmentInteractionListener listener;
    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();
    private RecyclerView list;
    private EditText input;

    private final Observer<IMMessage> messageObserver = message -> {
        if (message.getSessionId() != null && message.getSessionId().equals(sessionId) && message.getSessionType() == sessionType) {
            refresh();
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        sessionId = args == null ? null : args.getString("account");
        sessionType = args == null ? SessionTypeEnum.P2P : (SessionTypeEnum) args.getSerializable("type");
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Only a text field and a send button are built; the kit's input panel also has emoji,
        // voice recording and a more-actions panel, and this stub offers none of them.
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        int place = args == null ? 0 : args.getInt("key_place_view_height");
        root.setPadding(0, 0, 0, place);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
        refresh();
        if (listener != null) {
            listener.firstLoadComplete();
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
        super.onDestroyView();
    }

    private void refresh() {
        // Replaces the list with every stored message of the session at once, whereas the kit
        // loads the history in pages as the user scrolls up.
        adapter.setData(NIMClient.getService(MsgService.class).messages(MsgService.sessionKey(sessionId, sessionType)));
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (listener != null && listener.checkSensitiveWords(text) != null) {
            return;
        }
        input.setText("");
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
    }

    /** Sends a message of this session, if the host allows it, and tells the host the outcome. */
    public void sendMessage(IMMessage message) {
        if (listener != null && !(sessionType == SessionTypeEnum.Team ? listener.isAllowSendGroupMessage() : listener.isAllowMessage())) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (listener == null) {
                    return;
                }
                if (code == 200) {
                    listener.onSendMessageSuccess();
                } else {
                    listener.onSendMessageFailed(code, exception == null ? null : exception.getMessage());
                }
            }
        });
    }

    /** Back closes nothing inside the chat view (no open panel). */
    public boolean onBackPressed() {
        // This always returns false because there is no panel to close, whereas in the kit back
        // first collapses an open input or emoji panel and returns true.
        return false;
    }

    /** Opens the input for typing. */
    public void onInputPanelExpand() {
        if (input != null) {
            input.requestFocus();
        }
    }
}
