/*
 * Shows the signed-in user's studio page. It has a header with name, city and avatar that shrinks
 * as the app bar collapses, lists of members and cars, and entry points to add or view them. Each
 * time the page resumes or becomes visible, requestStudio loads studio data through
 * StudioViewModel, stores it in studioData and redraws the header, member list and car list from
 * it, while showStudioInitView checks the locally stored audit status. Unless that status is
 * LEVEL_STATUS, an overlay inflated from a ViewStub covers the page with a prompt matching the
 * status; at LEVEL_STATUS a one-time guide pop-up is offered instead. onCreateView must run before
 * the rest, since it creates binding and viewModel.
 */
package com.drasavan.guide.shell.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.img.AgentImage;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.google.android.material.appbar.AppBarLayout;
import com.drasavan.guide.R;
import com.drasavan.guide.business.car.CarListActivity;
import com.drasavan.guide.business.car.CarListAdapter;
import com.drasavan.guide.business.registe.RegisterStatusActivity;
import com.drasavan.guide.business.studio.activity.StudioInviteMemberActivity;
import com.drasavan.guide.business.studio.activity.StudioMemberActivity;
import com.drasavan.guide.business.studio.adapter.StudioMemberAdapter;
import com.drasavan.guide.business.studio.viewmodel.StudioViewModel;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.data.bean.registe.RegisterAuditKt;
import com.drasavan.guide.data.bean.studio.StudioData;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.FragmentShopBinding;

public class ShopFragment extends BaseFragment {

    private FragmentShopBinding binding;
    private StudioViewModel viewModel;
    /**
     * Overlay inflated on demand from studioInitViewStub; cached because a ViewStub inflates only
     * once, and reset in onCreateView when a new binding brings a new stub.
     */
    private View studioInitView;
    /**
     * Guide pop-up inflated from studioGuidePopViewStub the first time it is needed and afterwards
     * only shown or hidden.
     */
    private View studioGuideView;
    /**
     * Last app-bar offset handled by the scroll listener, so repeated callbacks with the same
     * offset skip the layout work.
     */
    private int lastScrollerOffset = 0;
    /**
     * Starts as an empty instance so the list builders and click handlers have an object before
     * the first response replaces it in requestStudio.
     */
    private StudioData studioData = new StudioData();

