package com.drasavan.guide.business.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.img.AgentImage;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.R;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.ChatBean;
import com.drasavan.guide.data.bean.SysMessage;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.FragmentServiceItemBinding;
import com.drasavan.guide.databinding.ItemChatBinding;
import com.evnevex.im.Utils;

import java.util.List;

/**
 * Conversation list with two row layouts. Entries whose msgType is 99 use the service/system row;
 * every other entry uses the IM chat row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SERVICE_TYPE = 0;
    public static final int IM_TYPE = 1;

    /**
     * Supplied only through setSysMsgBean. It drives the numbered badge on system rows
     * (sessionType 2).
     */
    private int unreadSysMsgCount;
    public List<ChatBean> sessions;
    public SysMessage sysMsgBean;
    private Context mContext;

    public MessageListAdapter(List<ChatBean> sessions, Context context) {
        this.sessions = sessions;
        mContext = context;
    }

    private void setLetterUnreadTip(TextView unReadTipView, ChatBean bean) {
        int unreadCount = bean.getImCount();
        if (unreadCount > 0) {
            unReadTipView.setVisibility(View.VISIBLE);
            // The badge text is capped. For example, 7 shows "7" and 150 shows "99+".
            String count = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            unReadTipView.setText(count);
        } else {
            unReadTipView.setVisibility(View.GONE);
        }
    }

    /**
     * sessionType 1 shows an 8dp red dot with no number, based on the count saved in CCSharedPre.
     * sessionType 2 shows a numbered badge from unreadSysMsgCount. Any other type hides the badge.
     */
    private void setServiceItemUnreadTip(ServiceLetterHolder holder, int sessionType, ChatBean bean) {
        int chatUnreadMsgCount = 0;
        switch (sessionType) {
            case 1:
                chatUnreadMsgCount = CCSharedPre.getIns().getInt(UserLocal.getServiceUnReadMsgCountKey());
                if(chatUnreadMsgCount<=0){
                    holder.binding.serviceMsgUnreadcount.setVisibility(View.GONE);
                }else{
                    // The dot has width and height both fixed at 8dp, and no text is set.
                    int height = UIUtils.dip2px(8);
                    int width = height;
                    holder.binding.serviceMsgUnreadcount.setMinWidth(UIUtils.dip2px(8));
                    holder.binding.serviceMsgUnreadcount.getLayoutParams().height = height;
                    holder.binding.serviceMsgUnreadcount.getLayoutParams().width = width;
                    holder.binding.serviceMsgUnreadcount.setBackgroundResource(R.drawable.red_circle);
                    holder.binding.serviceMsgUnreadcount.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                chatUnreadMsgCount = unreadSysMsgCount;
                if (chatUnreadMsgCount > 0) {
                    holder.binding.serviceMsgUnreadcount.setVisibility(View.VISIBLE);
                    // Rows are recycled between the dot style and the numbered style. Each branch
                    // therefore resets the minimum width, size and background itself.
                    holder.binding.serviceMsgUnreadcount.setMinWidth(UIUtils.dip2px(18));
                    int height = UIUtils.dip2px(18);
                    int width = height;
                    if (chatUnreadMsgCount > 99) {
                        holder.binding.serviceMsgUnreadcount.setText("99+");
                    } else {
                        holder.binding.serviceMsgUnreadcount.setText(String.valueOf(chatUnreadMsgCount));
                    }
                    holder.binding.serviceMsgUnreadcount.getLayoutParams().height = height;
                    // The width wraps so "99+" fits. The minimum width equals the 18dp height, so
                    // one- and two-digit counts are never narrower than the badge is tall.
                    holder.binding.serviceMsgUnreadcount.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    holder.binding.serviceMsgUnreadcount.setBackgroundResource(R.drawable.hbc_common_tip_red_point);
                } else {
                    holder.binding.serviceMsgUnreadcount.setVisibility(View.GONE);
                }
                break;
            default:
                holder.binding.serviceMsgUnreadcount.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. getItemViewType and onBindViewHolder are then never called,
        // so they can index the list directly.
        return sessions == null ? 0 : sessions.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (sessions.get(position).msgType == 99) {
            return SERVICE_TYPE;
        } else {
            return IM_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Listeners receive the position captured at bind time. After inserts or removals, only a
        // notify that rebinds the affected rows keeps it current.
        int position = pos;
        ChatBean bean = sessions.get(position);
        if (getItemViewType(position) != SERVICE_TYPE) {
            MessageItemViewHolder messageItemViewHolder = (MessageItemViewHolder) holder;
            messageItemViewHolder.binding.letterItemUsername.setText(bean.name);
            if (!TextUtils.isEmpty(bean.avatar)) {
                AgentImage.showCircle(messageItemViewHolder.binding.letterItemImg, bean.avatar);
            }
            // An empty last message clears the text, so a recycled row does not keep the previous
            // conversation's preview.
            if (!TextUtils.isEmpty(bean.getLastMsg())) {
                Utils.displayImTextContent(ApplicationBase.getAppContext(),messageItemViewHolder.binding.letterItemMessage,bean.getLastMsg());
            } else {
                messageItemViewHolder.binding.letterItemMessage.setText("");
            }
            messageItemViewHolder.binding.letterItemTime.setText(DateUtils.getMessageDateStyle(bean.timeStamp));
            setLetterUnreadTip(messageItemViewHolder.binding.letterUnreadMsgCount, bean);
            if (!TextUtils.isEmpty(bean.serviceTimeTag)) {
                messageItemViewHolder.binding.letterItemTripDateIcon.setVisibility(View.VISIBLE);
                messageItemViewHolder.binding.letterItemTripDateIcon.setText(bean.serviceTimeTag);
            } else {
                messageItemViewHolder.binding.letterItemTripDateIcon.setVisibility(View.GONE);
            }
            // A topStatus of 1 shows the pin icon and a tinted background. The else branch
            // restores white because the view may come from a pinned row.
            if (bean.topStatus == 1) {
                messageItemViewHolder.binding.letterTopIcon.setVisibility(View.VISIBLE);
                messageItemViewHolder.itemView.setBackgroundColor(0xfffffbf4);
            } else {
                messageItemViewHolder.binding.letterTopIcon.setVisibility(View.GONE);
                messageItemViewHolder.itemView.setBackgroundColor(0xffffffff);
            }

        } else {
            ServiceLetterHolder serviceLetterHolder = (ServiceLetterHolder) holder;
            if (!TextUtils.isEmpty(bean.avatar)) {
                AgentImage.showCircle(serviceLetterHolder.binding.letterItemImg, bean.avatar);
            }
            serviceLetterHolder.binding.serviceName.setText(bean.name);
            switch (bean.sessionType) {
                case 1:
                    //客服
                    serviceLetterHolder.binding.letterItemServiceIconTv.setVisibility(View.VISIBLE);
                    serviceLetterHolder.binding.letterItemMessage.setText(bean.defaultWelcome);
                    serviceLetterHolder.binding.letterItemServiceTime.setVisibility(View.GONE);
                    break;
                default:
                    //系统
                    serviceLetterHolder.binding.letterItemServiceIconTv.setVisibility(View.GONE);
                    // Without a SysMessage, the system row hides both its message and its time.
                    if (sysMsgBean != null) {
                        serviceLetterHolder.binding.letterItemMessage.setText(sysMsgBean.title);
                        serviceLetterHolder.binding.letterItemServiceTime.setText(DateUtils.getMessageDateStyle(sysMsgBean.timeStamp));
                        serviceLetterHolder.binding.letterItemMessage.setVisibility(View.VISIBLE);
                        serviceLetterHolder.binding.letterItemServiceTime.setVisibility(View.VISIBLE);
                    } else {
                        serviceLetterHolder.binding.letterItemMessage.setVisibility(View.GONE);
                        serviceLetterHolder.binding.letterItemServiceTime.setVisibility(View.GONE);
                    }
                    break;
            }
            setServiceItemUnreadTip(serviceLetterHolder, bean.sessionType, bean);
            // Draws the divider only under the entry flagged as the last service entry.
            if (bean.isLastServiceBean) {
                serviceLetterHolder.binding.letterGroupDivider.setVisibility(View.VISIBLE);
            } else {
                serviceLetterHolder.binding.letterGroupDivider.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position);
            }
            // Returning true consumes the long press, so a click is not also delivered for the
            // same touch.
            return true;
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it matches the holder cast in onBindViewHolder.
        if (viewType != SERVICE_TYPE) {
            return new MessageItemViewHolder(ItemChatBinding.inflate(LayoutInflater.from(mContext), parent, false));
        } else {
            return new ServiceLetterHolder(FragmentServiceItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }
    }

    /**
     * Recycler View Click apis
     **/

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.onItemLongClickListener = mOnItemLongClickListener;
    }

    /**
     * item viewHolder
     **/
    public static class MessageItemViewHolder extends RecyclerView.ViewHolder {
       private ItemChatBinding binding;

       public MessageItemViewHolder(@NonNull ItemChatBinding binding) {
           super(binding.getRoot());
           this.binding = binding;
       }

    }

    public static class ServiceLetterHolder extends RecyclerView.ViewHolder {
        public FragmentServiceItemBinding binding;
        public ServiceLetterHolder(FragmentServiceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Only stores the values and triggers no refresh, so the caller must notify the adapter for
     * rows to update.
     */
    public void setSysMsgBean(SysMessage sysMessage, int unreadCount) {
        this.sysMsgBean = sysMessage;
        this.unreadSysMsgCount = unreadCount;
    }

}
