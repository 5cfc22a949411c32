/*
 * Adapter for choosing a withdrawal account from a list of Finance items. setRefreshData maps the
 * card type to an icon and name. getFlag switches the row between the selected and unselected icon
 * and background, and the first row gets its own top margin. The constructor's list is kept by
 * reference, addDatas appends to it without notifying, and clicks report the item at the clicked
 * position to the listener captured when the holder was created.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.Finance;
import com.drasavan.guide.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Function:我的钱包账户列表adapter<br>
 * 
 */
public class MyWalletSubmitListAdapter extends RecyclerView.Adapter<MyWalletSubmitListAdapter.MyHolder> {


    private List<Finance> mDatas;
    private Context mContext;
    private MyItemClickListener mItemClickListener = null;

    /**  
     *
     * Description 构造函数
     * @param context
     * @param items
     */
    public MyWalletSubmitListAdapter(Context context, ArrayList<Finance> items) {
        super();
        mContext = context;
        mDatas=items ;
    }

    public void addDatas(List<Finance> items) {
        // Appends to the shared list in place; the caller must notify the adapter for the new rows
        // to appear.
        mDatas.addAll(items);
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
  
    @NotNull
    @Override
    public MyWalletSubmitListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wallet_submit_list_adapter, parent, false);
        return new MyHolder(view, mItemClickListener);
    }  
      
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener { 
        public ImageView imageView;
        public ImageView icon;
        public TextView name;
        public TextView email;
        public TextView detail;
        public TextView recommend;
        public TextView active;
        public RelativeLayout bg;
        private MyItemClickListener mListener; 
        private ViewGroup.LayoutParams mBgParams;
          
        public MyHolder(View view, MyItemClickListener listener) { 
            super(view); 
            mListener = listener; 
            
            //组件
            imageView = (ImageView)view.findViewById(R.id.iv_mywallet_account_list_img);
            icon = (ImageView)view.findViewById(R.id.iv_mywallet_account_list_icon);
            name = (TextView)view.findViewById(R.id.tv_mywallet_account_list_name);
            email = (TextView)view.findViewById(R.id.tv_mywallet_account_list_email);
            detail = (TextView)view.findViewById(R.id.tv_mywallet_account_list_detail);
            recommend = (TextView)view.findViewById(R.id.tv_mywallet_account_list_recommend);
            active = (TextView)view.findViewById(R.id.tv_mywallet_account_list_active);
            bg = (RelativeLayout)view.findViewById(R.id.rl_mywallet_account_list_bg);
            // The background's layout params from inflation are saved, so a holder that once
            // showed position 0 can get its normal params back when it is reused.
            mBgParams = bg.getLayoutParams();
          
            view.setOnClickListener(this);
        }  
          
        @Override  
        public void onClick(View view) {
            if (mListener != null) {  
                // The position is read when the click happens, and the item is taken from mDatas
                // at that index.
                mListener.onItemClick(view,getPosition(),mDatas.get(getPosition()));  
            }  
        }

        public void setRefreshData(Finance item, int position) {
            // Only codes "1", "2", "4", "5" and "6" set the icon and name; any other code keeps
            // those of the previously bound item.
            if("1".equals(item.getCardType())){
                imageView.setImageResource(R.mipmap.icon_domestic);
                name.setText("中国大陆银行卡");
            }else if("2".equals(item.getCardType())){
                imageView.setImageResource(R.mipmap.icon_alipay);
                name.setText("支付宝");
            }else if("4".equals(item.getCardType())){
                imageView.setImageResource(R.mipmap.icon_payoneer);
                name.setText("Payoneer");
            }else if("5".equals(item.getCardType())){
                imageView.setImageResource(R.mipmap.icon_international);
                name.setText("国际电汇");
            }else if("6".equals(item.getCardType())){
                imageView.setImageResource(R.mipmap.icon_airwallex);
                name.setText("Airwallex");
            }
            
            email.setText(item.withdrawFinBank);
            // getFlag true marks the chosen account with the selected icon and background; false
            // restores the default pair.
            if(item.getFlag()){
                icon.setImageResource(R.mipmap.help_select);
                bg.setBackgroundResource(R.drawable.my_wallet_submit_bg);
            }else{
                icon.setImageResource(R.mipmap.help_unselect);
                bg.setBackgroundResource(R.drawable.my_wallet_account_bg);
            }
            // Only commendFlag 1 shows the recommend tag.
            if(item.commendFlag==1){
                recommend.setVisibility(View.VISIBLE);
            }else{
                recommend.setVisibility(View.GONE);
            }
            
            detail.setText(item.withdrawRemark);
            // Position 0 gets fresh params: full width, 110dp high and a 20dp top margin,
            // converted to pixels by dip2px. Other positions restore the saved params, so the
            // margin does not follow a recycled holder.
            if(position == 0){
                //第一个item进行顶部margin
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,UIUtils.dip2px(110));
                params.topMargin=UIUtils.dip2px(20);
                bg.setLayoutParams(params);
            }else{
                bg.setLayoutParams(mBgParams);
            }
            // A null or empty activity tip hides the view; otherwise the tip text is shown.
            if(!TextUtils.isEmpty(item.getActivityTip())){
                active.setVisibility(View.VISIBLE);
                active.setText(item.getActivityTip());
            }else{
                active.setVisibility(View.GONE);
            }
        }
    }
 
    public interface MyItemClickListener {  
        public void onItemClick(View view,int postion,Finance item);  
    }  

}
