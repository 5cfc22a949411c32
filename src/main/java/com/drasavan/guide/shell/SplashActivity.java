/*
 * Runs the launch sequence. After READ_PHONE_STATE is granted it fetches an access key, then asks
 * for storage permission and loads the SDK config; once storage permission is granted, a version
 * check either opens an update dialog or moves on. Moving on checks the database and, on a first
 * install or a changed stored version, shows four full-screen guide images whose last one
 * advances; otherwise it advances at once. Advancing waits for the router flag, then sends a
 * logged-out user to login, or loads role info and routes to the invitation list, the main screen
 * or a "dlg" deep-link action, finishing the splash. Denied permissions open a settings dialog
 * that retries the same request.
 */
package com.drasavan.guide.shell;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.action.ActionUtils;
import com.garravex.mobile.permission.PermissionUtils;
import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.R;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.composite.utils.ChannelPublish;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.application.MyApplication;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.ErrorListener;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.DbUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.MatcherUtils;
import com.drasavan.guide.core.utils.PermissDialogUtils;
import com.drasavan.guide.core.utils.PhoneTools;
import com.drasavan.guide.core.utils.PushUtils;
import com.drasavan.guide.core.utils.TestUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IBaseService;
import com.drasavan.guide.data.bean.CheckVersionBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.FragmentSplashBinding;
import com.drasavan.guide.shell.viewmodel.SplashViewModel;
import com.evnevex.statistic.AliLogAgent;

