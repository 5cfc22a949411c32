/*
 * Gives fragments visibility-driven loading and a loading dialog. Once the view exists,
 * loadDataFromVisible runs each time the user-visible hint becomes true. When the hint turns false
 * after a load, stopLoadFromVisible runs. Subclasses override those two hooks.
 */
package com.drasavan.guide.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drasavan.guide.business.base.LoadingDialog;
import com.drasavan.guide.common.widget.LoadingBehavior;

public class BaseFragment extends Fragment implements LoadingBehavior {

    public LoadingDialog loadingDialog;

    public boolean isInit = false;
    public boolean isLoad = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hints set before the view exists are ignored by setUserVisibleHint, so the check is
        // repeated here once the view is ready.
        isInit = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isInit) {
            isCanLoadData();
        }
    }

    /**
     * 可见时加载数据，不可见且已加载过时停止加载
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            loadDataFromVisible();
            // Stays true from the first load on, so each later hide calls the stop hook.
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoadFromVisible();
            }
        }
    }

    public void loadDataFromVisible() {

    }

    public void stopLoadFromVisible() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) return;
        loadingDialog = LoadingDialog.newInstance("拼命加载中 . . .");
        // Uses the child fragment manager so the dialog belongs to this fragment.
        loadingDialog.show(getChildFragmentManager());
    }

    @Override
    public void closeLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) loadingDialog.dismiss();
    }

}
