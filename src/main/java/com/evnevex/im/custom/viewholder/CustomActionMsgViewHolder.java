/*
 * Shared base for chat bubbles that show an action card. It supplies the bubble background, the
 * click handling, and helpers that subclasses call from bindContentView to fill text, image and
 * action-list views. The user type from UserTypeHelper picks which of the two action lists is
 * used: 0 selects the g list, 1 selects the c list, and any other value shows or fires nothing. A
 * tap on the whole bubble and a tap on one action row both end in handlerAction. That method
 * forwards the message, the row title, its action and the card type to the listener registered on
 * ImHelper.
 */
package com.evnevex.im.custom.viewholder;

import com.evnevex.im.UserTypeHelper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevex.im.ImHelper;
import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.CustomMsgActionItem;
import com.evnevex.im.custom.attachment.CustomMsgTextItem;
import com.evnevex.im.custom.attachment.MsgBaseActionAttachment;
import com.evnevex.im.custom.attachment.MsgLinkedAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.List;

public abstract class CustomActionMsgViewHolder extends MsgViewHolderBase {

    public CustomActionMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int leftBackground() {
        // Left and right bubbles use the same drawable, so incoming and outgoing cards look alike.
        return R.drawable.im_common_msg_item_bg;
    }

    @Override
    public void onItemClick() {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment == null) {
            return;
        }

