// Stand-in for TUISearch's search page (Tencent chat UI kit, not served): finds the signed-in user's conversations
// by name or by the text of their messages; a tap opens the chat page.
package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;

import java.util.List;

public class SearchMainActivity extends BaseLightActivity {
    private EditText searchText;
    private LinearLayout results;
    private int generation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchText = new EditText(this);
        searchText.setHint("搜索");
        root.addView(searchText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(this);
        results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(results);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        int current = ++generation;
        results.removeAllViews();
        if (keyword.isEmpty()) return;
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    if (c.getShowName() != null && c.getShowName().contains(keyword)) {
                        if (current == generation) addResult(c, c.getShowName());
                    } else {
                        searchMessages(c, keyword, current);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void searchMessages(V2TIMConversation c, String keyword, int current) {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage m : messages) {
                    String text = TUIChatService.getDisplayString(TUIChatService.createMessageBean(m));
                    if (text.contains(keyword)) {
                        if (current == generation) addResult(c, c.getShowName() + ": " + text);
                        return;
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (c.getType() == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(c.getGroupID(), Integer.MAX_VALUE, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(c.getUserID(), Integer.MAX_VALUE, null, callback);
        }
    }

    private void addResult(V2TIMConversation c, String text) {
        TextView row = new TextView(this);
        int pad = ScreenUtil.dip2px(12);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        row.setOnClickListener(v -> TUIBaseChatActivity.startChat(this,
                c.getType() == V2TIMConversation.V2TIM_GROUP ? c.getGroupID() : c.getUserID(), c.getShowName(), c.getType()));
        results.addView(row);
    }
}
