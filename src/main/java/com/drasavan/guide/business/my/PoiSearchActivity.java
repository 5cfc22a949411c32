/*
 * Lets the user pick a place. It first lists places near the location string passed under
 * KEY_LOCATION. Typing keywords and pressing search switches to a keyword search through the view
 * model, first against the server database. Tapping the adapter's load-more prompt then continues
 * the search against Google, paged with pageToken. Choosing a row opens PoiMapActivity, and that
 * screen's RESULT_OK intent becomes this activity's result before it finishes. poiBeanList is
 * shared with the adapter, so each change to it is followed by notifyDataSetChanged. searchSearch,
 * pageToken and the list size together hold the paging state, and resetData clears all three.
 */
package com.drasavan.guide.business.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.business.my.adapter.PoiListAdapter;
import com.drasavan.guide.business.my.viewmodel.PoiSearchViewModel;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.KeyboardTools;
import com.drasavan.guide.data.bean.PoiBean;
import com.drasavan.guide.databinding.ActivityPoiSearchBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

public class PoiSearchActivity extends BaseActivity implements LoadingBehavior {

    private ActivityPoiSearchBinding binding;
    public PoiSearchViewModel viewModel;
    public List<PoiBean> poiBeanList = new ArrayList<>();
    public String keywords;
    public String location;
    public PoiListAdapter mAdapter;
    /**
     * Source of the next keyword request. Only the adapter's loadMore switches it to
     * SEARCH_FROM_GOOGLE, and resetData sets it back.
     */
    public int searchSearch = SEARCH_FROM_SERVER_DB;
    /**
     * Token read from the last item of the previous Google page. It is sent with every keyword
     * request and set to "" by resetData.
     */
    public String pageToken;
    public static final int SEARCH_FROM_SERVER_DB = 1;
    public static final int SEARCH_FROM_GOOGLE = 2;
    public static final String KEY_LOCATION = "key_location";
    /**
     * The same "key_poi" key that PoiMapActivity reads and writes.
     */
    public static final String KEY_POIBEAN = "key_poi";
    public static final int REQUEST_CODE_MAP_VIEW = 201;

