/*
 * Shows a full-width card for a goods item, with a square cover, a title and a send button.
 * isMiddleItem returns true to the UI kit base. bindContentView pads the view, sizes the cover,
 * and loads the cover with Glide or clears it. It then wires the send button to the goods-card
 * callback on ImMessageHelper, which receives the whole message.
 */
package com.evnevex.im.custom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevex.im.ImMessageHelper;
import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgLocalGoodsAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import com.bumptech.glide.Glide;

public class CustomLocalGoodsCardViewHolder  extends MsgViewHolderBase {

    public CustomLocalGoodsCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.custom_msg_local_goods_card_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // The card uses the full display width, not a fraction of it as the other cards do.
            contentContainer.getLayoutParams().width = ScreenUtil.getDisplayWidth();
        }
    }

    @Override
    public void bindContentView() {
        try {
           if(view != null){
               // Sets 6 dp padding at the top and bottom, and zero at the left and right.
               view.setPadding(0, ScreenUtil.dip2px(6), 0, ScreenUtil.dip2px(6));
           }
            TextView mTitle = (TextView) findViewById(R.id.local_goods_card_title);
            ImageView mCover = (ImageView) findViewById(R.id.local_goods_card_cover);
            // The square cover's side is 15.4% of the dialog width; for example, 900 px gives
            // (int)138.6 = 138 px.
            int width = (int) (ScreenUtil.getDialogWidth() * 0.154f);
            mCover.getLayoutParams().width = width;
            mCover.getLayoutParams().height = width;
            if (message.getAttachment() != null) {
                MsgLocalGoodsAttachment goodsAttachment = (MsgLocalGoodsAttachment) message.getAttachment();
                mTitle.setText(goodsAttachment.getTitle());
                if(!TextUtils.isEmpty(goodsAttachment.getFrontCover())){
                    Glide.with(mTitle.getContext())
                            .load(goodsAttachment.getFrontCover())
                            .into(mCover);
                } else {
                    // Clearing cancels any pending load into the recycled view, so an earlier
                    // cover does not land here.
                    Glide.with(mTitle.getContext()).clear(mCover);
                    mCover.setImageDrawable(null);
                }
            }
            // The listener is set again on every bind so the captured message is the one currently
            // bound; a null callback makes the tap do nothing.
            findViewById(R.id.local_goods_card_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ImMessageHelper.getHbcSendGoodsCardCallback() != null){
                        ImMessageHelper.getHbcSendGoodsCardCallback().onSendGoodsCard(message);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception is printed, and the rest of the binding is skipped.
            e.printStackTrace();
        }
    }


}
