/*
 * Draws one card per RegisteAudit registration step and derives the card's colours, title, icon,
 * hint text, status label and button from auditStatus and businessType. The list is kept by
 * reference and read on every bind. A tap on the operation button passes the item to
 * RegisteNextListener, if one is set. Status 2 (under review) and status 3 (approved) show a label
 * instead of the button. Status 0 offers "complete", and every other status offers "modify".
 */
package com.drasavan.guide.business.registe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.databinding.ProviderManagementItemBinding;

import java.util.List;

public class ProviderManagementAdapter extends RecyclerView.Adapter<com.drasavan.guide.business.registe.adapter.ProviderManagementAdapter.ManagementViewHolder> {

    /**
     * Held by reference, not copied. It is public, so callers can replace it before calling
     * notify.
     */
    public List<RegisteAudit> registeAuditList;//列表数据

    /**
     * True only for status 4. In that case the reviewer's remark replaces the fixed hint text.
     */
    private boolean isNotPass(RegisteAudit data){

        if( data.auditStatus == 4){//未通过
            return true;
        }else{
            return false;
        }
    }
    public ProviderManagementAdapter(List<RegisteAudit> auditList) {
        registeAuditList = auditList;
    }

    @Override
    public int getItemCount() {
        return registeAuditList == null ? 0 : registeAuditList.size();
    }

    public interface RegisteNextListener{
        void next(RegisteAudit data);//编辑或者继续填写
    }
    /**
     * May stay null; button taps are then ignored.
     */
    public RegisteNextListener registeNextListener;

    public void setRegisteNextListener(RegisteNextListener listener) {
        registeNextListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull  com.drasavan.guide.business.registe.adapter.ProviderManagementAdapter.ManagementViewHolder holder, int position) {

        // final so the click lambda below can capture this row's item.
        final RegisteAudit itemData = registeAuditList.get(position);

        // Statuses 1 and 4 get a dark card with a white title, and all others a white card with a
        // black title. Each branch sets both the background and the colour, so recycled views are
        // reset.
        if( itemData.auditStatus == 1 || itemData.auditStatus == 4 ){

            holder.itemView.setBackgroundResource(R.drawable.hbc_common_black_small_radius_btn_normal);
            holder.binding.providerManagementItemTitle.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.white));
        }else{
            holder.itemView.setBackgroundResource(R.drawable.hbc_common_white_corners_6_bg);
            holder.binding.providerManagementItemTitle.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_black_color));
        }

        // businessType 2 means vehicles and 3 means service region. Any other value, including
        // unknown ones, falls through to identity details.
        if( itemData.businessType == 2){//服务车辆

            holder.binding.providerManagementItemTitle.setText("设置服务车辆");
            holder.binding.providerManagementItemIcon.setBackgroundResource( R.drawable.ic_registrationinformation_car);

        }else if( itemData.businessType == 3) {//服务区域

            holder.binding.providerManagementItemTitle.setText("选择服务区域");
            holder.binding.providerManagementItemIcon.setBackgroundResource( R.drawable.ic_registrationinformation_region);


        }else{//身份资料
            holder.binding.providerManagementItemTitle.setText("填写身份资料");
            holder.binding.providerManagementItemIcon.setBackgroundResource( R.drawable.ic_registrationinformation_id);

        }

        //名称下面描述的文字
        if( isNotPass(itemData) ){
            // Shows auditRemark as sent by the server, in place of the default hint.
            holder.binding.providerManagementItemRemark.setText( itemData.auditRemark );
        }
        else{

            // Same businessType mapping as the title: 2 vehicle, 3 region, anything else identity.
            if (itemData.businessType == 2) {
                holder.binding.providerManagementItemRemark.setText("把您的爱车拍得美美的\n让您未来的客人也能看到它们");
            } else if (itemData.businessType == 3){
                holder.binding.providerManagementItemRemark.setText("选择您愿意服务的城市和国家\n我们会根据服务区域为您派发订单");
            } else {
                holder.binding.providerManagementItemRemark.setText("请告诉我们您的基本资料\n这将是您对外的名片");
            }
        }

        // Statuses 2 and 3 need no user action, so only the read-only status label is shown.
        if ( itemData.auditStatus == 2 || itemData.auditStatus == 3 ) {

            holder.binding.providerManagementCheckStatus.setVisibility( View.VISIBLE );
            holder.binding.providerManagementOperationBtn.setVisibility(View.GONE);

            // 2 shows "under review" and 3 shows "approved".
            if ( itemData.auditStatus == 2 ) {
                holder.binding.providerManagementCheckStatus.setText( "审核中" );
            } else {
                holder.binding.providerManagementCheckStatus.setText("已过审");
            }

        } else {

            // Statuses 0, 1, 4 and any unknown value show the operation button.
            holder.binding.providerManagementCheckStatus.setVisibility( View.GONE );
            holder.binding.providerManagementOperationBtn.setVisibility(View.VISIBLE);

            // Only status 0 gets the yellow "go complete" button. Status 1, status 4 and others
            // get the "go modify" style.
            if (itemData.auditStatus == 0){//未完成
                holder.binding.providerManagementOperationBtn.setBackgroundResource(R.drawable.hbc_common_yellow_btn_bg);
                holder.binding.providerManagementOperationBtn.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.hbc_common_black_color));
                holder.binding.providerManagementOperationBtn.setText("去完成 >");
            }else{
                holder.binding.providerManagementOperationBtn.setBackgroundResource( R.drawable.registe_operation_bg );
                holder.binding.providerManagementOperationBtn.setTextColor(ApplicationBase.getAppContext().getResources().getColor(R.color.white));
                holder.binding.providerManagementOperationBtn.setText("去修改 >" );
            }

        }

        // The listener is read when the tap happens, so setting it after binding still works.
        holder.binding.providerManagementOperationBtn.setOnClickListener(v -> {

            if (registeNextListener != null) {
                registeNextListener.next(itemData);
            }
        });
    }

    @NonNull
    @Override
    public ManagementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Not attached to the parent, because RecyclerView attaches item views itself.
        ProviderManagementItemBinding binding = ProviderManagementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ManagementViewHolder(binding);
    }

    public static class ManagementViewHolder extends RecyclerView.ViewHolder {

        private ProviderManagementItemBinding binding;

        public ManagementViewHolder(@NonNull ProviderManagementItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
