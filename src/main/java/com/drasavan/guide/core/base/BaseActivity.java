/*
 * Supplies shared behaviour for the app's activities: onCreate enables vector resources, tints the
 * status bar, sets the subclass layout if getContentViewId gives one, and installs a global RxJava
 * error handler. The static isActive flag is shared by every activity. onResume and onStop use it
 * with a foreground check to start location updates when the app comes back and stop them when it
 * leaves. A Toolbar title can be replaced by a centered TextView, which setTitle then writes into.
 * A single LoadingDialog per activity is shown and dismissed through the LoadingBehavior methods.
 */
package com.drasavan.guide.core.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.drasavan.guide.R;
import com.drasavan.guide.business.base.LoadingDialog;
import com.drasavan.guide.common.utils.InputMethodUtils;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.base.core.ApplicationBase;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.LocationTools;
import com.evnevex.statistic.UMengAgent;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements LoadingBehavior {

    /**
     * Holds the last dialog created by showLoading; its isAdded state decides whether a new one
     * may be shown.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null until setTitleCenter adds the centered title view; setTitle writes text only once it
     * exists.
     */
    public TextView toolbarTitleView;
    /**
     * Static, so one flag is shared by all activities in the process. It starts false, so the
     * first onResume counts as a return from the background and starts location.
     */
    public static boolean isActive;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Enabled before the layout is inflated below, so vector drawables referenced from
        // resources can load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        // Tints the status bar with the theme colour and asks for dark status bar icons.
        setStatusBarUpperAPI21(getResources().getColor(R.color.hbc_common_theme_color), true);
        // -1 is the default from getContentViewId and means the subclass sets no layout here.
        if (getContentViewId() != -1) {
            setContentView(getContentViewId());
        }

        //绑定全局错误订阅
        RxJavaPlugins.setErrorHandler(throwable -> {
            // RxJavaPlugins keeps one handler for the whole process, so each activity creation
            // replaces it. Only errors from subscribers without onError are passed on, using their
            // cause; any other error reaching this handler is ignored.
            if (throwable instanceof OnErrorNotImplementedException) {
                NetExceptionHandler.handleException(null, throwable.getCause());
            }
        });
    }

    /****
     * 加载布局文件
     */
    @LayoutRes
    public int getContentViewId() {
        // Default sentinel that makes onCreate skip setContentView; subclasses return a layout id
        // to have it set.
        return -1;
    }

    /****
     * 请求数据时需要重写onLoadData()方法来完成一些查询操作
     */
    public void onLoadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        UMengAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UMengAgent.onResume(this);
        // Only the first resume after the app was judged to be in the background starts location;
        // later resumes while isActive is true do nothing extra.
        if (false == isActive) {
            isActive = true;
            LocationTools.getInstance(ApplicationBase.getAppContext()).startLocation();
            HLog.i("程序从后台唤醒");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each activity stop checks the whole app. If no process of this package is foreground,
        // the flag is reset so the next onResume restarts location.
        if (false == isAppOnForeground()) {
            isActive = false;
            HLog.i("程序进入后台");
            LocationTools.getInstance(ApplicationBase.getAppContext()).stopLocation();
        }
    }

    public void setTitle(String title) {
        // Clears the framework title so only the centered view shows text; with no centered view
        // the title just becomes empty.
        super.setTitle("");
        if (toolbarTitleView != null) {
            toolbarTitleView.setText(title);
        }
    }

    public void hideInputMethod(View view) {
        // A null view has no window token, so nothing is done.
        if (view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTitleCenter(Toolbar toolbar) {
        // Returns when a title view was already added, so each activity gets at most one centered
        // title.
        if (toolbar == null || toolbarTitleView != null) {
            return;
        }
        toolbarTitleView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_toolbar_title, null);
        // Copies the toolbar's current title into the new view, then blanks the toolbar's own
        // title so it is not drawn twice.
        toolbarTitleView.setText(toolbar.getTitle());
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        toolbarTitleView.setLayoutParams(lp);
        toolbar.addView(toolbarTitleView);
        toolbar.setTitle("");
    }

    public void setStatusBarUpperAPI21(int color, boolean isDark) {
        try {
            //5.0及以上修改状态栏颜色
            int version = Build.VERSION.SDK_INT;
            // Below Lollipop nothing is changed.
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                //布局延伸到状态栏下，ui会侵入到状态栏上
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //设置状态栏颜色
                getWindow().setStatusBarColor(color);
                //设置状态浅色或者深色
                View decor = this.getWindow().getDecorView();
                // Reads back the flags just set so the changes below keep the fullscreen layout
                // flag.
                int ui = decor.getSystemUiVisibility();
                ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                // 设置6.0以上字体颜色
                if (version >= Build.VERSION_CODES.M) {
                    // On Marshmallow and above, true keeps the light status bar flag, giving dark
                    // icons; false clears it for light icons.
                    if (isDark) {
                        ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//字体暗色
                    } else {
                        ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//字体亮色
                    }
                }
                decor.setSystemUiVisibility(ui);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes away.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }


    @Override
    public void showLoading() {
        // Skips when a dialog is already added, so repeated calls never stack dialogs.
        if (loadingDialog != null && loadingDialog.isAdded()) return;
        loadingDialog = LoadingDialog.newInstance("拼命加载中 . . .");
        loadingDialog.show(getSupportFragmentManager());
    }

    public void showLoading(String message) {
        if (loadingDialog != null && loadingDialog.isAdded()) return;
        loadingDialog = LoadingDialog.newInstance(message);
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void closeLoading() {
        // Dismisses only when the dialog is added; calling with nothing shown does nothing.
        if (loadingDialog != null && loadingDialog.isAdded()) loadingDialog.dismiss();
    }

    /**
     * 当前应用是否处于前台
     */
    private boolean isAppOnForeground() {
        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE);
            String packageName = getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            // A null list, or any exception, yields false, so onStop then treats the app as being
            // in the background.
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Needs this package's process to be marked foreground; a process that is only
                // visible does not count.
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
