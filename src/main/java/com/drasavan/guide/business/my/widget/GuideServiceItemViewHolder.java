/*
 * Binds one service-item row: update sets the title, the icon and an audit badge from a
 * GuideServiceItem. The badge's text, colour and background are chosen by the audit status that
 * RegisteAudit parses.
 */
package com.drasavan.guide.business.my.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.img.ImageUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.GuideServiceItem;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.databinding.GuideServiceItemLayoutBinding;

public class GuideServiceItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row layout binding whose root is this holder's itemView, reused on every update call.
     */
    private GuideServiceItemLayoutBinding binding;

    public GuideServiceItemViewHolder(@NonNull GuideServiceItemLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets every view on each call, since a recycled row still holds the previous item's state.
     */
    public void update(GuideServiceItem item, boolean isPassedService) {
        RegisteAudit.Audit auditStatus = RegisteAudit.getAuditStatus(item.auditStatus);
        if (auditStatus == RegisteAudit.Audit.AUDIT_SUCCESS || isPassedService) {
            binding.guideAuthIcon.setVisibility(View.GONE);
        } else {
            // Reached only when the status is not success and isPassedService is false. The badge
            // then also needs the admin role and a serviceItemType equal to 2; otherwise it is
            // hidden.
            if (UserRole.hasAdmin() && item.serviceItemType == 2) {
                binding.guideAuthIcon.setVisibility(View.VISIBLE);
                if (auditStatus == RegisteAudit.Audit.AUDIT_FAILED) {
                    binding.guideAuthIcon.setText("未通过");
                    binding.guideAuthIcon.setTextColor(0xFFF55520);
                    binding.guideAuthIcon.setBackgroundResource(R.drawable.ic_me_bubble_authentication);
                } else if (auditStatus == RegisteAudit.Audit.AUDIT_AUDITING) {
                    binding.guideAuthIcon.setText("审核中");
                    binding.guideAuthIcon.setTextColor(0xFF3CC88A);
                    binding.guideAuthIcon.setBackgroundResource(R.drawable.ic_me_bubble_examine);
                } else {
                    binding.guideAuthIcon.setText("去认证");
                    binding.guideAuthIcon.setTextColor(0xFFF55520);
                    binding.guideAuthIcon.setBackgroundResource(R.drawable.ic_me_bubble_todo);
                }
            } else {
                binding.guideAuthIcon.setVisibility(View.GONE);
            }
        }

        binding.guideServiceItemTitle.setText(item.serviceItemName);
        // A null or empty picture URL skips the load and shows the placeholder circle directly.
        if (!TextUtils.isEmpty(item.serviceItemPic)) {
            ImageUtils.show(binding.guideServiceItemIcon, item.serviceItemPic, R.drawable.bg_gray_circle);
        } else {
            binding.guideServiceItemIcon.setImageResource(R.drawable.bg_gray_circle);
        }
    }
}
