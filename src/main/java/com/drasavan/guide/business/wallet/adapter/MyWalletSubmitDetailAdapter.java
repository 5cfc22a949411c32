/*
 * Adapter that draws the steps of a withdrawal's progress as a vertical timeline. Each row shows a
 * status icon, the step name and an optional remark and time. A dashed connector runs below every
 * step except the last. A help line can have one substring highlighted, and it reports clicks to
 * the listener only when the item marks it clickable. The whole row is not clickable, only the
 * help text.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.common.widget.DashView;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.bean.MyWalletSubmitDetail;

import java.util.List;

/**
 * Function:我的钱包提现进度详情adapter<br>
 * 
 */
public class MyWalletSubmitDetailAdapter extends RecyclerView.Adapter<MyWalletSubmitDetailAdapter.MyHolder> {


    private List<MyWalletSubmitDetail.SubmitDetailInfo> mDatas;
    private Context mContext;
    private MyItemClickListener mItemClickListener = null;

    /**  
     *
     * Description 构造函数
     * @param items
     */
    public MyWalletSubmitDetailAdapter(Context context, List<MyWalletSubmitDetail.SubmitDetailInfo> items) {
        super();
        mContext = context;
        mDatas=items ;
    }

    
    @Override  
    public int getItemCount() {
        return mDatas.size();  
    }  
    
    public void setOnItemClickListener(MyItemClickListener items) {
        mItemClickListener = items;  
    }

    @Override  
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setRefreshData(mDatas.get(position),position);
    }  
  
    @Override  
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder captures mItemClickListener here, so the listener must be set before rows are
        // created.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wallet_submit_detail_adapter, parent, false);
        return new MyHolder(view, mItemClickListener);
    }  
      
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener { 
        public ImageView icon;
        public TextView title;
        public TextView detail;
        public TextView time;
        public TextView help;
        public DashView flowLine;
        private MyItemClickListener mListener; 
          
        public MyHolder(View view, MyItemClickListener listener) { 
            super(view); 
            mListener = listener; 
            
            //组件
            icon = (ImageView)view.findViewById(R.id.iv_my_submit_detail_icon);
            flowLine = (DashView) view.findViewById(R.id.v_my_submit_detail_view);
            title = (TextView)view.findViewById(R.id.tv_my_submit_detail_title);
            detail = (TextView)view.findViewById(R.id.tv_my_submit_detail_detail);
            time = (TextView)view.findViewById(R.id.tv_my_submit_detail_time);
            help = (TextView)view.findViewById(R.id.tv_my_submit_detail_help);
          
            // This is only the initial registration; setRefreshData sets or clears this click
            // listener again on every bind, based on the item.
            help.setOnClickListener(this);
        }  
          
        @Override  
        public void onClick(View view) {
            if (mListener != null) {
                // The id check limits callbacks to the help text, even though the holder is itself
                // the click listener.
                if(view.getId()==R.id.tv_my_submit_detail_help){
                    mListener.onItemClick(view, getPosition(), mDatas.get(getPosition()));
                }
            }  
        }
        
        public void setRefreshData(MyWalletSubmitDetail.SubmitDetailInfo item, int position) {
            // The last row is found by comparing with the list size at bind time. After items are
            // appended, the old last row keeps its connector hidden until it is bound again.
            if(position == mDatas.size()-1) {
                flowLine.setVisibility(View.GONE);
            }else {
                flowLine.setVisibility(View.VISIBLE);
                // A status 1 step draws its connector in 0xFFCCCCCC; every other status uses
                // 0xFFD09C61.
                if(item.status == 1) {
                    flowLine.setLineColor(0xFFCCCCCC);
                }else {
                    flowLine.setLineColor(0xFFD09C61);
                }
            }
            // Statuses 1, 2 and 3 each have their own icon; 0 and any other value fall back to the
            // oval drawable.
            if(item.status == 1) {
                icon.setImageResource(R.mipmap.withdraw_progress_being);
            }else if(item.status == 2) {
                icon.setImageResource(R.mipmap.withdraw_progress_finish);
            }else if(item.status == 3) {
                icon.setImageResource(R.mipmap.withdraw_progress_hint);
            }else {
                icon.setImageResource(R.drawable.my_wallet_submit_detail_oval);
            }

            title.setText(item.stepName);
            // Only status 0 greys the title; every other status uses the darker colour.
            if(item.status == 0) {
                title.setTextColor(0xFF888888);
            }else {
                title.setTextColor(0xFF333333);
            }

            // A null or empty remark or dealTime hides its view, so recycled rows don't show stale
            // text.
            if(TextUtils.isEmpty(item.remark)) {
                detail.setVisibility(View.GONE);
            }else {
                detail.setVisibility(View.VISIBLE);
                detail.setText(item.remark);
            }
            if(TextUtils.isEmpty(item.dealTime)) {
                time.setVisibility(View.GONE);
            }else {
                time.setVisibility(View.VISIBLE);
                time.setText(item.dealTime);
            }

            // With no tips the help view is hidden and its click listener is removed, so a
            // recycled row cannot fire a callback.
            if(TextUtils.isEmpty(item.customerServiceTips)) {
                help.setVisibility(View.GONE);
                help.setOnClickListener(null);
            }else {
                help.setVisibility(View.VISIBLE);
                // Only customerServiceTipsClick == 1 makes the visible help text clickable.
                if(item.customerServiceTipsClick == 1) {
                    help.setOnClickListener(this);
                }else {
                    help.setOnClickListener(null);
                }

                // Any exception while building the text is logged. The help view then keeps
                // whatever text it had before.
                try {
                    SpannableString spanString;
                    if(TextUtils.isEmpty(item.customerServiceTipsBold)) {
                        spanString = new SpannableString(item.customerServiceTips);
                    }else {
                        // The first occurrence of the bold text is coloured. For example, with
                        // tips "Contact support now" and bold "support", start is 8 and the span
                        // covers 8 to 15. If the bold text is not found, start is -1 and the tips
                        // show unstyled.
                        int start = item.customerServiceTips.indexOf(item.customerServiceTipsBold);
                        if(start <0) {
                            spanString = new SpannableString(item.customerServiceTips);
                        }else {
                            spanString = new SpannableString(item.customerServiceTips);
                            spanString.setSpan(new ForegroundColorSpan(0xFF477AAC), start, start+item.customerServiceTipsBold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    help.setText(spanString);
                }catch (Exception e) {
                    HLog.e(e.getMessage());
                }
            }
        }
    }
 
    public interface MyItemClickListener {  
        public void onItemClick(View view,int postion,MyWalletSubmitDetail.SubmitDetailInfo item);
    }

}
