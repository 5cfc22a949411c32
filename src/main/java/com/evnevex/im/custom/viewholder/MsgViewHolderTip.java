/*
 * Shows a tip message as text in the message list. Because isMiddleItem returns true, the item is
 * centred rather than placed on a sender's side. The text view is found again on each bind, and
 * the content is passed through Utils.displayImTextContent.
 */
package com.evnevex.im.custom.viewholder;

import android.widget.TextView;

import com.evnevex.im.R;
import com.evnevex.im.Utils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A tip message: its text centred across the list, with no bubble.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_tip_item;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    /**
     * Left empty: no view is cached here, because bindContentView looks the text view up each
     * time.
     */
    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        TextView tip = (TextView) findViewById(R.id.im_msg_tip_text);
        Utils.displayImTextContent(tip.getContext(), tip, message.getContent());
    }
}
