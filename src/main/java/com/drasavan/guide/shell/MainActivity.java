/*
 * Home screen with a footer tab bar driving a ViewPager of fragments, with swiping turned off,
 * plus a top ad list. onCreate builds the footer and creates MainViewModel, sets up the pages and
 * picks the starting tab from the intent, connects IM, loads ads, then subscribes to view model
 * data. The observers form a chain. Studio status is refreshed on each resume and when page 0 is
 * selected. A status of 41 opens TerminationAgreementActivity and closes this screen; any other
 * status calls updateAuditStatus. The audit result either restarts the screen after a role change
 * or calls requestAuditStatus. Register audit results update the workbench and may show the
 * approval dialog. New intents only reapply the tab choice.
 */
package com.drasavan.guide.shell;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.business.my.VideoPublishActivity;
import com.drasavan.guide.business.order.widget.AdItemView;
import com.drasavan.guide.business.registe.TerminationAgreementActivity;
import com.drasavan.guide.business.registe.dialog.RegisterApplyPassDialog;
import com.drasavan.guide.common.widget.HomeFooterBar;
import com.drasavan.guide.composite.action.MainAction;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.registe.RegisterAudit;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityMainBinding;
import com.drasavan.guide.shell.adapter.HomePagerAdapter;
import com.drasavan.guide.shell.listener.MessageCountListener;
import com.drasavan.guide.shell.viewmodel.MainViewModel;

@Route(path = "/main/activity", name = "首页")
public class MainActivity extends RootActivity implements HomeFooterBar.OnFooterItemClickListener, MessageCountListener {
    /**
     * Holds a tab name, not a number; MainAction.getMainTabViewidByTab maps it to a footer button
     * id.
     */
    public static final String KEY_TAB_INDEX = "key_tab_index";
    public static final String PAGEREFER = "pageRefer";

    private ActivityMainBinding binding;
    public HomePagerAdapter homePagerAdapter;
    /**
     * One dialog instance is reused across audit updates.
     */
    private RegisterApplyPassDialog dialog;
    public MainViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarUpperAPI21(-14142640, false);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initFooterBar();