        // Linked attachments go to the UI kit's custom click listener and action attachments go to
        // the ImHelper listener; any other attachment type is ignored.
        if (msgAttachment instanceof MsgLinkedAttachment) {
            if (NimUIKitImpl.getCustomMsgOnClickListener() != null) {
                NimUIKitImpl.getCustomMsgOnClickListener().onMsgClick(message.getAttachment());
            }
        } else if (msgAttachment instanceof MsgBaseActionAttachment) {
            // Without a registered listener there is nowhere to send the action, and handlerAction
            // calls that listener directly, so it stops here.
            if (ImHelper.getHbcActionClickListener() == null) {
                return;
            }
            int userType = UserTypeHelper.getUserType();
            MsgBaseActionAttachment baseAction = (MsgBaseActionAttachment) msgAttachment;
            int cardType = baseAction.getCardType();
            // A bubble tap fires only the first action of the list that matches the user type; a
            // null or empty list does nothing.
            if (userType == 0) {
                if (baseAction.getgActionList() != null && baseAction.getgActionList().size() > 0) {
                    CustomMsgActionItem customMsgActionItem = baseAction.getgActionList().get(0);
                    handlerAction(customMsgActionItem, cardType);
                }

            } else if (userType == 1) {
                if (baseAction.getcActionList() != null && baseAction.getcActionList().size() > 0) {
                    CustomMsgActionItem customMsgActionItem = baseAction.getcActionList().get(0);
                    handlerAction(customMsgActionItem, cardType);
                }
            }
        }
    }

    /**
     * Precondition: the ImHelper listener is non-null; both callers check it before calling.
     */
    private void handlerAction(CustomMsgActionItem customMsgActionItem, int cardType) {

        // The title defaults to an empty string when the item has no title object or its content
        // is null, so the listener never receives null for it.
        String title = "";
        if (customMsgActionItem.getActionTitle() != null && customMsgActionItem.getActionTitle().getContent() != null) {
            title = customMsgActionItem.getActionTitle().getContent();
        }
        ImHelper.getHbcActionClickListener().actionViewClick(message, title, customMsgActionItem.getAction(), cardType);

    }

    @Override
    public int rightBackground() {
        return R.drawable.im_common_msg_item_bg;
    }

    /**
     * Row holder for one action, with a title text and a divider view beneath it.
     */
    public static class ActionItemViewHolder extends RecyclerView.ViewHolder {

        public TextView actionTitle;
        public View specDashLine;

        public ActionItemViewHolder(View itemView) {
            super(itemView);
            this.actionTitle = itemView.findViewById(R.id.common_custom_action_title);
            this.specDashLine = itemView.findViewById(R.id.common_custom_action_item_line);
        }
    }

    /**
     * Declared as an inner, non-static class so its row click handler can call handlerAction with
     * the message this holder currently shows.
     */
    public class MsgActionAdapter extends RecyclerView.Adapter<ActionItemViewHolder> {

        public List<CustomMsgActionItem> customMsgActionItems;

        public int cardType;

        public MsgActionAdapter(List<CustomMsgActionItem> customMsgActionItems, int cardType) {
            this.customMsgActionItems = customMsgActionItems;
            this.cardType = cardType;
        }

        @Override
        public int getItemCount() {
            return customMsgActionItems == null ? 0 : customMsgActionItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ActionItemViewHolder holder, int position) {
            holder.specDashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The divider is hidden under the last row only. For example, with three actions rows
            // 0 and 1 show it and row 2 hides it. Visibility is set both ways because rows are
            // recycled.
            if (position == customMsgActionItems.size() - 1) {
                holder.specDashLine.setVisibility(View.GONE);
            } else {
                holder.specDashLine.setVisibility(View.VISIBLE);
            }
            final CustomMsgActionItem customMsgActionItem = customMsgActionItems.get(position);
            CustomMsgTextItem titleText = customMsgActionItem.getActionTitle();
            if (titleText != null) {
                holder.actionTitle.setText(titleText.getContent());
                // An absent or malformed color string makes parseColor throw; the exception is
                // printed and the row keeps its previous text color.
                try{
                    holder.actionTitle.setTextColor(Color.parseColor(titleText.getColor()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // The title is cleared explicitly so a recycled row does not show an earlier
                // action's title.
                holder.actionTitle.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, not at bind time, so a listener
                    // registered after binding still receives clicks.
                    if (ImHelper.getHbcActionClickListener() != null) {
                        handlerAction(customMsgActionItem, cardType);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ActionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_msg_action_item, parent, false));
        }
    }

    /**
     * 设置底部文本内容
     */
    public void setTextItemData(TextView titleView, CustomMsgTextItem data, boolean hideWhenEmpty) {
        // When the content is empty, a true hideWhenEmpty keeps the view's space (INVISIBLE) and a
        // false one collapses it (GONE). The subclasses pass true only for the title.
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            if (hideWhenEmpty) {
                titleView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            return;
        }
        try {
            // A bad color is printed, and the text is still set below with whatever color the view
            // already had.
            titleView.setTextColor(Color.parseColor(data.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView.setText(data.getContent());
        // The view is made visible again because an earlier bind of this recycled view may have
        // hidden it.
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置Icon图标
     */
    public void setImageItemData(ImageView view, String url) {
        // The image is loaded center-cropped so it fills the view's fixed size.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext())
                    .load(url)
                    .apply(new RequestOptions().centerCrop())
                    .into(view);
        } else {
            // With no url the previous image is cleared, and a light grey background marks the
            // empty slot.
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(null);
            view.setBackgroundColor(0xffeeeeee);
        }
    }

    /**
     * 设置Action列表数据
     */
    private void setActionListInfo(View specLine, RecyclerView mActionList, List<CustomMsgActionItem> customMsgActionItems, int cardType) {
        // A null or empty list hides both the divider and the list. The adapter is still attached,
        // and it reports zero items for null.
        if (customMsgActionItems == null || customMsgActionItems.size() <= 0) {
            specLine.setVisibility(View.GONE);
            mActionList.setVisibility(View.GONE);
        } else {
            specLine.setVisibility(View.VISIBLE);
            mActionList.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActionList.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new layout manager and a new adapter are created on every bind.
        mActionList.setHasFixedSize(true);
        mActionList.setLayoutManager(linearLayoutManager);
        mActionList.setAdapter(new MsgActionAdapter(customMsgActionItems, cardType));
    }

    public void setActionListItem(View specLine, RecyclerView mActionList, MsgBaseActionAttachment baseAction) {
        // Any user type other than 0 or 1 leaves the list and divider untouched, so they keep
        // whatever an earlier bind showed.
        int userType = UserTypeHelper.getUserType();
        if (userType == 0) {
            setActionListInfo(specLine, mActionList, baseAction.getgActionList(), baseAction.getCardType());
        } else if (userType == 1) {
            setActionListInfo(specLine, mActionList, baseAction.getcActionList(), baseAction.getCardType());
        }
    }
}
