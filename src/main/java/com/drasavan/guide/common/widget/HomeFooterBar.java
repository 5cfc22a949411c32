/*
 * A bottom navigation bar that sends tab and publish clicks to a single listener. It keeps, in a
 * static map, the pager position each tab button stands for. setStyle must run before
 * setFooterSelected: it shows or hides the shop tab by role and refills the map, and
 * setFooterSelected ignores any id not in the map. Because the map is static, it is shared by
 * every instance.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.databinding.FooterLayoutBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页底部导航栏：工作台、店铺（仅管理员）、发布、消息、我的
 */
public class HomeFooterBar extends FrameLayout implements View.OnClickListener {

    /**
     * Tab button id to its pager position, in pager order; setStyle rebuilds it for the current role.
     */
    public static final Map<Integer, MainTabItem> tabs = new HashMap<>();

    private FooterLayoutBinding binding;
    private OnFooterItemClickListener onFooterItemClickListener;

    public HomeFooterBar(Context context) {
        this(context, null);
    }

    public HomeFooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated buttons become children of this FrameLayout.
        binding = FooterLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.footerOrderBtn.setOnClickListener(this);
        binding.footerShopBtn.setOnClickListener(this);
        binding.footerLetterBtn.setOnClickListener(this);
        binding.footerMineBtn.setOnClickListener(this);
        binding.footerPublishContentLayout.setOnClickListener(this);
    }

    public void setOnFooterItemClickListener(OnFooterItemClickListener listener) {
        this.onFooterItemClickListener = listener;
    }

    /**
     * 按角色显示店铺Tab，并重建Tab与页面的对应关系
     */
    public void setStyle() {
        boolean hasShop = hasShopTab();
        binding.footerShopBtnLayout.setVisibility(hasShop ? VISIBLE : GONE);
        // The map is cleared first so that a role change leaves no stale shop entry.
        tabs.clear();
        // Positions run consecutively. Without the shop tab, messages is 1 and mine is 2; with it,
        // shop is 1, messages 2 and mine 3.
        int index = 0;
        addTab(binding.footerOrderBtn, index++);
        if (hasShop) {
            addTab(binding.footerShopBtn, index++);
        }
        addTab(binding.footerLetterBtn, index++);
        addTab(binding.footerMineBtn, index);
    }

    private void addTab(TextView tab, int index) {
        // The button's current label text is stored as the tab's name.
        tabs.put(tab.getId(), new MainTabItem(index, tab.getText().toString()));
    }

    /**
     * The shop tab is for admins (the stored role; an unknown role counts as admin, as in UserRole).
     */
    private boolean hasShopTab() {
        return UserRole.hasAdmin();
    }

    /**
     * Selects the tab with this button id; an id that is no tab of this role keeps the selection.
     */
    public void setFooterSelected(int viewId) {
        if (!tabs.containsKey(viewId)) {
            return;
        }
        // Every button is set, so the chosen tab is selected and all the others are cleared.
        binding.footerOrderBtn.setSelected(viewId == R.id.footer_order_btn);
        binding.footerShopBtn.setSelected(viewId == R.id.footer_shop_btn);
        binding.footerLetterBtn.setSelected(viewId == R.id.footer_letter_btn);
        binding.footerMineBtn.setSelected(viewId == R.id.footer_mine_btn);
    }

    /**
     * 消息未读数，0时隐藏
     */
    public void setMsgTipVisible(int count) {
        if (count > 0) {
            // Counts over 99 show as 99+: 150 shows 99+ and 7 shows 7. Zero or a negative count
            // hides the badge.
            binding.footerLetterBtnPoint.setText(count > 99 ? "99+" : String.valueOf(count));
            binding.footerLetterBtnPoint.setVisibility(VISIBLE);
        } else {
            binding.footerLetterBtnPoint.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing.
        if (onFooterItemClickListener == null) {
            return;
        }
        // The publish layout goes to publishContent; every other registered button goes to
        // onFooterItemClick.
        if (v.getId() == R.id.footer_publish_content_layout) {
            onFooterItemClickListener.publishContent();
        } else {
            onFooterItemClickListener.onFooterItemClick(v);
        }
    }

    /**
     * One tab's pager position together with its label text.
     */
    public static class MainTabItem {
        public int index;
        public String mainTabName;

        public MainTabItem(int index, String mainTabName) {
            this.index = index;
            this.mainTabName = mainTabName;
        }
    }

    public interface OnFooterItemClickListener {
        /**
         * v is the tab button clicked; its id is one of the footer_*_btn ids.
         */
        void onFooterItemClick(View v);

        void publishContent();
    }
}
