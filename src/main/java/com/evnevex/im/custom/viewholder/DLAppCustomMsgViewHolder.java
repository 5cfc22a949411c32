/*
 * Renders a generic card message whose data depends on the running app: dlcCardData is used when
 * ImHelper.getAppType() equals ImHelper.DL_CAPP, and dlgCardData otherwise. Binding fills the
 * title, icon, logic-type badge, key/value rows and price through private setters, most of which
 * also set their view's visibility. When the card or the attachment is missing, the title is
 * emptied and the other parts are hidden. A click repeats the same card selection and passes the
 * card's title, action and logic type to the listener held by ImHelper. Both bubble sides use one
 * background.
 */
package com.evnevex.im.custom.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnevex.im.ImHelper;
import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.DLAppCommonAttachment;
import com.evnevex.im.custom.attachment.DLAppCommonItem;
import com.evnevex.im.custom.attachment.DLAppMsgContentItem;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * <p>
 * 自定义卡片消息的展示
 */

public class DLAppCustomMsgViewHolder extends MsgViewHolderBase {

    public DLAppCustomMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dlapp_common_custom_message_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // The bubble is 70% of the display width, truncated; 1080 px gives 756 px.
            contentContainer.getLayoutParams().width = (int)(ScreenUtil.getDisplayWidth() * 0.7F);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView titleView = (TextView) findViewById(R.id.custom_title_view);
            ImageView cardIconView = (ImageView) findViewById(R.id.custom_card_icon);
            ImageView logicTypeView = (ImageView) findViewById(R.id.custom_logic_type_view);
            LinearLayout contentLayout = (LinearLayout) findViewById(R.id.custom_content_layout);
            TextView priceView = (TextView) findViewById(R.id.custom_price_view);
            if (message.getAttachment() != null) {
                // The cast assumes a DLAppCommonAttachment. Any exception during binding goes to
                // the catch below, which prints it and leaves the views as already set.
                DLAppCommonAttachment commonData = (DLAppCommonAttachment) message.getAttachment();
                // This is the same card choice as in onItemClick: DL_CAPP reads dlcCardData, and
                // any other app type reads dlgCardData.
                if (ImHelper.getAppType() == ImHelper.DL_CAPP) {
                    if (commonData.dlcCardData != null) {
                        setCustomTitle(titleView, commonData.dlcCardData.title);
                        setIconView(cardIconView, commonData.dlcCardData.icon);
                        setLogicTypeView(logicTypeView, commonData.dlcCardData.logicType);
                        setContentList(contentLayout, commonData.dlcCardData.contentList);
                        setPriceView(priceView, commonData.dlcCardData.price);
                    } else {
                        // With no card data, the title is emptied and the other parts are hidden,
                        // so a reused row shows nothing of a previous card.
                        setCustomTitle(titleView, "");
                        cardIconView.setVisibility(View.GONE);
                        logicTypeView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        priceView.setVisibility(View.GONE);
                    }
                } else {
                    if (commonData.dlgCardData != null) {
                        setCustomTitle(titleView, commonData.dlgCardData.title);
                        setIconView(cardIconView, commonData.dlgCardData.icon);
                        setLogicTypeView(logicTypeView, commonData.dlgCardData.logicType);
                        setContentList(contentLayout, commonData.dlgCardData.contentList);
                        setPriceView(priceView, commonData.dlgCardData.price);
                    } else {
                        setCustomTitle(titleView, "");
                        cardIconView.setVisibility(View.GONE);
                        logicTypeView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        priceView.setVisibility(View.GONE);
                    }
                }
            } else {
                setCustomTitle(titleView, "");
                cardIconView.setVisibility(View.GONE);
                logicTypeView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Incoming and outgoing cards share this background, so both sides look the same.
     */
    @Override
    public int rightBackground() {
        return R.drawable.im_common_msg_item_bg;
    }

    @Override
    public int leftBackground() {
        return R.drawable.im_common_msg_item_bg;
    }

    private void setCustomTitle(TextView titleView, String title) {
        titleView.setText(title);
    }

    private void setIconView(ImageView cardIconView, String iconUrl) {
        // The icon is made visible first because the empty-card branches of bindContentView hide
        // it.
        cardIconView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(cardIconView.getContext()).load(iconUrl).apply(new RequestOptions().centerCrop()).into(cardIconView);
        } else {
            // Without a URL the previous image is cleared and a light grey background is set.
            // No image is loaded.
            Glide.with(cardIconView.getContext()).clear(cardIconView);
            cardIconView.setImageDrawable(null);
            cardIconView.setBackgroundColor(0xffeeeeee);
        }
    }

    private void setLogicTypeView(ImageView logicTypeView, int logicType) {
        // Logic types 1 and 2 each show their own badge image; any other value, including 0, hides
        // the badge.
        if (logicType == 1) {
            logicTypeView.setVisibility(View.VISIBLE);
            logicTypeView.setImageResource(R.mipmap.demand_type_icon);
        } else if (logicType == 2) {
            logicTypeView.setVisibility(View.VISIBLE);
            logicTypeView.setImageResource(R.mipmap.price_type_icon);
        } else {
            logicTypeView.setVisibility(View.GONE);
        }
    }

    private void setPriceView(TextView priceView, String price) {
        // A null or empty price hides the price line; otherwise the text is set and the line
        // shown.
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setText(price);
            priceView.setVisibility(View.VISIBLE);
        }
    }

    private void setContentList(LinearLayout contentLayout, List<DLAppMsgContentItem> contentList) {
        // Old rows are removed first because the holder is reused; without this, each bind would
        // append to the rows of the previous message.
        contentLayout.removeAllViews();
        if (contentList == null || contentList.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        // Null entries are skipped; if every entry is null, the layout stays visible but holds no
        // rows.
        for (DLAppMsgContentItem item : contentList) {
            if (item == null) {
                continue;
            }
            LayoutInflater inflater = LayoutInflater.from(contentLayout.getContext());
            // Each row is inflated with no parent, so the root's layout attributes from XML are
            // dropped and addView applies LinearLayout defaults.
            View contentView = inflater.inflate(R.layout.dlapp_content_item, null);
            TextView keyView = (TextView) contentView.findViewById(R.id.custom_content_item_key);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.custom_content_item_content);
            keyView.setText(item.contentKey);
            contentTextView.setText(item.contentValue);
            contentLayout.addView(contentView);
        }
    }

    @Override
    public void onItemClick() {
        // The base click handling runs before the card action.
        super.onItemClick();
        // Nothing more happens unless a listener is registered on ImHelper and the message has an
        // attachment.
        if (ImHelper.getHbcActionClickListener() != null && message.getAttachment() != null) {
            DLAppCommonAttachment commonData = (DLAppCommonAttachment) message.getAttachment();
            DLAppCommonItem commonItem = null;
            if (ImHelper.DL_CAPP == ImHelper.getAppType()) {
                commonItem = commonData.dlcCardData;
            } else {
                commonItem = commonData.dlgCardData;
            }
            if (commonItem != null) {
                // The listener receives the message itself together with the chosen card's title,
                // action and logic type.
                ImHelper.getHbcActionClickListener().actionViewClick(message, commonItem.title, commonItem.action, commonItem.logicType);
            } else {
                // With no card for this app type, a short toast reading "missing protocol data" is
                // shown on ImHelper's context instead of calling the listener.
                Toast.makeText(ImHelper.mContext, "缺少协议数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
