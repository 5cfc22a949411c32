/*
 * Hosts a single ZWebView page under an optional toolbar and back button, chosen by intent extras,
 * then loads the URL passed under URL_KEY. The page calls back into the activity through the
 * listener installed in setWebViewBack. Through it the page can close this screen, close every web
 * screen and reopen a fresh one without a toolbar, ask for login, set the title, or switch to a
 * transparent toolbar that fades in as the page scrolls. Back presses and lifecycle events are
 * passed on to the web view. The listener is installed before the URL is loaded, so callbacks from
 * the first page already find it.
 */
package com.drasavan.guide.shell;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.R;
import com.drasavan.guide.business.login.activity.LoginActivity;
import com.drasavan.guide.common.widget.ZWebView;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.databinding.ActivityCommonWebBinding;

@Route(path = "/web/activity", name = "H5")
public class CommonWebActivity extends BaseActivity {

    /**
     * Extra keys read in onCreate and initTitle; KEY_TOP is read with a default of true, so a
     * caller must pass false to hide the toolbar, as webFininshAll and MainActivity.publishContent
     * do.
     */
    public static final String KEY_TOP = "key_top";
    public static final String KEY_BOTTOM = "key_bottom";
    public static final String URL_KEY = "url";
    public static final String KEY_TITLE = "key_title";
    /**
     * When non-empty, this extra's value is sent to StatisticUtils.onAppPage both as the page name
     * and as the prefix of its label.
     */
    public static final String KEY_TITLE_MAIDIAN = "key_title_maidian";

    private ActivityCommonWebBinding binding;
    /**
     * Kept as a field because resetTitleEffect checks it again long after onCreate.
     */
    private boolean hasTop;
    private boolean hasBottom;
    private String transferTitle;
    private final boolean browser = false;

    /**
     * File chooser callbacks; cancelSelectPicture answers only one of them with null, preferring
     * the array form when both are set.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCommonWebBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Intent intent = getIntent();
        String url = intent.getStringExtra(URL_KEY);
        hasTop = intent.getBooleanExtra(KEY_TOP, true);
        hasBottom = intent.getBooleanExtra(KEY_BOTTOM, false);
        String titleMaidian = intent.getStringExtra(KEY_TITLE_MAIDIAN);
        if (!TextUtils.isEmpty(titleMaidian)) {
            StatisticUtils.onAppPage(titleMaidian, titleMaidian + "页", "钱包首页");
        }

        // With a toolbar, the web view gets a 60dp top margin so the page starts below it; the
        // text stays empty until initTitle sets it.
        if (hasTop) {
            binding.toolbar.setText("");
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.webBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.hbcwebview.getLayoutParams();
            lp.topMargin = UIUtils.dip2px(60.0F);
            binding.hbcwebview.setLayoutParams(lp);
        } else {
            binding.toolbar.setVisibility(View.GONE);
            binding.webBack.setVisibility(View.GONE);
        }

        // The button steps back through web history with userGoBack instead of closing the
        // activity.
        binding.webBack.setOnClickListener(view1 -> {
            if (view1.getId() == R.id.web_back) {
                if (binding.hbcwebview != null) {
                    binding.hbcwebview.userGoBack();
                }
            }
        });

        if (hasBottom) {
            HLog.i("暂无此需求");
        }

        setWebViewBack();

        // A missing or empty URL leaves the web view without a page.
        if (!TextUtils.isEmpty(url)) {
            gotoUrlStr(url);
        }
    }

    /**
     * An action a page sends through WebAgent, run as the page's javaObj runs it.
     */
    public void doAction(String json) {
        binding.hbcwebview.javaObj.doAction(json);
    }

