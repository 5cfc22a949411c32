/*
 * Lists the members of the current user's studio in pages of 20, fetched through
 * StudioMemberListViewModel with the stored user and studio ids. onCreate sets up the toolbar and
 * the list but loads nothing. onResume loads the first page, so the list is reloaded each time the
 * screen comes back to the front. Refresh requests offset 0, load-more requests the number of
 * members already held, and the observer in loadData merges each page into memberList.
 */
package com.drasavan.guide.business.studio.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.business.studio.adapter.StudioMemberAdapter;
import com.drasavan.guide.business.studio.viewmodel.StudioMemberListViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.studio.StudioMember;
import com.drasavan.guide.data.bean.studio.StudioMemberListEntity;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityStudioMemberlistBinding;

import java.util.ArrayList;
import java.util.List;

public class StudioMemberActivity extends BaseActivity {
    public StudioMemberAdapter mAdapter;
    /**
     * Sent as the page size with each request and also used to decide when load-more stops.
     */
    private final int pageSize = 20;
    /**
     * Shared with the adapter and changed in place, with each change followed by
     * notifyDataSetChanged.
     */
    public List<StudioMember> memberList = new ArrayList<>();
    private ActivityStudioMemberlistBinding binding;
    public StudioMemberListViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudioMemberlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.studioMemberListTitle);
        setTitleCenter(binding.studioMemberListTitle);
        binding.studioMemberListTitle.setNavigationOnClickListener(v -> finish());
        viewModel = new ViewModelProvider(this).get(StudioMemberListViewModel.class);
        initMemberList();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }

    private void initMemberList() {

        binding.studioMemberList.setRefreshFooter(new RefreshFooter(this));
        binding.studioMemberList.setRefreshHeader(new RefreshHeader(this));
        mAdapter = new StudioMemberAdapter(memberList);
        binding.studioMemberList.setAdapter(mAdapter);
        binding.studioMemberList.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                // The held count is the next offset, e.g. 40 members loaded asks for start 40;
                // with nothing loaded, load-more is ignored.
                if (memberList.size() > 0) {
                    loadData(memberList.size());
                }
            }

            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
    }

    /**
     * A start of 0 replaces the list on a non-empty response; any other value appends the page to
     * it.
     */
    private void loadData(int start) {
        String userId = UserLocal.getUserId();
        String studioId = UserLocal.getStudioId();
        viewModel.getStudioMembers(userId,studioId,pageSize, start).observe(this, studioMemberListEntity -> {
            binding.studioMemberList.finishLoadMore();
            binding.studioMemberList.finishRefresh();
            // A null or empty page returns early, so the load-more state stays unchanged; an empty
            // first page empties the list.
            if (studioMemberListEntity == null || DataUtils.isEmptyList(studioMemberListEntity.studioMembers)) {
                if (studioMemberListEntity != null && start == 0) {
                    memberList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }
            if (start == 0) {
                memberList.clear();
            }
            memberList.addAll(studioMemberListEntity.studioMembers);
            mAdapter.notifyDataSetChanged();
            // Load-more stops once the total is reached or the whole list is shorter than a page,
            // e.g. a first page of 12 members; with 40 of 50 loaded it stays on.
            if (memberList.size() >= studioMemberListEntity.total || memberList.size() < pageSize) {
                binding.studioMemberList.setEnableLoadMore(false);
            }
        });
    }
}
