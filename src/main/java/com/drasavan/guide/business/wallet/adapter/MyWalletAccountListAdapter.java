/*
 * RecyclerView adapter for the list of withdrawal accounts held as Finance items.
 * onCreateViewHolder inflates a row and passes it the listener set at that moment.
 * onBindViewHolder hands each item to the holder's setRefreshData, which picks the icon and name
 * from the card type and sets a status badge, the bank text, the remark and a recommend tag. The
 * list given to the constructor is used by reference, and addDatas appends to it in place, so
 * callers have to send the matching notify call themselves.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.Finance;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:我的钱包账户列表adapter<br>
 * 
 */
public class MyWalletAccountListAdapter extends RecyclerView.Adapter<MyWalletAccountListAdapter.MyHolder> {

    private List<Finance> mDatas;
    /**
     * Each holder copies this listener when it is created, so setOnItemClickListener has to run
     * before rows are built; holders made earlier keep the listener they were given, which may be
     * null.
     */
    private MyItemClickListener mItemClickListener = null;
    
    /**  
     *
     * Description 构造函数
     * @param items
     */
    public MyWalletAccountListAdapter(ArrayList<Finance> items) {
        // Only the reference is stored, so later changes to the caller's list show up here once
        // the adapter is notified.
        mDatas=items ;
    }
    
    public void addDatas(List<Finance> items) {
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
  
    @Override  
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wallet_account_list_adapter, parent, false);
        return new MyHolder(view, mItemClickListener);
    }  
      
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener { 
        public ImageView imageView;
        public TextView name;
        public TextView email;
        public TextView detail;
        public TextView type;
        public TextView recommend;
        private MyItemClickListener mListener; 
          
        public MyHolder(View view, MyItemClickListener listener) { 
            super(view); 
            mListener = listener; 
            
            //组件
            imageView = (ImageView)view.findViewById(R.id.iv_mywallet_account_list_img);
            name = (TextView)view.findViewById(R.id.tv_mywallet_account_list_name);
            email = (TextView)view.findViewById(R.id.tv_mywallet_account_list_email);
            detail = (TextView)view.findViewById(R.id.tv_mywallet_account_list_detail);
            type = (TextView)view.findViewById(R.id.tv_mywallet_account_list_type);
            recommend = (TextView)view.findViewById(R.id.tv_mywallet_account_list_recommend);
          
            view.setOnClickListener(this);
        }  
          
        @Override  
        public void onClick(View view) {
            if (mListener != null) {  
                // The position is read when the click happens, so the item reported is whatever
                // sits at that index of mDatas at that moment.
                mListener.onItemClick(view, getPosition(), mDatas.get(getPosition()));  
            }  
        }
        
        public void setRefreshData(Finance item,int i) {
            // Card type codes "1", "2", "4", "5" and "6" each set an icon and a name. Any other
            // code, including null, leaves both unchanged, so a recycled row keeps the previous
            // item's icon and name.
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
            // Type "4" checks its state in order: disabled ("被禁用") when cardUsed is not "1", under
            // review ("审核中") when cardValid is "0", rejected ("未通过") when it is "2", otherwise
            // hidden. For example, used "1" with valid "0" shows under review.
            if("4".equals(item.getCardType())){
                if(!"1".equals(item.getCardUsed())){
                    type.setText("被禁用");
                    type.setVisibility(View.VISIBLE);
                }else if("0".equals(item.getCardValid())){
                    type.setText("审核中");
                    type.setVisibility(View.VISIBLE);
                }else if("2".equals(item.getCardValid())){
                    type.setText("未通过");
                    type.setVisibility(View.VISIBLE);
                }else{
                    type.setVisibility(View.GONE);
                }
            }else{
                // Other card types only show the disabled badge. Any cardUsed value other than
                // "1", including null, counts as disabled.
                if(!"1".equals(item.getCardUsed())){
                    type.setText("被禁用");
                    type.setVisibility(View.VISIBLE);
                }else{
                    type.setVisibility(View.GONE);
                }
            }
            
            email.setText(item.withdrawFinBank);
            // Both branches set visibility explicitly so a recycled row never keeps the tag from
            // its previous item.
            if(item.commendFlag==1){
                recommend.setVisibility(View.VISIBLE);
            }else{
                recommend.setVisibility(View.GONE);
            }
            
            detail.setText(item.withdrawRemark);
        }
    }
 
    /**
     * Receives the clicked row view, its adapter position and the Finance item at that position.
     */
    public interface MyItemClickListener {  
        public void onItemClick(View view,int postion,Finance item);  
    }  

}
