/*
 * Shows StudioMember entries as list rows with avatar, name, joined roles and a coloured status,
 * and opens StudioMemberDetailActivity for a tapped row. The member is passed as a Serializable
 * extra under "Studio_Member", the key the detail screen reads. Role joining and status colours
 * follow the same rules as that screen's fillViews.
 */
package com.drasavan.guide.business.studio.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.R;
import com.drasavan.guide.business.studio.activity.StudioMemberDetailActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.studio.StudioMember;
import com.drasavan.guide.databinding.StudioMemberListItemBinding;

import java.util.List;

public class StudioMemberAdapter extends RecyclerView.Adapter<StudioMemberAdapter.StudioMemberViewHolder> {
    public List<StudioMember> memberList;

    public StudioMemberAdapter(List<StudioMember> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int getItemCount() {
        return memberList == null ? 0:memberList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StudioMemberViewHolder holder, int position) {
        StudioMember member = memberList.get(position);
        // The divider is hidden only on the last row and set visible on every other row, since
        // rows are recycled and could otherwise keep a hidden divider.
        if(position == memberList.size() - 1){
            holder.binding.studioMemberItemLine.setVisibility(View.GONE);
        }else{
            holder.binding.studioMemberItemLine.setVisibility(View.VISIBLE);
        }
        // Unlike the detail screen, the avatar is always requested, with icon_avatar_guide given
        // as the fallback image.
        AgentImage.showCircle(holder.binding.studioMemberAvatar, member.providerAvatar,R.drawable.icon_avatar_guide);
        holder.binding.studioMemberNickname.setText(member.providerName);
        if(!DataUtils.isEmptyList(member.memberRolesName)){
            // Roles become "A|B" for ["A","B"]: each name gets a "|" and the last one is removed,
            // while no roles clears the field.
            StringBuilder roles = new StringBuilder();
            for(String s : member.memberRolesName){
                roles.append(s).append("|");
            }
            if(roles.length()>0){
                roles.deleteCharAt(roles.length()-1);
            }
            holder.binding.studioMemberRole.setText(roles.toString());
        }else{
            holder.binding.studioMemberRole.setText("");
        }
        int textColor;
        // Same mapping as the detail screen: ids 3, 4 and 9 share a colour, 6 has its own, and
        // every other id gets the default.
        switch (member.registrationPhaseId){
            case 3:
            case 4:
                textColor = -19705;
                break;
            case 9:
                textColor = -19705;
                break;
            case 6:
                textColor = -12793718;
                break;
            default:
                textColor = -699104;
                break;
        }
        holder.binding.studioMemberCheckStatus.setTextColor(textColor);
        holder.binding.studioMemberCheckStatus.setText(member.registrationPhase); // 显示审核状态
        // The listener captures this row's member, and each bind sets a fresh listener, so a
        // recycled view opens its current item.
        holder.itemView.setOnClickListener((v)->{
            Intent intent = new Intent(v.getContext(),StudioMemberDetailActivity.class);
            intent.putExtra("Studio_Member",member);
            v.getContext().startActivity(intent);
        });
    }

    public static class StudioMemberViewHolder extends RecyclerView.ViewHolder{
        private StudioMemberListItemBinding binding;
        public StudioMemberViewHolder(@NonNull StudioMemberListItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public StudioMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudioMemberViewHolder(StudioMemberListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }
}
