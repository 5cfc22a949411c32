/*
 * Adapter for the wallet home grid of SUDOKUS entries. Each bound cell shows the entry title, an
 * icon loaded from iconUrl and an optional activity tip. It also hides its left and top divider
 * views based on position, which assumes three cells per row. A click on a cell goes to the
 * listener captured when its holder was created, together with the item at the clicked position.
 */
package com.drasavan.guide.business.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.img.ImageUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.MyWalletHome;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Function:我的钱包适配器<br>
 * 
 */
public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.MyHolder> {

    private List<MyWalletHome.SUDOKUS> mDatas;
    private Context mContext;
    private MyItemClickListener mItemClickListener = null;

    /**  
     *
     * Description 构造函数
     * @param context
     * @param items
     */
    public MyWalletAdapter(Context context,List<MyWalletHome.SUDOKUS> items) {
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
  
    @NotNull
    @Override
    public MyWalletAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wallet_adapter, parent, false);
        // The holder keeps the listener it gets here, so setOnItemClickListener must be called
        // before cells are created for it to take effect.
        return new MyHolder(view, mItemClickListener);
    }  
      
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener { 
        public ImageView imageView;
        public ImageView warn;
        public TextView title;
        public TextView active;
        public View left;
        public View top;
        private MyItemClickListener mListener; 
          
        public MyHolder(View view, MyItemClickListener listener) { 
            super(view); 
            mListener = listener; 
            
            //组件
            imageView = (ImageView)view.findViewById(R.id.iv_my_wallet_adapter);
            warn = (ImageView)view.findViewById(R.id.iv_my_wallet_adapter_warn);
            title = (TextView)view.findViewById(R.id.tv_my_wallet_adapter);
            active = (TextView)view.findViewById(R.id.tv_my_wallet_adapter_active);

            top = view.findViewById(R.id.view_my_wallet_top);
            left = view.findViewById(R.id.view_my_wallet_left);

            view.setOnClickListener(this);
        }  
          
        @Override  
        public void onClick(View view) {
            if (mListener != null) {  
                // The item is looked up by the position read when the click happens, not the one
                // read at bind time.
                mListener.onItemClick(view,getPosition(),mDatas.get(getPosition()));  
            }  
        }

        public void setRefreshData(MyWalletHome.SUDOKUS item ,int position) {
            title.setText(item.title);
            // Loads the image from iconUrl into the cell's icon view through the shared image
            // helper.
            ImageUtils.show(imageView,item.iconUrl);
            // position % 3 == 0 marks the first column, which has no left divider; position 4 is
            // in column 2, so its divider shows.
            if(position%3==0){
                left.setVisibility(View.INVISIBLE);
            }else{
                left.setVisibility(View.VISIBLE);
            }
            // Positions 0 to 2 form the first row and hide the top divider; position 3 starts the
            // second row and shows it.
            if(position<3){
                top.setVisibility(View.INVISIBLE);
            }else{
                top.setVisibility(View.VISIBLE);
            }
            // A null or empty activityTip hides the tip. Setting visibility in both branches
            // clears any tip left over from a recycled cell.
            if(!TextUtils.isEmpty(item.activityTip)){
                active.setVisibility(View.VISIBLE);
                active.setText(item.activityTip);
            }else{
                active.setVisibility(View.GONE);
            }
        }
    }
 
    public interface MyItemClickListener {  
        public void onItemClick(View view,int postion,MyWalletHome.SUDOKUS item);  
    }  

}