        // Created directly from the factory rather than through a ViewModelProvider, so each
        // onCreate gets a new instance.
        viewModel = getDefaultViewModelProviderFactory().create(MainViewModel.class);
        // Pages are built before the observers are registered, so homePagerAdapter exists when the
        // register audit observer uses it.
        handlerFrom(getIntent());
        ImUtils.getInstance().connect();
        requestHomepageAds();
        observerViewModels();
    }

    private void observerViewModels() {
        viewModel.getAuditStatus().observe(this, (auditStatusBean) -> {
            UserLocal.setEffectStatus(auditStatusBean.effectStatus);
            // 角色切换，重新启动主页
            if (UserLocal.getRole() != auditStatusBean.getRoleType()) {
                UserLocal.setRole(auditStatusBean.getRoleType());
                finish();
                // The screen is restarted so it is built again for the new role.
                startActivity(new Intent(this, MainActivity.class));
            } else {
                viewModel.requestAuditStatus();
            }
        });

        viewModel.getRegisteAuditStatus().observe(this, (auditStatusBean) -> {
            homePagerAdapter.getWorkBenchFragment().updateRegisterStatus(auditStatusBean);
            if (homePagerAdapter.getShopFragment() != null) {
                homePagerAdapter.getShopFragment().showStudioInitView();
            }
            // The approval dialog shows only when the provider has not confirmed, has a level name
            // and has at least one service good.
            if (auditStatusBean.getProviderConfirm() == 0
                    && !TextUtils.isEmpty(auditStatusBean.getProviderLevelName()) && !DataUtils.isEmptyList(auditStatusBean.getProviderServiceGoods())) {
                showApplyPassDilaog(auditStatusBean);
            }
        });

        viewModel.getStudioStatusLiveData().observe(this, (studioStatus) -> {
            // The null check comes before the comparison, so a null status goes to
            // updateAuditStatus instead of failing on unboxing.
            if (studioStatus != null && studioStatus == 41) {
                startActivity(new Intent(this, TerminationAgreementActivity.class));
                finish();
            } else {
                viewModel.updateAuditStatus();
            }
        });
    }

    /**
     * Chooses the tab from the intent, falling back to the order tab when the intent or the name
     * is missing. Asking for the order tab while page 0 is already current first switches the
     * workbench to its receive-order tab. Any exception is caught and printed, which leaves the
     * current tab as it was.
     */
    private void defaultInit(Intent intent) {
        try {
            if (intent != null) {
                String extraTabName = intent.getStringExtra(KEY_TAB_INDEX);
                String pageRefer = intent.getStringExtra(PAGEREFER);
                if (!TextUtils.isEmpty(pageRefer)) {
                    StatisticUtils.onAppPage("当地人工作台", "工作台主页", pageRefer);
                }

                if (!TextUtils.isEmpty(extraTabName)) {
                    int viewId = MainAction.getMainTabViewidByTab(extraTabName);
                    if (viewId == R.id.footer_order_btn && binding.pager.getCurrentItem() == 0) {
                        if (homePagerAdapter != null && homePagerAdapter.getWorkBenchFragment() != null) {
                            homePagerAdapter.getWorkBenchFragment().setReceiveOrderTab();
                        }
                    }
                    setHomeItemTab(viewId);
                } else {
                    setHomeItemTab(R.id.footer_order_btn);
                }
            } else {
                setHomeItemTab(R.id.footer_order_btn);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onCreate calls this; onNewIntent calls defaultInit alone so the adapter and its
     * fragments are not rebuilt.
     */
    private void handlerFrom(Intent intent) {
        setupTabs();
        defaultInit(intent);
    }

    private void initFooterBar() {
        binding.footerLayout.setVisibility(View.VISIBLE); // the shared layout starts with the older tab bar hidden
        binding.footerLayout.setOnFooterItemClickListener(this);
        binding.footerLayout.setStyle();
    }

    /**
     * Selects the footer button, then looks the id up in HomeFooterBar.tabs. The page switch and
     * the click event happen only when an item is found. The ad list shows only on the order and
     * shop tabs, and only when it holds data.
     */
    private void setHomeItemTab(int res) {
        binding.footerLayout.setFooterSelected(res);
        HomeFooterBar.MainTabItem item = HomeFooterBar.tabs.get(res);
        if (item != null) {
            binding.pager.setCurrentItem(item.index);
            StatisticUtils.onAppClick("主页", "主页", item.mainTabName);
        }

        if (binding.mainTopMsgList.isHasData() && (res == R.id.footer_order_btn || res == R.id.footer_shop_btn)) {
            binding.mainTopMsgList.setVisibility(View.VISIBLE);
        } else {
            binding.mainTopMsgList.setVisibility(View.GONE);
        }
    }

    /**
     * With paging disabled, only footer clicks change pages. An offscreen limit equal to the tab
     * count keeps every tab's fragment alive.
     */
    private void setupTabs() {
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        binding.pager.setPagingEnabled(false);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    viewModel.flushStudioStatus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.pager.setAdapter(homePagerAdapter);
        binding.pager.setOffscreenPageLimit(HomeFooterBar.tabs.size());
    }

    /**
     * Passes the latest audit to each show.
     */
    private void showApplyPassDilaog(RegisterAudit auditStatus) {
        if (dialog == null) {
            dialog = new RegisterApplyPassDialog();
            dialog.setGravity(Gravity.CENTER_VERTICAL);
        }
        if (!dialog.isAdded()) { // the audit may come twice before a show is done: added at once
            dialog.show(getSupportFragmentManager(), auditStatus);
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.mainTopMsgList != null) {
            binding.mainTopMsgList.destory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the studio, audit and register status chain again every time the screen resumes.
        viewModel.flushStudioStatus();
    }

    @Override
    public void onFooterItemClick(View v) {
        //代表主页刷新订单
        if (v.getId() == R.id.footer_order_btn && binding.pager.getCurrentItem() == 0) {
            if (homePagerAdapter != null && homePagerAdapter.getWorkBenchFragment() != null) {
                homePagerAdapter.getWorkBenchFragment().refreshCurrentTab();
            }
        }
        setHomeItemTab(v.getId());
    }

    @Override
    public void onKeyFinish() {
        super.onKeyFinish();
        LoginUtils.isLogin("首页");
    }

    @Override
    public void onMessageUnReadCountChanged(int count) {
        // The unread count goes straight to the footer, which decides how to show the tip.
        if (binding.footerLayout != null) {
            binding.footerLayout.setMsgTipVisible(count);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the tab selection is reapplied for the new intent.
        defaultInit(intent);
    }

    @Override
    public void publishContent() {
        // Until the preference key_publish_tip_page is true, the tip page opens in
        // CommonWebActivity, reached by its route, with no toolbar and the user id appended. The
        // literal keys match KEY_TOP and URL_KEY. After that, VideoPublishActivity opens.
        if (!CCSharedPre.getIns().getBoolean("key_publish_tip_page")) {
            String url = "https://pages.guide.example/p/q/k5843z6m?providerId=" + UserLocal.getUserId();
            ARouter.getInstance().build("/web/activity")
                    .withBoolean("key_top", false)
                    .withString("url", url)
                    .navigation();
        } else {
            startActivity(new Intent(this, VideoPublishActivity.class));
        }
    }


    /**
     * 请求首页广告数据
     */
    public void requestHomepageAds() {
        // The ads scroll in rotation only when there is more than one. A null or empty list stops
        // the list and hides it.
        viewModel.getHomepageAdList().observe(this, (ads) -> {
            if (ads != null && !DataUtils.isEmptyList(ads.list)) {
                binding.mainTopMsgList.setData(AdItemView.class, true, ads.list);
                binding.mainTopMsgList.setVisibility(View.VISIBLE);
                //根据条数决定是否启用轮播
                if (ads.list.size() > 1) {
                    binding.mainTopMsgList.startScroll();
                }
            } else {
                binding.mainTopMsgList.destory();
                binding.mainTopMsgList.setVisibility(View.GONE);
            }
        });
    }
}
