// Stand-in for the NetEase NIM UI kit (not served at a usable version): a text message (and the fallback for messages no holder is registered for: their text or a notice).
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        text = new TextView(context);
        contentContainer.addView(text);
    }

    @Override
    public void bindContentView() {
        String content = message.getContent();
        MoonUtil.identifyFaceExpression(context, text, content == null ? "[不支持的消息]" : content, 0);
    }
}
