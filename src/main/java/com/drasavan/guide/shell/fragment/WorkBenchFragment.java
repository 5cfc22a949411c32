/*
 * Hosts the workbench screen. It has a tab bar above a pager whose page fragments come from
 * WorkBenchAdapter, all under a collapsing app bar. The app bar's scroll offset shrinks the title
 * and fades the main tabs. Swiping is turned off, so tab taps drive the pager, and each page
 * change or reselect asks the adapter to refresh that page. A registration banner is rebuilt from
 * the view model's stored audit on resume, on becoming visible and on click, and that audit
 * decides whether a tap opens a web page or the registration status screen. An EventBus event
 * loads order counts into the tabs.
 */
package com.drasavan.guide.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.drasavan.guide.business.order.adapter.WorkBenchAdapter;
import com.drasavan.guide.business.order.viewmodel.WorkbenchViewModel;
import com.drasavan.guide.business.order.widget.WorkbenchTabLayout;
import com.drasavan.guide.business.registe.RegisterStatusActivity;
import com.drasavan.guide.composite.event.RequestOrderCountEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.OrderCountBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.bean.registe.RegisterAudit;
import com.drasavan.guide.data.bean.registe.RegisterAuditKt;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.FragmentWorkbenchBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台
 */
public class WorkBenchFragment extends BaseFragment implements WorkbenchTabLayout.WorkbenchTabSelectListener {
    /**
     * View binding created in onCreateView; every method below that touches views relies on it
     * being set.
     */
    private FragmentWorkbenchBinding binding;
    /**
     * Last app bar offset handled, so repeated callbacks with an unchanged offset do no layout
     * work.
     */
    private int lastScrollerOffset = 0;
    /**
     * True while the app bar is not fully collapsed; passed to the tab layout when syncing order
     * counts.
     */
    private boolean isOpened = true;
    public WorkBenchAdapter mAdapter;
    public WorkbenchViewModel viewModel;
    /**
     * Event properties for the banner click statistic; updateRegisterStatus clears it and puts the
     * current user id.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public WorkBenchFragment() {

    }

    public static WorkBenchFragment newInstance() {
        return new WorkBenchFragment();
    }

    private void setupTabs() {
        binding.workbenchTablayout.setupTabs();
        binding.workbenchTablayout.setWorkbenchTabSelectListener(this);
        // Pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        mAdapter = new WorkBenchAdapter(getActivity().getSupportFragmentManager(), getActivity());
        binding.workbenchViewpager.setAdapter(mAdapter);
        // An offscreen limit equal to the tab count keeps every page alive once it has been
        // created.
        binding.workbenchViewpager.setOffscreenPageLimit(binding.workbenchTablayout.getTabItems().size());
        // With swiping off, pages change only through setCurrentItem in onTabSelected.
        binding.workbenchViewpager.setPagingEnabled(false);
        binding.workbenchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page is refreshed through the adapter, including changes
                // started by onTabSelected.
                if (mAdapter != null) {
                    mAdapter.updateFragment(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        UserRole role = UserRole.getUseRole();
        // The assistant role hides the all-orders button; every other role shows it.
        if (role == UserRole.ROLE_ASSISTANT) {
            binding.homeMoreOrder.setVisibility(View.GONE);
        } else {
            binding.homeMoreOrder.setVisibility(View.VISIBLE);
        }
        // This runs from onCreateView before viewModel is assigned, so here the null guard in
        // updateRegisterStatus returns at once; later calls do the work.
        updateRegisterStatus();
    }

    /**
     * 同步订单状态的数量显示
     */
    private void syncTabOrderCount() {
        if (binding.workbenchTablayout != null)
            binding.workbenchTablayout.syncTabOrderCount(isOpened);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Click handlers are wired here, after onCreateView has created the binding.
        binding.homeMoreOrder.setOnClickListener(v -> {
            ARouter.getInstance().build("/order/all").navigation();
            StatisticUtils.onAppClick("当地人工作台", "工作台主页", "全部订单按钮");
        });

        binding.registerEnteraceLayout.setOnClickListener(v -> {
            // Refresh the banner from the stored audit before acting on the tap.
            updateRegisterStatus();
            StatisticUtils.addCustomEventToSen("hbcGappLoginBarClick", params);
            // The web page opens only when the effect status is 1 and the audit status equals
            // LEVEL_STATUS; any other case opens RegisterStatusActivity. The same pair of checks
            // decides in updateRegisterStatus that the banner shows the fixed invitation text.
            if (UserLocal.getEffectStatus() == 1 && viewModel.getRegisterAudit().getAuditStatus() == RegisterAuditKt.LEVEL_STATUS) {
                ARouter.getInstance().build("/web/activity")
                        .withString("url", "https://pages.guide-app.example/p/q/joininconditions")
                        .navigation();
            } else {
                startActivity(new Intent(getActivity(), RegisterStatusActivity.class));
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkbenchBinding.inflate(inflater, container, false);

        setupTabs();

        // Title top margin at full expansion, in pixels; it shrinks toward zero as the bar
        // collapses.
        final int titlePadding = UIUtils.dip2px(40f);
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            try {
                if (verticalOffset == lastScrollerOffset) {
                    return;
                }
                // verticalOffset runs from 0 when expanded to minus scrollRange when fully
                // collapsed.
                int scrollRange = appBarLayout.getTotalScrollRange();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.workbenchTopBg.getLayoutParams();
                // The background's top margin follows the offset, so it slides up with the bar.
                layoutParams.topMargin = verticalOffset;
                binding.workbenchTopBg.setLayoutParams(layoutParams);
                if (Math.abs(verticalOffset) >= scrollRange) {
                    isOpened = false;
                } else {
                    isOpened = true;
                }
                // Example with scrollRange 300 and offset -150: alpha is 1 - 150/300 = 0.5, so the
                // main tabs are half transparent.
                float alpha = 1 - Math.abs(verticalOffset) / (float) scrollRange;
                syncTabOrderCount();
                binding.workbenchTablayout.alphaMainTabLayout(1f * alpha);
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) binding.homeWorkbenchTitle.getLayoutParams();
                // With titlePadding 120 px and the same numbers, curTopPading is 120 + (int)(-150
                // * 0.4) = 60, and the 10 dp gap is then added.
                int curTopPading = titlePadding + (int) (verticalOffset * (titlePadding / (float) scrollRange));
                layoutParams1.topMargin = curTopPading + UIUtils.dip2px(10f);
                binding.homeWorkbenchTitle.setLayoutParams(layoutParams1);
                // Text size goes from 36 sp when open to 20 sp when collapsed; at alpha 0.5 it is
                // 28 sp.
                float curTextSize = 20 + alpha * 16;
                binding.homeWorkbenchTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, curTextSize);
                lastScrollerOffset = verticalOffset;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        viewModel = new ViewModelProvider(this).get(WorkbenchViewModel.class);
        // Registered once per view creation and paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestOrderCount(RequestOrderCountEvent event) {
        if (viewModel != null) {
            viewModel.getOrderCount().observe(this, new Observer<OrderCountBean>() {
                @Override
                public void onChanged(OrderCountBean countBean) {
                    binding.workbenchTablayout.updateWorkCount(countBean);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticUtils.addCustomEventToSen("hbcGappWorkTable", null);
        updateRegisterStatus();
    }

    @Override
    public void onTabSelected(int index) {
        // Reselecting the shown tab refreshes it directly, because setCurrentItem with the current
        // index does not fire onPageSelected; otherwise the page change listener does the refresh.
        if (binding.workbenchViewpager != null) {
            if (index == binding.workbenchViewpager.getCurrentItem()) {
                if (mAdapter != null)
                    mAdapter.updateFragment(index);
            } else {
                binding.workbenchViewpager.setCurrentItem(index);
            }
        }
    }

    /**
     * 刷新当前Tab
     */
    public void refreshCurrentTab() {
        // Refreshes only once the pager has created page views.
        if (binding.workbenchViewpager != null && binding.workbenchViewpager.getChildCount() > 0) {
            if (mAdapter != null) {
                mAdapter.updateFragment(binding.workbenchViewpager.getCurrentItem());
            }
        }
    }

    /**
     * 切换Tab到抢单页面
     */
    public void setReceiveOrderTab() {
        if (binding.workbenchTablayout != null) {
            binding.workbenchTablayout.preformReceiveOrderClick();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refresh the banner each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            updateRegisterStatus();
        }
    }

    /**
     * Re-renders the banner from the audit already stored in the view model.
     */
    public void updateRegisterStatus() {
        updateRegisterStatus(null);
    }

    public void updateRegisterStatus(RegisterAudit audit) {
        // Returns before binding or viewModel exist, so early calls from setupTabs or
        // setUserVisibleHint do nothing.
        if (viewModel == null || binding == null || binding.registerEnteraceLayout == null) {
            return;
        }
        // A non-null audit replaces the stored one; null keeps what is stored.
        if(audit != null){
            viewModel.setRegisterAudit(audit);
        }
        // params is refreshed even when no audit is stored, because this runs before the audit
        // check returns.
        params.clear();
        params.put("hbcUserId", UserLocal.getUserId());
        // With no audit yet, the banner's visibility and text stay as they were.
        if(viewModel.getRegisterAudit() == null){
            return;
        }
        // There are three outcomes. LEVEL_STATUS with effect status 1 shows the fixed invitation
        // text, and LEVEL_STATUS with any other effect status hides the banner. Any other audit
        // status shows the audit's own topic and subtitle.
        if (viewModel.getRegisterAudit().getAuditStatus() == RegisterAuditKt.LEVEL_STATUS) {
            if (UserLocal.getEffectStatus() == 1) {
                binding.registerEnteraceLayout.setVisibility(View.VISIBLE);
                binding.registerEnteraceTitle.setText("您已接受工作室邀请");
                binding.registerEnteraceSubTitle.setText("点击查看生效条件");
            } else {
                binding.registerEnteraceLayout.setVisibility(View.GONE);
            }
        } else {
            binding.registerEnteraceLayout.setVisibility(View.VISIBLE);
            binding.registerEnteraceTitle.setText(viewModel.getRegisterAudit().getTopic());
            binding.registerEnteraceSubTitle.setText(viewModel.getRegisterAudit().getSubtitle());
        }
    }
}