import h6.b_2;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplashActivity extends BaseActivity {


    /**
     * The array order is the guide page order; only the last entry gets the click that leaves the
     * guide.
     */
    private static final int[] pics = {R.mipmap.guide_1, R.mipmap.guide_2,
            R.mipmap.guide_3, R.mipmap.guide_4};
    /**
     * Inflated in onCreate before any step that reaches the guide pager.
     */
    private FragmentSplashBinding binding;
    public SplashViewModel splashViewModel;

    // region 版本数据查询

    private void doVersion(CheckVersionBean checkVersionBean) {
        // A null bean, which both error paths of checkVersion pass, or an empty download link
        // means no update is offered, so launch continues directly.
        if (checkVersionBean == null || TextUtils.isEmpty(checkVersionBean.appDownloadLink)) {
            gotoStep();
        } else {
            // The first listener handles choosing to update, the second skipping it.
            DialogUtil.getInstance(this)
                    .showUpdateDialog(
                            checkVersionBean.hasAppUpdate,
                            checkVersionBean.forceUpdate,
                            checkVersionBean.releaseNote,
                            checkVersionBean.appDownloadLink, (dialog, which) -> {
                                //打开googleplay
                                if (ChannelPublish.isGooglePlayPublish()) {
                                    // Google Play builds open the store listing for this package
                                    // instead of downloading the APK.
                                    PhoneTools.launchAppDetail("com.drasavan.guide", "com.android.vending", "您可能没有安装谷歌应用商店");
                                } else {
                                    String[] sets = new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    };
                                    // The APK download starts only when storage permission is
                                    // granted; no denial callback is passed.
                                    PermissionUtils.getPermissions(this, (success, failure) ->
                                                    PushUtils.startDownloadApk(this, checkVersionBean.appDownloadLink)
                                            , sets
                                    );
                                }
                                // The update branch never calls gotoStep, so the launch flow stops
                                // here; only the skip listener continues it.
                                if (null != dialog) {
                                    dialog.dismiss();
                                }
                            }, (dialog, which) -> {
                                if (null != dialog) {
                                    dialog.dismiss();
                                }
                                gotoStep();
                            });
        }

    }

    private void gotoStep() {

        DbUtils.checkDB();
        // The single | evaluates both methods, so both keys are written on every launch; with || a
        // first install would skip isNewVersion and leave the stored version unset until the next
        // launch.
        if (iSFirst() | isNewVersion()) {
            binding.guideViewpage.setVisibility(View.VISIBLE);
            List<View> views = new ArrayList<>();
            // One layout-params instance is shared by all guide images, each filling the pager.
            final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            for (int id : pics) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(mParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundResource(id);
                views.add(imageView);
            }

            // Only the last guide page has a click handler; earlier pages are left by swiping.
            View last_View = views.get(views.size() - 1);
            last_View.setOnClickListener(v -> nextPage());

            AdPageAdapter adapter = new AdPageAdapter(views);
            binding.guideViewpage.setAdapter(adapter);
        } else {
            nextPage();
        }
    }

    private boolean iSFirst() {
        String isFirst = CCSharedPre.getIns().getString("isFirst");
        // The flag is written right after being read, so the result depends only on the value
        // found before this launch and later launches see it set.
        CCSharedPre.getIns().saveString("isFirst", "1");
        return MatcherUtils.isNull(isFirst);
    }

    private boolean isNewVersion() {
        String version = CCSharedPre.getIns().getString("version");
        // Example: a stored "1.6.0" or no stored value returns true and then saves "1.7.0", so the
        // next launch of the same build returns false.
        CCSharedPre.getIns().saveString("version", "1.7.0");
        return !"1.7.0".equals(version);
    }

    private void nextPage() {
        // 等待路由初始化完成
        while (!MyApplication.AROUTER_IS_INIT) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }

        if (UserLocal.isLogin()) {
            requestRoleInfo();
        } else {
            //去登录
            ARouter.getInstance().build("/login/activity").navigation();
            finish();
        }
    }

    private void requestRoleInfo() {
        // Only a non-null user leads anywhere; a null result leaves the splash on screen.
        splashViewModel.getRoleInfo(this).observe(this, userBean -> {
            if (userBean != null) {
                // The user is stored before routing so destination screens can read it.
                UserLocal.setUserBean(userBean);
                Intent intent = getIntent();
                if (null == intent) {
                    routeDestPage(userBean.isHaveInvitation());
                } else {
                    String scheme = intent.getScheme();
                    // Only intents with the "dlg" scheme and a non-empty query are treated as deep
                    // links; everything else routes normally.
                    if (!"dlg".equals(scheme)) {
                        routeDestPage(userBean.isHaveInvitation());
                    } else {
                        Uri uri = intent.getData();
                        if (null == uri || TextUtils.isEmpty(uri.getQuery())) {
                            routeDestPage(userBean.isHaveInvitation());
                        } else {
                            // Example: a link with ?action=... hands that action string to
                            // ActionUtils.doActionOfJson; a query without action falls back to
                            // normal routing.
                            String action = uri.getQueryParameter("action");
                            if (!TextUtils.isEmpty(action)) {
                                //如果是action，跳转到action
                                ActionUtils.doActionOfJson(this, action);
                                HLog.i("dlg deeplink跳转 getQueryParameter action = " + action);
                            } else {
                                // 跳转到目标页面
                                routeDestPage(userBean.isHaveInvitation());
                            }
                        }
                    }
                }
                // Reached after every route taken for a non-null user, so the splash is removed
                // from the back stack.
                finish();
            }
        });
    }

    /**
     * 获取sdk配置
     */
    private void requestSDKConfig() {
        // Sends the app version, the OS release and the device model.
        NetManager.of(IBaseService.class)
                .netSwitch("1.7.0", Build.VERSION.RELEASE, Build.MODEL)
                .compose(Transformer.setDefault(this))
                .subscribe(response -> {
                    // A null response or missing customer block leaves the previously stored
                    // values untouched.
                    if (response == null || response.customer == null) {
                        return;
                    }
                    CCSharedPre.getIns().saveString("cusDomePhone", response.customer.cusDomePhone);
                    CCSharedPre.getIns().saveString("cusOverPhone", response.customer.cusOverPhone);

                    // The three customer IDs are stored as longs, unlike the two phone fields
                    // stored as strings.
                    CCSharedPre.getIns().saveLong("customerId", response.customer.customerId);
                    CCSharedPre.getIns().saveLong("customerRobotId", response.customer.customerRobotId);
                    CCSharedPre.getIns().saveLong("customerFaqGroupId ", response.customer.customerFaqGroupId);
                });
    }

    private void routeDestPage(boolean isNeedGotoInviation) {
        if (isNeedGotoInviation) {
            // Users who need to handle an invitation go to the invitation list, tagged with the
            // splash page as referrer; everyone else goes to the main screen.
            ARouter.getInstance().build("/login/invitationList").withString("pageNameRefer", "splash页").navigation();
        } else {
            ARouter.getInstance().build("/main/activity").navigation();
        }
    }

    // endregion

    public class AdPageAdapter extends PagerAdapter {
        /**
         * Pager positions index directly into this list.
         */
        private final List<View> views;

        public AdPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // A null list reports zero pages.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    public void checkVersion() {

        // Both error callbacks show a toast and pass null to doVersion, so a failed check still
        // continues launch through gotoStep.
        splashViewModel.getCheckVersion(new ErrorListener() {
            @Override
            public void onHttpError(ApiException e) {
                if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(e.getMessage());
                } else {
                    // Fallback text when the exception or its message is missing.
                    ToastUtils.showToast("服务器忙翻了");
                }

                doVersion(null);
            }

            @Override
            public void onServerError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
                doVersion(null);
            }

        }).observe(this, data -> doVersion(data));
    }


    public void getWriteExternalStoragePermission() {
        String[] sets = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // On grant the version check and cached log upload run; on denial the settings dialog's
        // callback calls this method again, so launch does not advance until the permission is
        // granted.
        PermissionUtils.getPermissions(this, (success, failure) -> {
                    checkVersion();
                    AliLogAgent.trackCacheLog();
                }, (success, failure) -> PermissDialogUtils.showSettingDialog(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> SplashActivity.this.getWriteExternalStoragePermission()), sets
        );
    }


    public void initAccessKey() {
        String[] sets = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        // The access key is requested only after READ_PHONE_STATE is granted; denial retries
        // through the settings dialog the same way as storage permission.
        PermissionUtils.getPermissions(this, (success, failure) -> splashViewModel.getAccessKey().observe(this, response -> {
                    // 参数必须的
                    b_2.i(this, "YOUR_APP_ID", "YOUR_APP_KEY");
                    // All three callbacks do the same two steps, so launch continues whichever
                    // outcome is reported.
                    b_2.n(this, new b_2.f_2() {
                        @Override
                        public void onPrivacyAuthorized() {
                            getWriteExternalStoragePermission();
                            requestSDKConfig();
                        }

                        @Override
                        public void onPrivacyIgnore() {
                            getWriteExternalStoragePermission();
                            requestSDKConfig();
                        }

                        @Override
                        public void onPrivacyRefused() {
                            getWriteExternalStoragePermission();
                            requestSDKConfig();
                        }
                    });
                    StatisticUtils.onAppStartSample(false);
                }), (success, failure) ->
                        PermissDialogUtils.showSettingDialog(this, Manifest.permission.READ_PHONE_STATE,
                                () -> SplashActivity.this.initAccessKey()), sets
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        //AccessKey
        initAccessKey();


        // The developer settings entry is shown only in the test environment.
        if (TestUtils.isTestEnv()) {
            findViewById(R.id.env_enterace).setVisibility(View.VISIBLE);
            findViewById(R.id.env_enterace).setOnClickListener(v -> ARouter.getInstance().build("/setting/dev").navigation());
        }
        // The status bar color is fully opaque, with RGB components 0xff, 0xd3, 0x07.
        setStatusBarUpperAPI21(Color.argb(0xff, 0xff, 0xd3, 0x07), false);
    }

    @Override
    public void onDestroy() {
        b_2.b();
        super.onDestroy();
    }

}
