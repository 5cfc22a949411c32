/*
 * Shows the user's studio cars in a paged, pull-to-refresh list and reloads the first page
 * whenever the screen resumes. Pages come from CarListViewModel and are added to carList, the same
 * list object the adapter holds, so it must never be replaced. Tapping a car whose audit failed
 * fetches its details and opens the car entry screen in add-car mode with that car and its audit
 * remark.
 */
package com.drasavan.guide.business.car;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.car.Car;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityCarListBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

public class CarListActivity extends BaseActivity {
    private ActivityCarListBinding binding;
    public CarListViewModel carListViewModel;
    public List<Car> carList = new ArrayList<>();
    public CarListAdapter mAdapter;

    /**
     * Length of each requested page; offsets count cars already loaded.
     */
    public final int pageSize = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.carListTitle);
        setTitleCenter(binding.carListTitle);
        binding.carListTitle.setNavigationOnClickListener(v -> finish());
        carListViewModel = new ViewModelProvider(this).get(CarListViewModel.class);
        initCarList();
    }

    private void initCarList() {
        binding.carList.setRefreshFooter(new RefreshFooter(this));
        binding.carList.setRefreshHeader(new RefreshHeader(this));
        mAdapter = new CarListAdapter(carList, true, car -> {
            // Only cars with a failed audit react to a tap; other statuses do nothing.
            if (RegisteAudit.Audit.AUDIT_FAILED == RegisteAudit.getAuditStatus(car.auditStatus)) {
                carListViewModel.getCarDetail(car.studioCarId, this).observe(this, bean ->
                        ARouter.getInstance().build("/registe/carinfo")
                                .withBoolean("onlyAddCar", true)
                                .withString("auditFailRemark", bean.getAuditRemark())
                                .withString("pageNameRefer", "全部车辆页")
                                .withSerializable("carInfo", bean)
                                .navigation());

            }
        });
        binding.carList.setAdapter(mAdapter);
        binding.carList.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // An empty list has no page to follow; otherwise the next offset is the count
                // already shown, e.g. 10 after the first page.
                if (carList.size() > 0) {
                    loadData(carList.size());
                }
            }
        });
    }

    private void loadData(int offset) {
        carListViewModel.getCarList(UserLocal.getUserId(), UserLocal.getStudioId(), pageSize, offset).observe(this,
                carListEntity -> {
                    // Both spinners stop on every emission, including the null sent when the
                    // request fails.
                    binding.carList.finishRefresh();
                    binding.carList.finishLoadMore();
                    if (carListEntity != null) {
                        // Offset 0 means a refresh, so old rows are dropped before the new page is
                        // added.
                        if (offset == 0) carList.clear();
                        if (!DataUtils.isEmptyList(carListEntity.studioCars))
                            carList.addAll(carListEntity.studioCars);
                        // Loading more is turned off once every car is in, e.g. a total of 23 is
                        // reached on the third page of 10.
                        if (carList.size() >= carListEntity.total)
                            binding.carList.setEnableLoadMore(false);
                        else
                            binding.carList.setEnableLoadMore(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on each return, e.g. after editing a failed car, so the list
        // shows current statuses.
        loadData(0);
    }
}
