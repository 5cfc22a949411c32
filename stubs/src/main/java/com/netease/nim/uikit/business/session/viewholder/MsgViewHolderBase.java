// Stand-in for the NetEase NIM UI kit (not served at a usable version): one row of the message list: the holder puts its content layout in a bubble (left for received, right for sent,
// across for middle items), binds the message into it and is told of taps on it.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected FrameLayout contentContainer;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    public int leftBackground() {
        return 0;
    }

    public int rightBackground() {
        return 0;
    }

    public boolean isMiddleItem() {
        return false;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Builds the row's view (once per holder). */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(context);
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = row;
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
        contentContainer.setOnClickListener(v -> onItemClick());
        return row;
    }

    /** Shows a message in the row. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        ((LinearLayout) view).setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : out ? Gravity.END : Gravity.START);
        int bg = isMiddleItem() ? 0 : out ? rightBackground() : leftBackground();
        if (bg != 0) {
            contentContainer.setBackgroundResource(bg);
        }
        bindContentView();
    }
}