    private void initList() {
        binding.poiList.setRefreshFooter(new RefreshFooter(this));
        binding.poiList.setRefreshHeader(new RefreshHeader(this));
        binding.poiList.setEnableRefresh(true);
        binding.poiList.setEnableLoadMore(true);
        mAdapter = new PoiListAdapter(poiBeanList);
        binding.poiList.setAdapter(mAdapter);
        // loadMore keeps the current keywords and list, switches the source to Google and hides
        // the prompt while the request runs. onSelect hides the keyboard and opens the map screen
        // for that row.
        mAdapter.setLoadMoreListener(new PoiListAdapter.ActionListener() {
            @Override
            public void loadMore() {
                searchSearch = SEARCH_FROM_GOOGLE;
                mAdapter.setShowLoadMoreGoogle(false);
                mAdapter.notifyDataSetChanged();
                searchByKeywords();
            }

            @Override
            public void onSelect(PoiBean poiBean) {
                hideInputMethod(binding.poiSearchView);
                Intent intent = new Intent(PoiSearchActivity.this, PoiMapActivity.class);
                intent.putExtra(KEY_POIBEAN, poiBean);
                startActivityForResult(intent, REQUEST_CODE_MAP_VIEW);
            }
        });

        // The search box text decides the mode for both gestures. Empty text means the nearby
        // list, where load more uses the current list size as the offset. Otherwise a keyword
        // search runs: load more continues in the current source, while refresh re-reads the
        // keywords and resets to the server database.
        binding.poiList.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                if (TextUtils.isEmpty(binding.poiSearchView.getText().toString())) {
                    searchByLocation(poiBeanList.size());
                } else {
                    searchByKeywords();
                }
            }

            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(binding.poiSearchView.getText().toString())) {
                    searchByLocation(0);
                } else {
                    keywords = binding.poiSearchView.getText().toString().trim();
                    mAdapter.setKeyWords(keywords);
                    resetData();
                    searchByKeywords();
                }
            }
        });

    }

    private void initSearchView() {
        // Only the search action key is handled. The adapter receives the keywords even when they
        // are empty. With empty text the method returns false, so the event is not consumed and no
        // request is made.
        binding.poiSearchView.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keywords = binding.poiSearchView.getText().toString().trim();
                if (mAdapter != null) {
                    mAdapter.setKeyWords(keywords);
                }
                if (TextUtils.isEmpty(keywords)) {
                    return false;
                }
                resetData();
                searchByKeywords();
                return true;
            }
            return false;
        });
    }

    /**
     * True when the list holds only the placeholder row that searchByKeywords adds when the server
     * database returned nothing.
     */
    private boolean isOnlyPlaceHolderView() {
        return !DataUtils.isEmptyList(poiBeanList) && poiBeanList.size() == 1 && poiBeanList.get(0).placeHoler;
    }

    /**
     * Load more is re-enabled here because a last Google page turns it off. The list is cleared
     * before the next request, so the offset it passes starts at 0.
     */
    private void resetData() {
        searchSearch = SEARCH_FROM_SERVER_DB;
        pageToken = "";
        binding.poiList.setEnableLoadMore(true);
        if (!DataUtils.isEmptyList(poiBeanList)) {
            poiBeanList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.setShowLoadMoreGoogle(false);
        }
    }

    /**
     * Without keywords, this only stops the refresh and load indicators. Otherwise it sends the
     * current list size as the offset, together with pageToken, the source and the location.
     */
    private void searchByKeywords() {
        if (TextUtils.isEmpty(keywords)) {
            binding.poiList.finishRefresh();
            binding.poiList.finishLoadMore();
            return;
        }
        viewModel.getPoiList(keywords, poiBeanList.size(), pageToken, searchSearch, location).observe(this, bean -> {
            binding.poiList.finishRefresh();
            binding.poiList.finishLoadMore();
            if (!DataUtils.isEmptyList(bean.list)) {
                poiBeanList.addAll(bean.list);
                mAdapter.notifyDataSetChanged();
                // For the server source, total is compared with the rows held. For example, with
                // total 15 and 15 rows loaded the Google prompt appears; with total 40 and 20 rows
                // it stays hidden, and pulling up fetches from offset 20.
                if (searchSearch == SEARCH_FROM_SERVER_DB) {
                    if (bean.total <= poiBeanList.size()) {
                        //已在服务器上将所有地点都返回了，要不要调用谷歌
                        mAdapter.setShowLoadMoreGoogle(true);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.setShowLoadMoreGoogle(false);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // For Google results, the token for the next page comes from the last returned
                    // item. Turning load more off stops further pull-up requests after a short
                    // page, for example one of 7 items.
                    pageToken = bean.list.get(bean.list.size() - 1).nextPageToken;
                    if (searchSearch == SEARCH_FROM_GOOGLE && bean.size < 20) {
                        //size<20说明是最后一页
                        mAdapter.setShowLoadMoreGoogle(false);
                        binding.poiList.setEnableLoadMore(false);
                    }
                }
            } else {
                // An empty Google page ends paging. An empty server result still offers the Google
                // prompt; if there are no rows at all, a placeholder row is added so the list has
                // something to show alongside the prompt.
                if (searchSearch == SEARCH_FROM_GOOGLE) {
                    mAdapter.setShowLoadMoreGoogle(false);
                    binding.poiList.setEnableLoadMore(false);
                } else {
                    if (!DataUtils.isEmptyList(poiBeanList)) {
                        mAdapter.setShowLoadMoreGoogle(true);
                    } else {
                        PoiBean poiBean = new PoiBean();
                        poiBean.placeHoler = true;
                        poiBeanList.add(poiBean);
                        mAdapter.setShowLoadMoreGoogle(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
            togglePoiView();
        });
    }

    /**
     * Runs only when a location string was passed in. A start of 0 clears the list only when new
     * rows arrive, so an empty refresh keeps the old rows. The source state is left unchanged.
     */
    private void searchByLocation(int start) {
        if (!TextUtils.isEmpty(location)) {
            viewModel.getPoiListByLocation(location, start, this).observe(this, bean -> {
                if (!DataUtils.isEmptyList(bean.list)) {
                    if (start == 0) {
                        poiBeanList.clear();
                    }
                    poiBeanList.addAll(bean.list);
                    mAdapter.notifyDataSetChanged();
                }
                binding.poiList.finishRefresh();
                binding.poiList.finishLoadMore();
                togglePoiView();
            });
        }
    }

    /**
     * Passes on the map screen's intent, which carries the chosen place under "key_poi", and
     * closes the keyboard before finishing.
     */
    private void onResultPoi(Intent data) {
        this.setResult(Activity.RESULT_OK, data);
        KeyboardTools.hideKeyboard(binding.poiSearchView);
        finish();
    }

    /**
     * The empty view appears only in Google mode when nothing but the placeholder row is left. In
     * every other case the list is shown.
     */
    private void togglePoiView() {
        if (searchSearch == SEARCH_FROM_GOOGLE) {
            if (isOnlyPlaceHolderView()) {
                binding.emptyPoiView.setVisibility(View.VISIBLE);
                binding.poiList.setVisibility(View.GONE);
            } else {
                binding.emptyPoiView.setVisibility(View.GONE);
                binding.poiList.setVisibility(View.VISIBLE);
            }
        } else {
            binding.emptyPoiView.setVisibility(View.GONE);
            binding.poiList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the map screen closes this screen. Backing out of the map leaves
        // the search open.
        if (requestCode == REQUEST_CODE_MAP_VIEW && resultCode == Activity.RESULT_OK) {
            onResultPoi(data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoiSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        viewModel = new ViewModelProvider(this).get(PoiSearchViewModel.class);

        Intent intent = getIntent();
        if (intent != null) {
            location = intent.getStringExtra(KEY_LOCATION);
        }

        initSearchView();
        initList();
        // Loads the nearby list before any keywords are entered.
        searchByLocation(0);
    }
}
