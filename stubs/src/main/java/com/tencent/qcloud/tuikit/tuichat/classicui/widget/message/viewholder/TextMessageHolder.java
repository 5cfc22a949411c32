// Stand-in for TUIChat's text message holder (Tencent chat UI kit, not served): shows a bean's display text; its web
// addresses and phone numbers are links that go to the app's hook (HChatListener.onMessageLinkClick) when tapped.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener;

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
        // Sets the display text as plain characters, unlike TUIChat's holder, which turns emoji
        // codes in the text into images.
        msgBodyText.setText(TUIChatService.getDisplayString(msg));
        if (!Linkify.addLinks(msgBodyText, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS)) return;
        Spannable text = (Spannable) msgBodyText.getText();
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link), end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (HChatListener.INSTANCE.getOnMessageLinkClick() != null) HChatListener.INSTANCE.getOnMessageLinkClick().invoke(link.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
