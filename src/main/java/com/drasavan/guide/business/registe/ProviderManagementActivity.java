/*
 * Runs the provider qualification screen: five rows (basic info, ID card, service ability, car
 * info, car photos), each opening an editing fragment in one shared container. onCreate inflates
 * the views, creates six activity-scoped ViewModels, reads the audit status and calls getData,
 * which either restores the management ViewModel's bean or fetches it; setData then copies each
 * section into its own ViewModel and refreshes every row's status. Fragments call back through
 * OnClickNextListener: onSave closes the editor, stores that section and recomputes statuses,
 * while onBack discards after a confirmation. The apply button is enabled when all checked rows
 * report itemReady, and a submission finishes the activity once its LiveData emits.
 */
package com.drasavan.guide.business.registe;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.drasavan.guide.R;
import com.drasavan.guide.business.base.PickPicturesFragment;
import com.drasavan.guide.business.registe.info.BaseIdentityFragment;
import com.drasavan.guide.business.registe.info.OnClickNextListener;
import com.drasavan.guide.business.registe.info.ability.AbilityViewModel;
import com.drasavan.guide.business.registe.info.ability.IntroducingFragment;
import com.drasavan.guide.business.registe.info.basic.BasicInfoFragment;
import com.drasavan.guide.business.registe.info.basic.BasicViewModel;
import com.drasavan.guide.business.registe.info.car.CarInfoFragment;
import com.drasavan.guide.business.registe.info.car.CarInfoViewModel;
import com.drasavan.guide.business.registe.info.carphoto.CarPhotoFragment;
import com.drasavan.guide.business.registe.info.carphoto.CarPhotoViewModel;
import com.drasavan.guide.business.registe.info.identity.IdentityInfoFragment;
import com.drasavan.guide.business.registe.info.identity.IdentityViewModel;
import com.drasavan.guide.business.registe.viewmodel.RegisteManagementViewModel;
import com.drasavan.guide.common.utils.InputMethodUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.bean.car.RegisterCarCardInfo;
import com.drasavan.guide.data.bean.car.RegisterCarInfo;
import com.drasavan.guide.data.bean.registe.AbilityInfoBean;
import com.drasavan.guide.data.bean.registe.RegisterBasicBean;
import com.drasavan.guide.data.bean.registe.RegisterBasicCardBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityRegisterCenterBinding;

/**
 * 供应商资质信息(身份, 服务能力, 车辆信息)
 */
public class ProviderManagementActivity extends BaseActivity implements OnClickNextListener {
    private static final String TAG = ProviderManagementActivity.class.getSimpleName();
    public ActivityRegisterCenterBinding mBinding;

    /**
     * Replaced in onCreate by the stored status before getData runs. A value of 0 makes getData
     * skip the server request, and the value is also passed to every status computation and to
     * submitAudit.
     */
    private int auditStatus = 1;

    public RegisteManagementViewModel viewModel;
    public BasicViewModel basicViewModel;
    public IdentityViewModel identityViewModel;
    public AbilityViewModel abilityViewModel;
    public CarInfoViewModel carInfoViewModel;
    public CarPhotoViewModel carPhotoViewModel;

    /**
     * Holds the fragment last passed to showFragment; it becomes null after showFragment(-1),
     * which is how callers close the editor.
     */
    public Fragment currentFragment;

    /**
     * 图片选择，拍照Fragment.
     */
    public PickPicturesFragment pickPicturesFragment;

    /**
     * 获取ViewModel中的数据
     */
    private void getData() {
        // When restore() reports true, setData runs from the management ViewModel's bean with no
        // network call; otherwise a request is made, but only when auditStatus is not 0.
        if (viewModel.restore()) {
            setData();
        } else if (auditStatus != 0) {
            // 请求线上的审核数据
            request();
        }
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.providerTitleLayout);
        setTitleCenter(mBinding.providerTitleLayout);

