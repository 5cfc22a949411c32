/*
 * Binds a list of SysMessage items to RecyclerView rows built from SysMsgItemBinding. Each row
 * shows a title, content and formatted date. It also shows an optional banner image and an
 * optional "more" control that opens the message's link in the web route. Rows are recycled, so
 * both optional parts set their visibility in each branch, and a row cannot keep a banner or link
 * from an earlier item.
 */
package com.drasavan.guide.business.im.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.img.ImageUtils;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.SysMessage;
import com.drasavan.guide.databinding.SysMsgItemBinding;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.SysMsgViewHolder> {

    /**
     * Public and may be null, in which case getItemCount returns 0.
     */
    public List<SysMessage> sysMessageList;

    public SystemMsgAdapter(List<SysMessage> messageList) {
        this.sysMessageList = messageList;
    }

    @Override
    public int getItemCount() {
        return sysMessageList == null ? 0 : sysMessageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SysMsgViewHolder holder, int pos) {
        SysMessage sysMsg = sysMessageList.get(pos);
        // The banner is shown at half the screen width in height, so a screen 1080 pixels wide
        // gives a 540-pixel banner.
        if (!TextUtils.isEmpty(sysMsg.bannerUrl)) {
            holder.binding.sysMsgItemImage.setVisibility(View.VISIBLE);
            holder.binding.sysMsgItemImage.getLayoutParams().height = UIUtils.getScreenWidth() / 2;
            ImageUtils.show(holder.binding.sysMsgItemImage, sysMsg.bannerUrl);
        } else {
            holder.binding.sysMsgItemImage.setVisibility(View.GONE);
        }
        holder.binding.sysMsgItemText.setText(sysMsg.title);
        holder.binding.sysMsgItemContent.setText(sysMsg.content);
        holder.binding.sysMsgItemDate.setText(DateUtils.getMessageDateStyle(sysMsg.timeStamp));
        // The click handler is attached only when a link exists, and the captured sysMsg ties it
        // to this row's message.
        if (!TextUtils.isEmpty(sysMsg.linkUrl)) {
            holder.binding.sysMsgItemMore.setVisibility(View.VISIBLE);
            holder.binding.sysMsgItemMore.setOnClickListener(view -> {
                ARouter.getInstance().build("/web/activity")
                        .withString("url",sysMsg.linkUrl)
                        .navigation();
            });
        } else {
            holder.binding.sysMsgItemMore.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SysMsgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new SysMsgViewHolder(SysMsgItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false));
    }

    public static class SysMsgViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so onBindViewHolder can reach the row's views without findViewById.
         */
        private SysMsgItemBinding binding;

        public SysMsgViewHolder(@NonNull SysMsgItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
