/*
 * Runs a two-step car entry screen: step 0 shows CarInfoFragment and step 1 CarPhotoFragment, both
 * kept in one container and swapped by hiding and showing. The step fragments report Save and Back
 * through OnClickNextListener, which moves progress forward or back. Save on the last step merges
 * both steps' view models into CarInfoFillinViewModel and submits the car. The routed extras seed
 * that view model in onCreate, and onlyAddCar decides whether an audit call follows the
 * submission. One shared PickPicturesFragment is handed to each step and receives the activity's
 * forwarded results.
 */
package com.drasavan.guide.business.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.R;
import com.drasavan.guide.business.base.PickPicturesFragment;
import com.drasavan.guide.business.registe.info.BaseIdentityFragment;
import com.drasavan.guide.business.registe.info.OnClickNextListener;
import com.drasavan.guide.business.registe.info.car.CarInfoFragment;
import com.drasavan.guide.business.registe.info.car.CarInfoViewModel;
import com.drasavan.guide.business.registe.info.carphoto.CarPhotoFragment;
import com.drasavan.guide.business.registe.info.carphoto.CarPhotoViewModel;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.bean.car.CarBean;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.databinding.ActivityCarinfoFillinBinding;

import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(name = "设置服务车辆页", path = "/registe/carinfo")
public class CarInfoFillinActivity extends BaseActivity implements OnClickNextListener {

    private final static String TAG = CarInfoFillinActivity.class.getSimpleName();
    private ActivityCarinfoFillinBinding binding;

    @Autowired(name = "auditFailRemark", desc = "审核失败原因")
    public String auditFailRemark;

    @Autowired(name = "onlyAddCar", desc = "单独添加车辆入口")
    public boolean onlyAddCar;
    @Autowired(desc = "填写过的车辆信息")
    public CarBean carInfo;
    @Autowired(desc = "来源页面名称")
    public String pageNameRefer;
    public int progress = 0;
    public final int progressSize = 2;
    public Fragment currentFragment;
    public CarInfoFillinViewModel viewModel;
    public PickPicturesFragment pickPicturesFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fields are read below, since it fills carInfo, auditFailRemark,
        // onlyAddCar and pageNameRefer from the intent.
        ARouter.getInstance().inject(this);
        binding = ActivityCarinfoFillinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CarInfoFillinViewModel.class);
        viewModel.getCarInfoLiveData().setValue(carInfo);
        viewModel.getErrorMessageLiveData().setValue(auditFailRemark);
        viewModel.setOnlyAddCar(onlyAddCar);
        // Found in the layout rather than created here; onActivityResult checks it for null before
        // use.
        pickPicturesFragment = (PickPicturesFragment) getSupportFragmentManager().findFragmentById(R.id.pick_pictures_fragment);
        binding.progressView.setTitles("车辆信息", "车辆资质");
        switchFragment(this.progress);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Hardware back steps to the previous page; on step 0 onBack returns false and the key
        // falls through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!onBack(true)) {
                return super.onKeyUp(keyCode, event);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Reuses a fragment already added under this step's tag, so returning to step 0 keeps what was
     * entered there.
     */
    private void switchFragment(int newProgress) {
        progress = newProgress;
        binding.progressView.updateProgress(progress);
        // Tags are the class's simple name plus the step, e.g. CarInfoFillinActivity0 and
        // CarInfoFillinActivity1.
        String tag = TAG + progress;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseIdentityFragment identityFragment = (BaseIdentityFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A step fragment is created only on its first visit; the listener and picture picker are
        // attached then and stay on it when it is later shown again.
        if (identityFragment == null) {
            if (progress == 0) {
                identityFragment = CarInfoFragment.newInstance();
            } else if (progress == 1) {
                identityFragment = CarPhotoFragment.newInstance();
            }
            ft.add(R.id.container_layout, identityFragment, tag);
            identityFragment.setOnClickNextListener(this);
            identityFragment.setPickPicturesFragment(pickPicturesFragment);
        } else {
            ft.show(identityFragment);
        }
        currentFragment = identityFragment;
        // Committed at once so the fragment manager and currentFragment agree before the next
        // switch; state loss is tolerated.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void onSave(BaseIdentityFragment identityFragment) {
        next();
    }

    @Override
    public void onBack(BaseIdentityFragment identityFragment) {
        if (!onBack(false)) {
            finish();
        }
    }

    /**
     * Logs which back button was pressed on which step, then returns false on step 0 (nothing to
     * go back to) or steps back and returns true.
     */
    private boolean onBack(boolean isKeyBack) {
        String name;
        if (isKeyBack) {
            name = "back按钮(安卓物理返回键)";
        } else {
            name = "back按钮(页面返回键)";
        }
        if (progress == 0) {
            StatisticUtils.onAppClick("车辆资料", "车辆信息页", name);
        } else if (progress == 1) {
            StatisticUtils.onAppClick("车辆资料", "车辆资质页", name);
        }
        if (progress == 0) {
            return false;
        } else {
            prev();
            return true;
        }
    }


    /**
     * With progressSize 2, progress 0 advances to the photo step, and progress 1, the last step,
     * submits instead of advancing.
     */
    public void next() {
        if (progress == progressSize - 1) {
            // The car sent is what the two steps hold (their view models are this screen's)
            CarInfoViewModel info = new ViewModelProvider(this).get(CarInfoViewModel.class);
            viewModel.setCarInfo(info.getCarInfo(), info.getCarBrandCombineBean(),
                    new ViewModelProvider(this).get(CarPhotoViewModel.class).getCarInfoLiveData().getValue());
            // The screen closes only after the submission's LiveData emits; when onlyAddCar is set
            // it also waits for submitAuditCar's emission.
            viewModel.submitCarInfo(this).observe(this, (RegisteAudit result) -> {

                if (viewModel.getOnlyAddCar()) {
                    viewModel.submitAuditCar(result, CarInfoFillinActivity.this).observe
                            (CarInfoFillinActivity.this, o -> finish());
                } else {
                    finish();
                }

            });
        } else {
            progress++;
            switchFragment(this.progress);
        }

    }

    /**
     * The guard keeps progress from going below 0.
     */
    public void prev() {
        if (progress <= 0)
            return;

        progress--;
        switchFragment(this.progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from picture requests arrive at the activity and are passed on to the picker
        // fragment.
        if (pickPicturesFragment != null) {
            pickPicturesFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