    /**
     * A null answer ends the page's pending file request with no file picked.
     */
    private void cancelSelectPicture() {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and has one button. That button logs out locally
     * and starts LoginActivity in a new task; this screen is not finished here.
     */
    private void goLogin(String content) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(content).setPositiveButton("去登录", (dialog, which) -> {
            LoginUtils.onLogout();
            Intent intent1 = new Intent(CommonWebActivity.this, LoginActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }).create().show();
    }

    private void gotoUrlStr(String urlStr) {
        HLog.e("url=" + urlStr);
        binding.hbcwebview.loadUrl(urlStr);
    }

    /**
     * The toolbar height is subtracted first, so the fade starts only after that much scrolling.
     * Example: a 150px toolbar at scrollY 200 leaves 50, giving alpha 50 * 2.5 / 255 ≈ 0.49. At
     * scrollY 252 the rest is 102 and alpha reaches 1.0.
     */
    private void setFloatTitleEvent(int changY) {
        try {
            changY -= binding.toolbar.getMeasuredHeight();
            if (changY < 0) {
                binding.toolbar.setAlpha((float) 0);
            } else {
                binding.toolbar.setAlpha((float) changY * 2.5f / 255);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for translucent titles: the toolbar stays visible but fully transparent, and the web
     * view loses its top margin so the page runs under it. The scroll listener then fades the
     * toolbar in. It does nothing when the screen was opened without a toolbar.
     */
    private void resetTitleEffect() {
        if (hasTop) {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.webBack.setVisibility(View.VISIBLE);
            binding.toolbar.setAlpha((float) 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.hbcwebview.getLayoutParams();
            lp.topMargin = 0;
            binding.hbcwebview.setLayoutParams(lp);
            setWebViewOnScrollListener();
        }
    }

    private void setWebViewBack() {
        binding.hbcwebview.setWebViewBackListener(new ZWebView.WebViewBackListenerImpl() {

            // Closes the web activities through ApplicationBase, then, only when a URL is given,
            // opens a new CommonWebActivity for it without a toolbar.
            @Override
            public void webFininshAll(String url) {
                super.webFininshAll(url);
                ApplicationBase.quiteAllWebActivity();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                    intent1.putExtra(KEY_TOP, false);
                    intent1.putExtra(URL_KEY, url);
                    startActivity(intent1);
                }
            }

            @Override
            public void gotoLogin(String countryName, String countryCode, String phone, String message) {
                goLogin(message);
            }

            @Override
            public void webFinish() {
                finish();
            }

            @Override
            public void translucentTitle() {
                super.translucentTitle();
                resetTitleEffect();
            }

            // A title passed in the intent always wins over the title the page reports.
            @Override
            public void initTitle(String title) {
                transferTitle = getIntent().getStringExtra(CommonWebActivity.KEY_TITLE);
                if (!TextUtils.isEmpty(transferTitle)) {
                    binding.toolbar.setText(transferTitle);
                } else {
                    binding.toolbar.setText(title);
                }
            }

            @Override
            public void jsFinish() {
                // runOnUiThread keeps the web view calls on the main thread whichever thread calls
                // jsFinish; the activity finishes only when there is no history left.
                runOnUiThread(() -> {
                    if (binding.hbcwebview.canGoBack()) {
                        binding.hbcwebview.goBack();
                    } else {
                        finish();
                    }
                });
            }
        });


    }

    private void setWebViewOnScrollListener() {
        binding.hbcwebview.setOnScrollChangeCallback((scrollX, scrollY, oldscrollX, oldscrollY) -> {
            // The fade is applied only while the toolbar is shown.
            if (binding.toolbar != null && binding.toolbar.isShown()) {
                setFloatTitleEvent(scrollY);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Web history is used up before the activity itself handles back.
        if (binding.hbcwebview.canGoBack()) {
            binding.hbcwebview.userGoBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs on each return from the stopped state, letting the page know the user came back.
        binding.hbcwebview.loadNotifyBackJs();
    }

    @Override
    public void onResume() {
        // WebView timers are process-wide, so pausing and resuming them here affects every web
        // view in the app.
        super.onResume();
        if (binding.hbcwebview != null) {
            binding.hbcwebview.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.hbcwebview != null) {
            binding.hbcwebview.pauseTimers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and detached from its parent before super.onDestroy.
        if (binding.hbcwebview != null) {
            binding.hbcwebview.destroy();
            ViewGroup parent = (ViewGroup) binding.hbcwebview.getParent();
            binding.hbcwebview.removeAllViews();
            if (parent != null) {
                parent.removeView(binding.hbcwebview);
            }
        }
        super.onDestroy();
    }
}
