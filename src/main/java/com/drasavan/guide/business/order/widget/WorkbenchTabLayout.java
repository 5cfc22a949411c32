/*
 * Builds the workbench tab row and a matching row of large count labels, keeps per-tab order
 * counts, and reports tab choices to a listener. The tab list is built once from the user's role
 * and cached. setupTabs hands it to the tab control and creates one count label per tab.
 * updateWorkCount copies totals from a server response into the cached items, rebuilds the labels
 * and refreshes the titles. Taps on a tab and on a count label both go through tabItemClicked, so
 * they share the listener call, the selection change and the statistic.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.TestUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.BaseTabItem;
import com.drasavan.guide.data.bean.OrderCountBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.databinding.WorkbenchTabLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import com.garravex.mobile.uikit.tab.CustomTabEntity;
import com.garravex.mobile.uikit.tab.OnTabSelectListener;

public class WorkbenchTabLayout extends LinearLayout implements OnTabSelectListener {
    public WorkbenchTabSelectListener workbenchTabSelectListener;
    private WorkbenchTabLayoutBinding binding;
    /**
     * The last value passed to syncTabOrderCount, reused by updateWorkCount; true means titles
     * show without counts.
     */
    private boolean parentIsOpened = true;

    public WorkbenchTabLayout(Context context) {
        this(context, null);
    }

    public WorkbenchTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = WorkbenchTabLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());

    }

    /**
     * Built lazily by getTabItems and reused, so the counts written by updateWorkCount persist
     * between updates.
     */
    private ArrayList<HomeTabItem> tabItems;

    public void alphaMainTabLayout(float tabLayoutAlpha) {
        if (binding.receivedOrderCountLayout != null) {
            binding.receivedOrderCountLayout.setAlpha(tabLayoutAlpha);
        }
    }

    public ArrayList<HomeTabItem> getTabItems() {
        if (tabItems == null) {
            tabItems = HomeTabItem.getItems();
        }
        return tabItems;
    }

    /**
     * Recreates the count row from scratch: one label per tab, in tab order, showing countValue,
     * which is 0 until a count arrives. Each label's tag holds its index, which the click handler
     * reads back, so label i selects tab i.
     */
    private void resetTabItems() {
        binding.receivedOrderCountLayout.removeAllViews();
        int i = 0;
        for (CustomTabEntity tabItem : getTabItems()) {
            TextView textView = new TextView(getContext());
            // Width 0 with weight 1 splits the row evenly; three tabs each get a third.
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            textView.setTextColor(0xFFFFFFFF);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            textView.setText(String.valueOf(((HomeTabItem) tabItem).countValue));
            textView.setTag(i);
            binding.receivedOrderCountLayout.addView(textView, layoutParams);
            textView.setOnClickListener(v -> tabItemClicked((int) v.getTag()));
            i++;
        }
    }

    @Override
    public void onTabSelect(int position) {
        tabItemClicked(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Simulates a tap on the first count label, but only when the first tab is TAB_RECEIVER_ORDER;
     * for roles without that tab nothing happens. Any exception is printed and swallowed.
     */
    public void preformReceiveOrderClick() {
        try {
            ArrayList<HomeTabItem> tabItemList = getTabItems();
            if (!DataUtils.isEmptyList(tabItemList) && binding.receivedOrderCountLayout != null
                    && binding.receivedOrderCountLayout.getChildCount() > 0) {
                if (tabItemList.get(0).tabType == HomeTabItem.TAB_RECEIVER_ORDER) {
                    // Runs the label's listener, so it reaches tabItemClicked(0) exactly as a user
                    // tap would.
                    binding.receivedOrderCountLayout.getChildAt(0).performClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWorkbenchTabSelectListener(WorkbenchTabSelectListener workbenchTabSelectListener) {
        this.workbenchTabSelectListener = workbenchTabSelectListener;
    }

    /**
     * Registering this view as the tab listener routes onTabSelect into tabItemClicked.
     */
    public void setupTabs() {
        binding.tablayout.setTabData(getTabItems());
        binding.tablayout.setOnTabSelectListener(this);

        if (!DataUtils.isEmptyList(getTabItems())) {
            resetTabItems();
        }
    }

    //同步悬浮工作台、精简的状态订单数量
    public void syncTabOrderCount(boolean parentIsOpened) {
        // Stored so later count updates keep the same title mode.
        this.parentIsOpened = parentIsOpened;
        //工作台订单数量同步
        if (binding.tablayout != null) {
            int tabCount = binding.tablayout.getTabCount();
            List<HomeTabItem> tabItems = getTabItems();
            // Titles are rewritten only when the control has exactly one tab per item; otherwise
            // nothing changes.
            if (tabCount == tabItems.size()) {
                for (int i = 0; i < tabCount; i++) {
                    String tabTitle;
                    if (parentIsOpened) {
                        tabTitle = tabItems.get(i).getTabTitle();
                    } else {
                        // The collapsed form appends the count: a title T with count 5 becomes "T
                        // (5)".
                        tabTitle = tabItems.get(i).getTabTitle() + " (" + tabItems.get(i).countValue + ")";
                    }
                    binding.tablayout.getTitleView(i).setText(tabTitle);
                }
            }

        }
    }

    /**
     * Notifies the listener before moving the selection, then logs the tab title. The statistic is
     * logged only when the position indexes an existing item.
     */
    public void tabItemClicked(int position) {
        if (workbenchTabSelectListener != null) {
            workbenchTabSelectListener.onTabSelected(position);
        }
        binding.tablayout.setCurrentTab(position);
        List<HomeTabItem> tabItems = getTabItems();
        if (!DataUtils.isEmptyList(tabItems) && position > -1 && position < tabItems.size()) {
            StatisticUtils.onAppClick("工作台", "工作台", tabItems.get(position).getTabTitle());
        }
    }

    /**
     * Matches each response item to tabs by listType == tabType. Items without a matching tab are
     * ignored, and tabs without an item keep their previous count. A null body or an empty list
     * changes nothing. Failures are printed and, in the test environment, also shown as a toast.
     */
    public void updateWorkCount(OrderCountBean body) {


        try {
            if (body != null && !DataUtils.isEmptyList(body.list)) {
                for (OrderCountBean.OrderCountItem item : body.list) {
                    for (HomeTabItem tabItem : getTabItems()) {
                        if (item.listType == tabItem.tabType) {
                            tabItem.countValue = item.total;
                        }
                    }
                }
                resetTabItems();
                syncTabOrderCount(parentIsOpened);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (TestUtils.isTestEnv()) {
                ToastUtils.showToast(e.getMessage());
            }
        }
    }

    public interface WorkbenchTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * A tab entry that carries its type constant and the latest order count written by
     * updateWorkCount.
     */
    public static class HomeTabItem extends BaseTabItem {
        public static final int TAB_RECEIVER_ORDER = 1;//待抢单
        public static final int TAB_ALLOCATION_ORDER = 2;//待分配
        public static final int TAB_SELF_SERVICE_ORDER = 3;//自己服务
        public static final int TAB_MEMBER_SERVICE_ORDER = 4;//成员服务
        public int tabType;
        public int countValue;

        public HomeTabItem(String tabTitle, int tabType) {
            super(tabTitle);
            this.tabType = tabType;
        }

        /**
         * Builds the tabs for the current role in a fixed order (receiver, allocation, self
         * service, member service), skipping those the role excludes. ROLE_DRIVER gets only the
         * self-service tab, ROLE_ADMIN_ONLY gets the receiver and self-service tabs, and ROLE_ALL
         * gets all four.
         */
        public static ArrayList<HomeTabItem> getItems() {
            ArrayList<HomeTabItem> homeTabItems = new ArrayList<>();
            // The role is read on each call, but getTabItems calls this only once, so the cached
            // list reflects the role at first access.
            UserRole userRole = UserRole.getUseRole();

            if (UserRole.ROLE_DRIVER != userRole) {
                //司机不显示待抢单
                homeTabItems.add(new HomeTabItem("待抢单", TAB_RECEIVER_ORDER));
            }
            if (userRole != UserRole.ROLE_ADMIN_ONLY && userRole != UserRole.ROLE_DRIVER) {
                //司机没有待分配、管理没有待分配
                homeTabItems.add(new HomeTabItem("待分配", TAB_ALLOCATION_ORDER));
            }

            if (userRole != UserRole.ROLE_ASSISTANT) {
                //权限为底陪不显示自己服务
                homeTabItems.add(new HomeTabItem("自己服务", TAB_SELF_SERVICE_ORDER));
            }

            if (userRole == UserRole.ROLE_ALL || userRole == UserRole.ROLE_ADMIN_AND_DRIVER) {
                //成员服务：都显示
                homeTabItems.add(new HomeTabItem("成员服务", TAB_MEMBER_SERVICE_ORDER));
            }
            return homeTabItems;
        }
    }

}