        mBinding.providerTitleLayout.setNavigationOnClickListener(view -> finish());
    }

    private void initView() {
        mBinding.providerApplyBtn.setOnClickListener(view -> submit());

        // 基本信息
        mBinding.registerCenterBaseInfo.setOnClickListener(view -> {
            // Each row ignores clicks once isPass() is true, so an accepted section cannot be
            // reopened for editing.
            if (mBinding.registerCenterBaseInfo.isPass()) {
                return;
            }

            showFragment(0);
        });

        // 身份证
        mBinding.registerCenterIdInfo.setOnClickListener(view -> {
            if (mBinding.registerCenterIdInfo.isPass()) {
                return;
            }

            showFragment(1);
        });

        // 服务能力
        mBinding.registerCenterAbInfo.setOnClickListener(view -> {
            if (mBinding.registerCenterAbInfo.isPass()) {
                return;
            }

            // The ability editor needs the basic info first because its city id comes from the
            // basic section.
            if (viewModel.getRegisteBean().getBasicInfo() == null) {
                ToastUtils.showToast("请先完善基本资料");
                return;
            }

            // Any null along this chain (LiveData value or city id) throws; the exception is only
            // logged and the ability fragment still opens without a city id.
            try {
                abilityViewModel.setCityId(basicViewModel.getBasicLiveData().getValue().getCityId().getFiledOriginValue());
            } catch (Exception e) {
                HLog.e(e.getMessage());
            }

            showFragment(2);
        });

        // 车辆基本信息
        mBinding.registerCenterCarBaseInfo.setOnClickListener(view -> {
            if (mBinding.registerCenterCarBaseInfo.isPass()) {
                return;
            }

            showFragment(3);
        });

        // 车辆照片
        mBinding.registerCenterCarIdInfo.setOnClickListener(view -> {
            if (mBinding.registerCenterCarIdInfo.isPass()) {
                return;
            }

            showFragment(4);
        });

        // 是否有管理权限
        if (UserRole.hasAdmin()) {
            // Car rows are shown only to admins, matching the five-row check in updateAuditStatus.
            mBinding.registerCarInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.registerCarInfoLayout.setVisibility(View.GONE);
        }
    }

    private void initViewModel() {
        // Scoped to this activity through ViewModelProvider(this), so the instances outlive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(RegisteManagementViewModel.class);
        basicViewModel = new ViewModelProvider(this).get(BasicViewModel.class);
        identityViewModel = new ViewModelProvider(this).get(IdentityViewModel.class);
        abilityViewModel = new ViewModelProvider(this).get(AbilityViewModel.class);
        carInfoViewModel = new ViewModelProvider(this).get(CarInfoViewModel.class);
        carPhotoViewModel = new ViewModelProvider(this).get(CarPhotoViewModel.class);
    }

    private boolean isShowFrag() {
        // False both when no editor was opened and when the current one has been hidden.
        return (currentFragment != null && currentFragment.isVisible());
    }

    /**
     * 获取各个信息的审核进度
     */
    private void request() {
        viewModel.getRegisterInfo(UserLocal.getUserId(), this);
        // setData reads viewModel.getRegisteBean() rather than the emitted value, so it runs on
        // each emission of the LiveData.
        viewModel.getLiveData().observe(this, registeBean -> setData());
    }

    /**
     * 设置各个信息的审核数据
     * 基本资质显示
     * 服务能力显示
     */
    private void setData() {
        // Section ViewModels are filled first so the editors see the loaded data; the rows are
        // then refreshed with isSave false, and the apply button state comes last because it
        // depends on those row states.
        basicViewModel.setBean(viewModel.getRegisteBean().getBasicInfo());
        identityViewModel.setIdentityInfo(viewModel.getRegisteBean().getBasicCardInfo());
        abilityViewModel.setAbilityBean(viewModel.getRegisteBean().getAbilityInfo());
        carInfoViewModel.setCarInfo(viewModel.getRegisteBean().getCarInfo());
        carPhotoViewModel.setCarPhoto(viewModel.getRegisteBean().getCarCardInfo());

        updateBasicInfo(false, viewModel.getRegisteBean().getBasicInfo());
        updateIdInfo(false, viewModel.getRegisteBean().getBasicCardInfo());
        updateAbilityInfo(false, viewModel.getRegisteBean().getAbilityInfo());
        updateCarBasicInfo(false, viewModel.getRegisteBean().getCarInfo());
        updateCarIdInfo(false, viewModel.getRegisteBean().getCarCardInfo());

        updateAuditStatus();
    }

    /**
     * 显示审核页面
     */
    private void showFragment(int sequence) {
        // Tags combine TAG with the index, e.g. "ProviderManagementActivity2" for the ability
        // editor, so each section keeps one fragment that is hidden and shown again instead of
        // recreated. With sequence -1 no tag matches and the switch creates nothing, so the
        // transaction only hides the current fragment and currentFragment becomes null.
        String tag = TAG + sequence;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Fragment 为 null, 重新创建之
        BaseIdentityFragment fragment = (BaseIdentityFragment) getSupportFragmentManager().findFragmentByTag(tag);

        // The visible editor is hidden in the same transaction before another is added or shown,
        // so only one occupies the container.
        if (isShowFrag()) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            switch (sequence) {
                case 0:
                    fragment = BasicInfoFragment.newInstance();
                    break;
                case 1:
                    fragment = IdentityInfoFragment.newInstance();
                    break;
                case 2:
                    fragment = IntroducingFragment.newInstance();
                    break;

                case 3:
                    fragment = CarInfoFragment.newInstance();
                    break;

                case 4:
                    fragment = CarPhotoFragment.newInstance();
                    break;

                default:
                    break;
            }

            if (fragment != null) {
                // Listener and picture picker are wired only when a fragment is created; a
                // fragment found by its tag keeps what it got at creation.
                fragment.setOnClickNextListener(this);
                fragment.setPickPicturesFragment(pickPicturesFragment);
                transaction.add(R.id.container_layout, fragment, tag);
            }

        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    /**
     * 提交审核信息数据
     */
    private void submit() {
        // The activity finishes whenever the LiveData returned by submitAudit emits.
        viewModel.submitAudit(auditStatus, this).observe(this, vObject -> finish());
    }

    private void updateAbilityInfo(boolean isSave, AbilityInfoBean abilityInfoBean) {
        // The pair is computed before saving and applied as setStatus(vals[0], vals[1]); the other
        // four update methods follow the same pattern for their own row.
        int[] vals = viewModel.getViewStatusAndNotPassCount(auditStatus, isSave, abilityInfoBean);
        if (isSave) {
            viewModel.save(abilityInfoBean);
        }

        mBinding.registerCenterAbInfo.setStatus(vals[0], vals[1]);
    }

    private void updateAuditStatus() {
        // 判断是否拥有管理权限
        // 是 可查看车辆相关信息（车辆基本信息、车辆照片）
        if (UserRole.hasAdmin()) {
            // Admins must have all five rows ready, including the two car rows.
            if (mBinding.registerCenterBaseInfo.itemReady()
                    && mBinding.registerCenterIdInfo.itemReady()
                    && mBinding.registerCenterAbInfo.itemReady()
                    && mBinding.registerCenterCarBaseInfo.itemReady()
                    && mBinding.registerCenterCarIdInfo.itemReady()) {

                mBinding.providerApplyBtn.setAlpha(1);
                mBinding.providerApplyBtn.setEnabled(true);
            } else {
                // A dimmed, disabled button marks that at least one required row is not ready.
                mBinding.providerApplyBtn.setAlpha(0.6f);
                mBinding.providerApplyBtn.setEnabled(false);
            }
        }
        // 否 不可查看车辆相关信息 只看基本资质和服务能力
        else {
            // Non-admins never see the car rows, so only the basic, ID and ability rows are
            // checked.
            if (mBinding.registerCenterBaseInfo.itemReady()
                    && mBinding.registerCenterIdInfo.itemReady()
                    && mBinding.registerCenterAbInfo.itemReady()) {
                mBinding.providerApplyBtn.setAlpha(1);
                mBinding.providerApplyBtn.setEnabled(true);
            } else {
                mBinding.providerApplyBtn.setAlpha(0.6f);
                mBinding.providerApplyBtn.setEnabled(false);
            }
        }
    }

    private void updateBasicInfo(boolean isSave, RegisterBasicBean basicInfo) {
        int[] vals = viewModel.getViewStatusAndNotPassCount(auditStatus, isSave, basicInfo);
        if (isSave) {
            viewModel.save(basicInfo);
        }

        mBinding.registerCenterBaseInfo.setStatus(vals[0], vals[1]);
    }

    private void updateCarBasicInfo(boolean isSave, RegisterCarInfo carInfo) {
        int[] vals = viewModel.getViewStatusAndNotPassCount(auditStatus, isSave, carInfo);
        if (isSave) {
            viewModel.save(carInfo);
        }

        mBinding.registerCenterCarBaseInfo.setStatus(vals[0], vals[1]);
    }

    private void updateCarIdInfo(boolean isSave, RegisterCarCardInfo carCardInfo) {
        int[] vals = viewModel.getViewStatusAndNotPassCount(auditStatus, isSave, carCardInfo);
        if (isSave) {
            viewModel.save(carCardInfo);
        }

        mBinding.registerCenterCarIdInfo.setStatus(vals[0], vals[1]);
    }

    private void updateIdInfo(boolean isSave, RegisterBasicCardBean basicCardInfo) {
        int[] vals = viewModel.getViewStatusAndNotPassCount(auditStatus, isSave, basicCardInfo);
        if (isSave) {
            viewModel.save(basicCardInfo);
        }

        mBinding.registerCenterIdInfo.setStatus(vals[0], vals[1]);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the window goes away, covering the toolbar, submit and
        // system paths alike.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picker fragment receives camera or gallery results; it is null
        // if the layout has no fragment with that id.
        if (pickPicturesFragment != null) {
            pickPicturesFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack(BaseIdentityFragment fragment) {
        // The negative "退出" button discards edits: it closes the editor, and getData then
        // reapplies the stored data to the section ViewModels through setData when it restores or
        // fetches. "继续" has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("确认退出？")
                .setNegativeButton("退出", (dialog, which) -> {
                    InputMethodUtils.hideSoftInput(this);
                    showFragment(-1);
                    getData();
                })
                .setPositiveButton("继续", null)
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRegisterCenterBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        initToolbar();
        initViewModel();
        initView();
        // Looked up after initView and before any row can be clicked, so each editor created by
        // showFragment receives it.
        pickPicturesFragment = (PickPicturesFragment)
                getSupportFragmentManager().findFragmentById(R.id.pick_pictures_fragment);

        // Read before getData because the restore-or-request decision depends on it.
        auditStatus = UserLocal.getAuditStatus();

        getData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With an editor visible, the back key closes it and reloads the data like the exit button
        // of onBack, but without the dialog; otherwise the normal back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowFrag()) {
            showFragment(-1);
            getData();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the button state each time the screen returns to the foreground.
        updateAuditStatus();
    }

    @Override
    public void onSave(BaseIdentityFragment fragment) {
        InputMethodUtils.hideSoftInput(this);
        // The editor is closed first; the fragment's type then selects which section ViewModel's
        // current value is saved and which row is updated.
        showFragment(-1);
        if (fragment instanceof BasicInfoFragment) {
            // 基本信息
            updateBasicInfo(true, basicViewModel.getBasicLiveData().getValue());
        } else if (fragment instanceof IdentityInfoFragment) {
            // 身份信息
            updateIdInfo(true, identityViewModel.getIdentityBean());
        } else if (fragment instanceof IntroducingFragment) {
            // 服务能力
            updateAbilityInfo(true, abilityViewModel.getIdentityLiveData().getValue());
        } else if (fragment instanceof CarInfoFragment) {
            // 车辆信息
            updateCarBasicInfo(true, carInfoViewModel.getCarInfoLiveData().getValue());
        } else if (fragment instanceof CarPhotoFragment) {
            // 车辆照片
            updateCarIdInfo(true, carPhotoViewModel.getCarInfoLiveData().getValue());
        }

        // getData reloads the sections and row statuses from the management ViewModel, and the
        // button state is then refreshed once more.
        getData();
        updateAuditStatus();
    }
}
