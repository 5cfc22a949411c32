/*
 * List row for one invitation. update binds the title, the description and an accept label whose
 * trailing last-day date is drawn smaller. Clicks on reject and accept reach a handler only when
 * the list's extra listener is an InvitationListActivity.CCListExtraData whose inner listener is
 * set. The handler receives the bound bean and its position.
 */
package com.drasavan.guide.business.login.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.business.login.activity.InvitationListActivity;
import com.drasavan.guide.data.bean.InvitationBean;
import com.drasavan.guide.databinding.ViewInvitationItemBinding;

public class InvitationItemView extends FrameLayout implements CCViewBehavior<InvitationBean> {

    private ViewInvitationItemBinding binding;

    public InvitationItemView(Context context){
        this(context, null);
    }
    public InvitationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewInvitationItemBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }



    /**
     * Click listeners are replaced on every call, so a reused row always reports the bean and
     * position it was last bound to.
     */
    @Override
    public void update(InvitationBean invitationBean, int i, CCExtListener listener) {
        binding.titleTv.setText(invitationBean.invitationTitle);
        binding.subtitleTv.setText(invitationBean.invitationDesc);

        //设置日期部分缩小显示的 spannablestring
        String dateStr = String.format("(%1$s)", invitationBean.invitationLastDay);
        // The date part is the tail of str; for a date string "(5)", str has 5 characters and the
        // spans cover indices 2 to 5.
        String str = "接受" + dateStr;

        SpannableString spannableString = new SpannableString(str);
        // Shrinks the date part to 80% of the label's text size.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), str.length() - dateStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applies a normal style over the same range.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), str.length() - dateStr.length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.acceptTv.setText(spannableString);

        binding.rejectTv.setOnClickListener(v-> {
            // instanceof is false for null, so a missing listener makes the click do nothing.
            if(listener instanceof InvitationListActivity.CCListExtraData) {
                InvitationListActivity.CCListExtraData extraData = (InvitationListActivity.CCListExtraData) listener;
                if(extraData != null && extraData.listener != null) {
                    extraData.listener.onClickReject(invitationBean, i);
                }
            }
        });

        binding.acceptTv.setOnClickListener(v-> {
            if(listener instanceof InvitationListActivity.CCListExtraData) {
                InvitationListActivity.CCListExtraData extraData = (InvitationListActivity.CCListExtraData) listener;
                if(extraData != null && extraData.listener != null) {
                    extraData.listener.onClickAccept(invitationBean, i);
                }
            }
        });
    }
}
