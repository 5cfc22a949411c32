// Stand-in for TUIChat's text message holder (Tencent chat UI kit, not served): shows a bean's display text.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class TextMessageHolder extends MessageContentHolder<TUIMessageBean> {
    private final TextView msgBodyText;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = new TextView(itemView.getContext());
        msgBodyText.setTextSize(16);
        msgContentFrame.addView(msgBodyText);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgBodyText.setText(TUIChatService.getDisplayString(msg));
    }
}
