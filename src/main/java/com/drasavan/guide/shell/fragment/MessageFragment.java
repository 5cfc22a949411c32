/*
 * Shows the recent-contacts list of the message tab and routes taps and long presses to the view
 * model. onCreateView wires the adapter to the shared sessions list and calls load. load asks the
 * view model for the first 50 contacts and replaces the list's contents each time the returned
 * LiveData emits. A tap opens a chat screen or a fixed screen for the row at that position. A long
 * press offers pinning or deleting, and the result triggers load again; the view model is released
 * in onDestroy.
 */
package com.drasavan.guide.shell.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.im.activity.SystemMessageActivity;
import com.drasavan.guide.business.im.activity.UnicornServiceActivity;
import com.drasavan.guide.business.im.adapter.MessageListAdapter;
import com.drasavan.guide.business.im.viewmodel.RecentContactsViewModel;
import com.drasavan.guide.core.base.BaseFragment;
import com.drasavan.guide.data.bean.ChatBean;
import com.drasavan.guide.databinding.FragmentMessageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's message tab: the older chat's recent contacts (first page, with the pinned customer-service and
 * system rows). A tap opens the chat; a long press pins, unpins or deletes it on the server and reloads.
 */
public class MessageFragment extends BaseFragment {

    private RecentContactsViewModel viewModel;
    /**
     * The adapter holds this same list, so load changes it in place and then notifies the adapter;
     * replacing the reference would leave the adapter showing the old rows.
     */
    private final List<ChatBean> sessions = new ArrayList<>();
    private MessageListAdapter adapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMessageBinding binding = FragmentMessageBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(RecentContactsViewModel.class);
        adapter = new MessageListAdapter(sessions, getContext());
        adapter.setOnItemClickListener(this::open);
        adapter.setOnItemLongClickListener(this::edit);
        binding.recentContactListview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recentContactListview.setAdapter(adapter);
        load();
        return binding.getRoot();
    }

    private void load() {
        // Page 0 with 50 rows; a null result leaves the list empty rather than keeping stale rows.
        viewModel.getRecentContacts(0, 50).observe(this, beans -> {
            sessions.clear();
            if (beans != null) sessions.addAll(beans.imList.list);
            adapter.notifyDataSetChanged();
        });
    }

    private void open(int position) {
        ChatBean bean = sessions.get(position);
        // Rows with msgType 99 have no chat target: they open UnicornServiceActivity when
        // sessionType is CUSTOMER and SystemMessageActivity otherwise.
        if (bean.msgType != 99) {
            NIMChatActivity.start(getContext(), viewModel.getTargetImId(bean), viewModel.getTargetType(bean));
        } else {
            startActivity(new Intent(getContext(), bean.sessionType == ChatBean.CUSTOMER ? UnicornServiceActivity.class : SystemMessageActivity.class));
        }
    }

    private void edit(int position) {
        ChatBean bean = sessions.get(position);
        // The msgType 99 rows get no menu, so they cannot be pinned or deleted.
        if (bean.msgType == 99) return;
        String id = viewModel.getTargetImId(bean);
        int type = viewModel.getTargetType(bean);
        // Item 0 toggles pinning by topStatus and item 1 deletes; e.g. with topStatus 1 and which
        // 0, untopChat runs. Any value the call's LiveData emits reloads the list.
        new AlertDialog.Builder(getContext()).setItems(new String[]{bean.topStatus == 1 ? "取消置顶" : "置顶", "删除"}, (d, which) ->
                (which == 1 ? viewModel.deleteContact(id, type) : bean.topStatus == 1 ? viewModel.untopChat(id, type) : viewModel.topChat(id, type))
                        .observe(this, o -> load())).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is set only in onCreateView, so it can still be null if the view was never
        // created.
        if (viewModel != null) viewModel.onDestory();
    }
}
