/*
 * Lists the user's published content with pull-to-refresh and offset paging, and keeps the title's
 * count and the empty layout in step with publishContentBeanList, which the adapter also reads.
 * Each row can open an action dialog, an edit screen or a video player. Edit opens
 * VideoPublishActivity with the item. Delete asks for confirmation, calls the view model and then
 * removes the row locally. Playback starts only once the item's cover size is known.
 */
package com.drasavan.guide.business.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.business.my.adapter.PublishContentAdapter;
import com.drasavan.guide.business.my.viewmodel.PublishContentListViewModel;
import com.drasavan.guide.common.widget.ChooseDialog;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.LocalVideoBean;
import com.drasavan.guide.data.bean.PublishContentBean;
import com.drasavan.guide.databinding.ActivityPublishContentListBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hosts the published-content list and routes the adapter's row callbacks to the edit, delete and
 * play flows.
 */
public class PublishContentListActivity extends BaseActivity implements LoadingBehavior {

    private ActivityPublishContentListBinding binding;
    public PublishContentListViewModel viewModel;
    public List<PublishContentBean> publishContentBeanList = new ArrayList<>();
    public PublishContentAdapter mAdapter;

    private void initView() {
        binding.publishContentList.setRefreshFooter(new RefreshFooter(this));
        binding.publishContentList.setRefreshHeader(new RefreshHeader(this));
        // Load more asks for the next page from an offset equal to the rows already held; refresh
        // starts again at offset 0.
        binding.publishContentList.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                request(publishContentBeanList.size());
            }

            @Override
            public void onRefresh() {
                request(0);
            }
        });
        mAdapter = new PublishContentAdapter(publishContentBeanList);
        binding.publishContentList.setAdapter(mAdapter);
        // A tap on the status item also goes to the edit screen, the same as the dialog's first
        // item.
        mAdapter.setCallback(new PublishContentAdapter.ActionCallback() {
            @Override
            public void actionClick(PublishContentBean bean) {
                showActionDialog(bean);
            }

            @Override
            public void playVideo(PublishContentBean bean) {
                startPlayVideo(bean);
            }

            @Override
            public void statusClick(PublishContentBean bean) {
                startEditPage(bean);
            }
        });
        binding.publishContentList.autoRefresh();
    }

    /**
     * Replies for offset 0 clear the list before adding, so an empty refresh shows the empty
     * layout. Load more stays enabled while the server total exceeds the rows held: with a total
     * of 25, it is on at 20 rows and off at 25.
     */
    private void request(int start) {
        viewModel.getContents(start).observe(this, bean -> {
            binding.publishContentList.finishRefresh();
            binding.publishContentList.finishLoadMore();
            if (start == 0) {
                publishContentBeanList.clear();
            }
            if (!DataUtils.isEmptyList(bean.list)) {
                publishContentBeanList.addAll(bean.list);
            }
            binding.publishContentList.setEnableLoadMore(bean.total > publishContentBeanList.size());
            mAdapter.notifyDataSetChanged();
            if (DataUtils.isEmptyList(publishContentBeanList)) {
                binding.publishContentList.setVisibility(View.GONE);
                binding.publishEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.publishContentList.setVisibility(View.VISIBLE);
                binding.publishEmptyLayout.setVisibility(View.GONE);
            }
            setTitle("我的发布(" + publishContentBeanList.size() + ")");
        });
    }

    /**
     * Offers two items: the first opens the editor, and the second asks before deleting. The
     * delete action is wired to the dialog's negative button and cancel to its positive one.
     */
    private void showActionDialog(PublishContentBean bean) {
        ChooseDialog dialog = new ChooseDialog(this);
        dialog.setItemTitle("编辑", "删除");
        dialog.setOnClickItemListener(new ChooseDialog.OnClickItemListener() {
            @Override
            public void onClickItem1() {
                startEditPage(bean);
            }

            @Override
            public void onClickItem2() {
                // Skips rows no longer in the list, for example ones already removed by an earlier
                // deletion.
                if (publishContentBeanList.contains(bean)) {
                    new AlertDialog.Builder(PublishContentListActivity.this)
                            .setMessage("要删除此视频吗？")
                            .setNegativeButton("删除", (dialogInterface, i) -> viewModel.deleteContents(bean.experienceID, PublishContentListActivity.this).observe(PublishContentListActivity.this, o -> {
                                // The row is removed only after the view model call reports back,
                                // and then the empty view and the title count are updated the same
                                // way request does.
                                publishContentBeanList.remove(bean);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (publishContentBeanList.size() == 0) {
                                    binding.publishEmptyLayout.setVisibility(View.VISIBLE);
                                    binding.publishContentList.setVisibility(View.GONE);
                                } else {
                                    binding.publishEmptyLayout.setVisibility(View.GONE);
                                    binding.publishContentList.setVisibility(View.VISIBLE);
                                }
                                setTitle("我的发布(" + publishContentBeanList.size() + ")");
                            }))
                            .setPositiveButton("取消", null)
                            .show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Passes the whole item under "key_publish_content" without waiting for a result.
     */
    private void startEditPage(PublishContentBean bean) {
        Intent intent = new Intent(this, VideoPublishActivity.class);
        intent.putExtra("key_publish_content", bean);
        startActivity(intent);
    }

    private void startPlayVideo(PublishContentBean bean) {
        // A zero cover width or height means the video is not ready, so a toast is shown instead.
        // Otherwise the cover size is used as the video size for the player.
        if (bean.videoCoverImageHeight != 0 && bean.videoCoverImageWidth != 0) {
            LocalVideoBean localVideo = new LocalVideoBean();
            localVideo.videoId = bean.videoId;
            localVideo.videoWidth = bean.videoCoverImageWidth;
            localVideo.videoHeight = bean.videoCoverImageHeight;
            localVideo.frontCoverImg = bean.videoCoverImageUrl;
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("key_video_bean", localVideo);
            startActivity(intent);
        } else {
            ToastUtils.showToast("您好，视频正在处理中，请稍后再播放");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPublishContentListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.contentListToolbar);
        setTitleCenter(binding.contentListToolbar);
        setTitle("我的发布");
        binding.contentListToolbar.setNavigationOnClickListener(view -> finish());
        viewModel = new ViewModelProvider(this).get(PublishContentListViewModel.class);
        initView();
        // Loads the first page from offset 0 once the adapter and listeners are in place.
        request(0);
    }
}