    /**
     * Builds the car section from studioData. With no cars, the real list and its view-all entry
     * are hidden and a placeholder item in the header is shown instead, its name, seat and status
     * fields drawn as flat gray bars of fixed dp sizes (135x18, 87x12, 42x6) in place of text.
     */
    private void iniStudioCarList() {
        if (DataUtils.isEmptyList(studioData.studioCars)) {
            binding.studioCarList.setVisibility(View.GONE);
            binding.carListEnteraceLayout.setVisibility(View.GONE);
            binding.shopHeader.studioCarItemLayout.setVisibility(View.VISIBLE);
            binding.shopHeader.providerCarlistCarName.setBackgroundColor(0xFFEAEAEA);
            binding.shopHeader.providerCarlistCarName.setWidth(UIUtils.dip2px(135));
            binding.shopHeader.providerCarlistCarName.setHeight(UIUtils.dip2px(18));
            binding.shopHeader.providerCarlistCarSeat.setBackgroundColor(0xFFEAEAEA);
            binding.shopHeader.providerCarlistCarSeat.setWidth(UIUtils.dip2px(87));
            binding.shopHeader.providerCarlistCarSeat.setHeight(UIUtils.dip2px(12));
            binding.shopHeader.providerCarlistCarStatus.setBackgroundColor(0xFFEAEAEA);
            binding.shopHeader.providerCarlistCarStatus.setWidth(UIUtils.dip2px(42));
            binding.shopHeader.providerCarlistCarStatus.setHeight(UIUtils.dip2px(6));
            binding.shopHeader.providerCarlistCarFront.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.studioCarList.setVisibility(View.VISIBLE);
            binding.shopHeader.studioCarItemLayout.setVisibility(View.GONE);

            // The adapter is rebuilt on every call with the current car list; its click callback
            // acts only on cars whose audit status maps to AUDIT_FAILED and ignores taps on all
            // others.
            binding.studioCarList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.studioCarList.setAdapter(new CarListAdapter(studioData.studioCars, false, car -> {
                if (RegisteAudit.Audit.AUDIT_FAILED == RegisteAudit.getAuditStatus(car.auditStatus)) {
                    // Fetches the full car record and, once it arrives, opens the car-info route
                    // in add-only mode, passing the audit remark and the whole car bean.
                    viewModel.getCarDetail(car.studioCarId, this).observe(this, carBean -> {
                        ARouter.getInstance().build("/registe/carinfo").withBoolean("onlyAddCar", true)
                                .withString("auditFailRemark", carBean.getAuditRemark())
                                .withString("pageNameRefer","工作室页").withSerializable("carInfo", carBean).navigation();
                    });
                }
            }));

            // The view-all entry appears only when the total exceeds 2: a total of 5 shows it with
            // 5 in its label, while totals of 1 or 2 hide it.
            if (studioData.studioCarTotal > 2) {
                binding.carListEnteraceLayout.setVisibility(View.VISIBLE);
                binding.carListEnterace.setText("查看全部" + studioData.studioCarTotal + "辆");
            } else {
                binding.carListEnteraceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as iniStudioCarList but without a placeholder; an empty member list hides both
     * the list and its entry.
     */
    private void initStudioMemberList() {
        if (DataUtils.isEmptyList(studioData.studioMembers)) {
            binding.studioMemberList.setVisibility(View.GONE);
            binding.studioMemberEnteraceLayout.setVisibility(View.GONE);
        } else {
            binding.studioMemberList.setVisibility(View.VISIBLE);
            binding.studioMemberList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.studioMemberList.setAdapter(new StudioMemberAdapter(studioData.studioMembers));

            // The threshold here is 3: a total of 4 shows the entry labelled with 4, while a total
            // of 3 hides it.
            if (studioData.studioMemberTotal > 3) {
                binding.studioMemberEnteraceLayout.setVisibility(View.VISIBLE);
                binding.studioMemberEnterace.setText("查看全部" + studioData.studioMemberTotal + "人");
            } else {
                binding.studioMemberEnteraceLayout.setVisibility(View.GONE);
            }
        }
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    /**
     * Loads the studio for the stored user and studio ids. On each delivered result it replaces
     * the field and redraws the header, members and cars in that order. The lambda parameter
     * shadows the field, hence the qualified assignment.
     */
    private void requestStudio() {
        viewModel.getStudioInfo(UserLocal.getUserId(), UserLocal.getStudioId()).observe(this, studioData -> {

            ShopFragment.this.studioData = studioData;

            setStudioInfo();
            initStudioMemberList();
            iniStudioCarList();
        });
    }

    /**
     * Also stores the studio name in UserLocal. The city line gets the locally stored studio
     * number appended only when that number is non-empty, and the avatar is loaded as a circle
     * only when a URL is present, otherwise the current image stays.
     */
    private void setStudioInfo() {
        UserLocal.setStudioname(studioData.studioName);
        binding.studioName.setText(studioData.studioName);

        String cityNo = studioData.cityName;

        String studioNo = UserLocal.getStudioNo();
        if (!TextUtils.isEmpty(studioNo)) {
            cityNo += "   工作室ID："+ studioNo;
        }
        binding.studioCity.setText(cityNo);

        if (!TextUtils.isEmpty(studioData.providerAvatar)) {
            AgentImage.showCircle(binding.studioAvatar, studioData.providerAvatar);
        }
    }

    /**
     * Shows the guide at most once: the flag is saved before the view appears, so leaving the page
     * without dismissing it still keeps the guide from returning.
     */
    private void showStudioGuide() {
        boolean hasShow = CCSharedPre.getIns().getBoolean("studio_guide_page");
        if (hasShow) {
            return;
        }

        CCSharedPre.getIns().saveBoolean("studio_guide_page", true);

        if (studioGuideView == null) {
            studioGuideView = binding.studioGuidePopViewStub.inflate();
        }

        studioGuideView.setVisibility(View.VISIBLE);
        // Tapping the backdrop, the close control or the image itself all hide the pop-up.
        studioGuideView.setOnClickListener(v -> {
            studioGuideView.setVisibility(View.GONE);
        });
        ImageView image = studioGuideView.findViewById(R.id.studio_guide_image);

        // The image spans the screen width at a 375:440 ratio; on a 1080 px wide screen the height
        // is 1080 * 440 / 375 = 1267.2, truncated to 1267.
        image.getLayoutParams().width = UIUtils.getScreenWidth();
        image.getLayoutParams().height = (int)(UIUtils.getScreenWidth() * 440.0f / 375.0f);

        studioGuideView.findViewById(R.id.studio_guide_close).setOnClickListener(view -> studioGuideView.setVisibility(View.GONE));

        image.setOnClickListener(view -> studioGuideView.setVisibility(View.GONE));
    }

    /**
     * Wires the entry buttons once the view exists; each handler first opens its screen or route
     * and then logs a click event for the studio page.
     */
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.studioAddDriverEnterace.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), StudioInviteMemberActivity.class));

            StatisticUtils.onAppClick("工作室", "工作室", "车队司机 - 添加");
        });
        binding.studioAddAssistantEnterace.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), StudioInviteMemberActivity.class);
            // Opens the same invite screen as the driver button but with key_driver set to false,
            // while the driver button passes no extra.
            intent.putExtra("key_driver", false);
            startActivity(intent);

            StatisticUtils.onAppClick("工作室", "工作室", "抢单助手 - 添加");
        });
        binding.studioMemberEnterace.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), StudioMemberActivity.class));

            if (studioData != null) {
                StatisticUtils.onAppClick("工作室", "工作室", "查看全部成员");
            }
        });
        binding.studioAddCarEnterace.setOnClickListener(view -> {
            ARouter.getInstance().build("/registe/carinfo").withBoolean("onlyAddCar", true).withString("pageNameRefer","工作室页").navigation();

            StatisticUtils.onAppClick("工作室", "工作室", "车辆管理 - 添加");
        });
        binding.carListEnterace.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), CarListActivity.class));

            if (studioData != null) {
                StatisticUtils.onAppClick("工作室", "工作室", "查看全部车辆");
            }
        });
        binding.studioHelp.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/activity").withString("url", "https://help.example/p/q/k2yjf5b4").navigation();

            StatisticUtils.onAppClick("工作室", "工作室", "帮助");
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A fresh binding means any previously inflated overlay belongs to the old layout, so the
        // cache is cleared to let showStudioInitView inflate from the new stub.
        binding = FragmentShopBinding.inflate(inflater, container, false);
        studioInitView = null;

        StatisticUtils.onAppPage("工作室", "工作室", "App主页面");

        // Header top margin in pixels at the fully expanded state.
        int studioLogoMarginMax = UIUtils.dip2px(48);

        // verticalOffset runs from 0 when expanded down to minus the total scroll range when
        // collapsed. scrollRadio therefore goes from 1 to 0 as the bar collapses, shrinking the
        // name's left margin from 72 dp to 0 and fading the avatar and city out.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            try {
                if (verticalOffset == lastScrollerOffset) {
                    return;
                }
                int maxScroller = appBarLayout.getTotalScrollRange();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.studioNameLayout.getLayoutParams();
                float scrollRadio = 1.0f - (Math.abs(verticalOffset) / (float)maxScroller);
                layoutParams.leftMargin = (int)(UIUtils.dip2px(72) * scrollRadio);
                HLog.i("scrollRadio:"+scrollRadio + " left margin:" +layoutParams.leftMargin);
                binding.studioNameLayout.setLayoutParams(layoutParams);
                binding.studioAvatar.setAlpha(scrollRadio);
                binding.studioCity.setAlpha(scrollRadio);

                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) binding.studioHeaderLayout.getLayoutParams();
                // Moves the header up in step with the collapse: if 48 dp is 144 px and the range
                // is 300 px, an offset of -150 gives 144 + (int)(-150 * 0.48) = 72, plus 12 dp;
                // the expanded state keeps 144 plus 12 dp.
                layoutParams1.topMargin = studioLogoMarginMax + (int)(verticalOffset * (studioLogoMarginMax / (float)maxScroller)) + UIUtils.dip2px(12);
                binding.studioHeaderLayout.setLayoutParams(layoutParams1);
                lastScrollerOffset = verticalOffset;
            } catch(Exception e) {
                e.printStackTrace();
            }
        });

        // Scoped to this fragment, so the ViewModel is kept across configuration changes for as
        // long as the fragment lives.
        viewModel = new ViewModelProvider(this).get(StudioViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Refreshes the studio data and the audit overlay every time the fragment resumes.
        super.onResume();
        requestStudio();
        showStudioInitView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers may call this before onCreateView, so the refresh runs only once the binding and
        // ViewModel already exist.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && binding != null && viewModel != null) {
            requestStudio();
            showStudioInitView();
        }
    }

    public void showStudioInitView() {
        // The audit status comes from UserLocal, not from the fetched studio data.
        int auditStatus = UserLocal.getAuditStatus();
        // Only LEVEL_STATUS unlocks the page: the overlay, if already inflated, is hidden and the
        // one-time guide is offered.
        if (auditStatus == RegisterAuditKt.LEVEL_STATUS) {
            if (studioInitView != null) {
                studioInitView.setVisibility(View.GONE);
            }
            showStudioGuide();
        } else {
            if (studioInitView == null && binding.studioInitViewStub != null) {
                studioInitView = binding.studioInitViewStub.inflate();
            }

            if (studioInitView != null) {
                // The overlay's own click listener swallows taps so the page beneath cannot be
                // used; only its button reacts, opening the registration-status screen.
                studioInitView.setOnClickListener(view -> HLog.i("屏蔽事件"));

                studioInitView.setEnabled(false);
                TextView title = studioInitView.findViewById(R.id.studio_init_title);
                TextView subTitle = studioInitView.findViewById(R.id.studio_init_sub_title);
                TextView btn = studioInitView.findViewById(R.id.studio_init_btn);

                btn.setOnClickListener(view -> {
                    startActivity(new Intent(getActivity(), RegisterStatusActivity.class));
                });

                // Each known status sets the title, subtitle and button text; a status matching no
                // case leaves the texts and button as they were after inflation or a previous
                // call.
                switch (auditStatus) {
                    case RegisterAuditKt.INIT_STATUS:
                        title.setText("请先提交资料");
                        subTitle.setText("您需要提交资料进行审核，审核通过后系统会自动激活工作室。");
                        btn.setText("去提交");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.NOT_APPROVED_STATUS:
                        title.setText("资料审核未通过");
                        subTitle.setText("请按照审核意见修改");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.AUDIT_ELIMINATION_STATUS:
                        title.setText("请查看资料审核进度");
                        subTitle.setText("请查看审核结果");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.SUBMIT_STATUS:
                        title.setText("请查看资料审核进度");
                        subTitle.setText("如有问题请联系我们");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.UNDER_REVIEW_STATUS:
                        title.setText("请查看资料审核进度");
                        subTitle.setText("如有问题请联系我们");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.APPROVED_STATUS:
                        title.setText("资料审核已通过");
                        subTitle.setText("请查看审核结果");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.PASS_INTERVIEW_STATUS:
                        title.setText("面试已通过");
                        subTitle.setText("请查看面试结果");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                    case RegisterAuditKt.INTERVIEW_ELIMINATION_STATUS:
                        title.setText("面试未通过");
                        subTitle.setText("如有问题请联系我们");
                        btn.setText("去查看");
                        btn.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
}
