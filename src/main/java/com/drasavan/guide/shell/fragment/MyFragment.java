/*
 * Shows the signed-in user's profile page. onCreateView inflates the binding, gets a ViewModel and
 * observes its user LiveData to fill in the avatar, name, IDs and service score. The observer
 * stores the latest bean and homepage URL in fields that the click handlers read later. Admins get
 * a row of three equal-width entries; the homepage and publish entries appear only when a page URL
 * exists or the release flag is set. Listeners are attached in onActivityCreated, after the
 * binding exists, and becoming visible calls requestMyInfo again.
 */
package com.drasavan.guide.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.business.my.PublishContentListActivity;
import com.drasavan.guide.business.my.dialog.ContactServiceManagerDialog;
import com.drasavan.guide.business.my.viewmodel.MyViewModel;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.GuideServiceItem;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.FragmentMineBinding;

public class MyFragment extends BaseFragment {

    private FragmentMineBinding binding;
    private MyViewModel viewModel;
    /**
     * Latest value pushed by the observer, possibly null; the skill and score handlers check it
     * before use.
     */
    public UserBean userBean;
    /**
     * Copied from each bean so the homepage click handler can open it without the bean.
     */
    private String providerPageUrl;

    private void clickSkillMore() {
        if (userBean == null) {
            ToastUtils.showToast("缺少参数");
            return;
        }
        ARouter.getInstance().build("/skillTag/detail")
                .withSerializable("tagInfo", userBean)
                .navigation();
    }

    public MyFragment() {

    }


    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    /**
     * Each call passes a new Observer to the same LiveData; it needs viewModel and binding set, so
     * it runs only after onCreateView has assigned both.
     */
    private void requestMyInfo() {
        // Observation is tied to this fragment's view lifecycle.
        viewModel.getUserBean().observe(getViewLifecycleOwner(), new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean bean) {
                // Assigned before the null check, so a null update clears the old bean and the
                // click handlers then skip or show the toast.
                userBean = bean;
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getProviderAvatar())) {
                    AgentImage.showCircle(binding.guideAvatar, bean.getProviderAvatar());
                }
                binding.guideName.setText(bean.getProviderName());
                binding.studioNo.setText("工作室ID：" + UserLocal.getStudioNo());
                binding.guideNo.setText("ID：" + bean.getProviderNo());
                binding.studioScore.setText("服务分数：" + bean.studioScore + "分");
                providerPageUrl = bean.providerPageUrl;

                if (UserRole.hasAdmin()) {
                    // Integer division splits the screen width, minus dip2px(24), among three
                    // entries. For example, a width of 1080 and a dip2px value of 72 give 336
                    // each.
                    int width = (UIUtils.getScreenWidth() - UIUtils.dip2px(24.0F)) / 3;
                    // 需要初始化三个按钮的宽度
                    ViewGroup.LayoutParams params = binding.guideWalletEnterace.getLayoutParams();
                    params.width = width;
                    binding.guideWalletEnterace.setLayoutParams(params);
                    // 我的主页
                    binding.guideHomepage.getLayoutParams().width = width;
                    // 我的发布
                    binding.guidePublishEnterace.getLayoutParams().width = width;
                    binding.proivderActionList.setVisibility(View.VISIBLE);
                    // TextUtils.isEmpty treats null and "" alike, so either value hides the
                    // homepage entry.
                    if (TextUtils.isEmpty(bean.providerPageUrl)) {
                        binding.guideHomepage.setVisibility(View.GONE);
                    } else {
                        binding.guideHomepage.setVisibility(View.VISIBLE);
                    }
                    if (UserLocal.isShowReleaseBtn()) {
                        binding.guidePublishEnterace.setVisibility(View.VISIBLE);
                    } else {
                        binding.guidePublishEnterace.setVisibility(View.GONE);
                    }

                } else {
                    binding.proivderActionList.setVisibility(View.GONE);
                }
                setSkillInfo(bean);
            }
        });
    }

    /**
     * A non-null bean always hides the skill container; a null bean leaves its visibility
     * unchanged.
     */
    private void setSkillInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        binding.providerSkillContainer.setVisibility(View.GONE);
    }

    /**
     * Runs after onCreateView, so binding is already non-null when the listeners are attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.guideWalletEnterace.setOnClickListener(v -> {
            ARouter.getInstance().build("/wallet/activity").withString("pageRefer", "我的").navigation();
            StatisticUtils.onAppClick("我的", "我的主页", "钱包");
        });
        binding.guideSettingEnterace.setOnClickListener(v -> {
            ARouter.getInstance().build("/setting/activity").navigation();
            StatisticUtils.onAppClick("我的", "我的主页", "设置");
        });
        binding.guideHomepage.setOnClickListener(v -> {
            // Checked again at click time because providerPageUrl stays null until the first
            // non-null bean arrives.
            if (TextUtils.isEmpty(providerPageUrl)) {
                ToastUtils.showToast("个人地址为空！");
                return;
            }
            StatisticUtils.onAppClick("我的", "我的主页", "我的主页");
            ARouter.getInstance().build("/web/activity").withString("url", providerPageUrl).navigation();
        });
        binding.guidePublishEnterace.setOnClickListener(v -> {
            StatisticUtils.onAppClick("我的", "我的主页", "我的发布");
            Intent intent = new Intent(getActivity(), PublishContentListActivity.class);
            startActivity(intent);
        });
        binding.providerMoreSkill.setOnClickListener(v -> clickSkillMore());
        // Does nothing until a bean has been observed.
        binding.studioScore.setOnClickListener(v -> {
            if (this.userBean != null) {
                ARouter.getInstance().build("/studio_score/activity").withInt("params_data", this.userBean.studioScore).navigation();
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned root itself.
        binding = FragmentMineBinding.inflate(inflater, container, false);
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so it is shared across
        // views recreated for the same fragment instance.
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        requestMyInfo();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped while there is no view, since getViewLifecycleOwner inside requestMyInfo needs
        // one.
        if (isVisibleToUser && getView() != null) {
            requestMyInfo();
        }
    }

    private void showUnAbleServiceTip(GuideServiceItem data) {
        ContactServiceManagerDialog sheetDialog = ContactServiceManagerDialog.newInstance();
        sheetDialog.setGravity(Gravity.CENTER_VERTICAL);
        // Multiplies before dividing, so a screen height of 2400 gives 1600 rather than losing
        // precision.
        sheetDialog.setDialogHeight(UIUtils.getScreenHeight() * 2 / 3);
        sheetDialog.show(getActivity().getSupportFragmentManager(), data.serviceItemManagerName,data.serviceItemManagerWechat);
    }
}
