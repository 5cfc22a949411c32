/*
 * Shows the score passed in the launch intent and, below it, a paged list of score records fetched
 * through StudioScoreViewModel. onCreate inflates the layout, reads the score, wires the list and
 * then requests the first page. Pull-to-refresh requests offset 0, and load-more requests the
 * number of records already held. Every response goes through the observer in request, which
 * merges the page into guideScoreList, toggles load-more against the reported total and switches
 * between the list and an empty view.
 */
package com.drasavan.guide.business.studio;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.business.studio.adapter.ScoreListAdapter;
import com.drasavan.guide.business.studio.viewmodel.StudioScoreViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.GuideScore;
import com.drasavan.guide.data.bean.GuideScoreList;
import com.drasavan.guide.databinding.ActivityScorelistBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/studio_score/activity")
public class GuideScoreListActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter; request changes it in place and then notifies the
     * adapter, and it is cleared only when a non-empty first page arrives.
     */
    public List<GuideScore> guideScoreList = new ArrayList<>();
    public StudioScoreViewModel viewModel;
    public ScoreListAdapter mAdapter;

    private void initList() {
        binding.scoreListview.setRefreshFooter(new RefreshFooter(this));
        // Gives every row the same top and bottom offset, the value dip2px returns for 6, so
        // neighbouring rows end up twice that far apart.
        binding.scoreListview.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spec = UIUtils.dip2px(6);
                outRect.set(0, spec, 0, spec);
            }
        });
        mAdapter = new ScoreListAdapter(guideScoreList);
        binding.scoreListview.setAdapter(mAdapter);
        binding.scoreListview.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                // Uses the count already loaded as the next offset, e.g. 20 rows held requests
                // offset 20; with nothing loaded yet, load-more does nothing and only a refresh
                // can fetch the first page.
                if (guideScoreList != null && guideScoreList.size() > 0) {
                    request(guideScoreList.size());
                }
            }

            @Override
            public void onRefresh() {
                request(0);
            }
        });
        binding.studioDescrption.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/activity").withString("url", "https://pages.guide.example/p/q/k8o9w0z5").navigation();
        });
        binding.scoreBack.setOnClickListener(v -> finish());
    }

    /**
     * Each call observes the result of its own getScoreList call; offset 0 means a first-page load
     * that replaces the list, and any other value appends to it.
     */
    private void request(int offset) {
        viewModel.getScoreList(offset).observe(this, guideScoreListEntity -> {
            // Both indicators are told to finish before any check on the response, so this also
            // happens for null and empty responses.
            binding.scoreListview.finishLoadMore();
            binding.scoreListview.finishRefresh();
            if (guideScoreListEntity != null && !DataUtils.isEmptyList(guideScoreListEntity.list)) {
                if (offset == 0) {
                    guideScoreList.clear();
                    binding.scoreListview.setEnableLoadMore(true);
                }
                guideScoreList.addAll(guideScoreListEntity.list);
                mAdapter.notifyDataSetChanged();
                // Load-more is switched off once the total is reached, e.g. 40 loaded of 40.
                // A first-page load switches it back on.
                if (guideScoreList.size() >= guideScoreListEntity.total) {
                    binding.scoreListview.setEnableLoadMore(false);
                }
            }
            // A null or empty response leaves earlier rows in place, even on a first-page load, so
            // the empty view shows only when no record has been loaded at all.
            if (DataUtils.isEmptyList(guideScoreList)) {
                binding.emptyScore.setVisibility(View.VISIBLE);
                binding.emptyScore.showEmptyView("您的表现很棒，暂无扣分记录哦～");
                binding.scoreListview.setVisibility(View.GONE);
            } else {
                binding.emptyScore.setVisibility(View.GONE);
                binding.scoreListview.setVisibility(View.VISIBLE);
            }
        });
    }

    private ActivityScorelistBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarUpperAPI21(0xFF283350, false);
        binding = ActivityScorelistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(StudioScoreViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            // The score shown defaults to 0 when the launch intent lacks the extra.
            int value = intent.getIntExtra("params_data", 0);
            binding.scoreValue.setText(String.valueOf(value));
        }
        // initList must run before the first request because the observer in request uses
        // mAdapter, which initList creates.
        initList();
        request(0);
    }
}
