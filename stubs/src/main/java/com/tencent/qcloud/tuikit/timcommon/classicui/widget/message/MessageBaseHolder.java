// Stand-in for TIMCommon's message holder base (Tencent chat UI kit, not served): one row of the chat page - time,
// sender name, and a bubble (msgArea) whose content frame holds the holder's variable layout.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageBaseHolder<T extends TUIMessageBean> extends RecyclerView.ViewHolder {
    public final TextView chatTimeText;
    public final TextView usernameText;
    public final LinearLayout msgRow;
    public final LinearLayout msgArea;
    public final FrameLayout msgContentFrame;
    public boolean isForwardMode;
    public boolean isReplyDetailMode;
    /** True for messages shown on the start side (from others, or in forward / reply-detail mode). */
    public boolean isLayoutOnStart = true;

    /** itemView: an empty ViewGroup the rows are built in. */
    public MessageBaseHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtil.dip2px(8);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        chatTimeText = new TextView(context);
        chatTimeText.setGravity(Gravity.CENTER);
        chatTimeText.setTextSize(11);
        root.addView(chatTimeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        usernameText = new TextView(context);
        usernameText.setTextSize(12);
        usernameText.setVisibility(View.GONE);
        root.addView(usernameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgRow = new LinearLayout(context);
        root.addView(msgRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgArea = new LinearLayout(context);
        msgArea.setPadding(pad, pad, pad, pad);
        msgRow.addView(msgArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgContentFrame = new FrameLayout(context);
        msgArea.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) itemView).addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int layout = getVariableLayout();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, msgContentFrame, true);
    }

    /** The layout inflated into msgContentFrame; 0 for none. */
    public abstract int getVariableLayout();

    public void layoutViews(T msg, int position) {
        isLayoutOnStart = isForwardMode || isReplyDetailMode || !msg.isSelf();
        long time = msg.getMessageTime() * 1000;
        // This stub sets the time on every row in one fixed month-day hour:minute format, while
        // the kit's holder shows it only when a message comes some minutes after the previous one.
        chatTimeText.setText(time == 0 ? "" : DateFormat.format("MM-dd HH:mm", time));
        msgRow.setGravity(isLayoutOnStart ? Gravity.START : Gravity.END);
    }

    public void setMessageBubbleBackground(Drawable drawable) {
        msgArea.setBackground(drawable);
    }

    public void setMessageBubbleZeroPadding() {
        msgArea.setPadding(0, 0, 0, 0);
    }
}
