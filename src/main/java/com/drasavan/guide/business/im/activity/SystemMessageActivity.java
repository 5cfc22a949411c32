/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. requestMsg sets a
 * single in-flight flag, records the offset and starts a five-second timer on TimeOutHandler. The
 * view model's live data later delivers a SysMessageVo, which stops the timer, ends both refresh
 * states and clears the flag. Results tagged "pull" are appended, or replace the list when the
 * offset is empty, while other results are inserted at the top. A batch that repeats an id among
 * the first 20 cached messages is dropped unless it is a reload, and after each delivery the first
 * message is reported as read.
 */
package com.drasavan.guide.business.im.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.widget.list.CCList;
import com.drasavan.guide.business.im.adapter.SystemMsgAdapter;
import com.drasavan.guide.business.im.viewmodel.SystemMsgListViewModel;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.SysMessage;
import com.drasavan.guide.data.bean.SysMessageVo;
import com.drasavan.guide.databinding.ActivitySysMsgBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    private ActivitySysMsgBinding binding;

    public SystemMsgListViewModel viewModel;
    /**
     * The adapter is built on this same list, so changes to it are shown after
     * notifyDataSetChanged.
     */
    public List<SysMessage> messageList = new ArrayList<>();
    public SystemMsgAdapter msgAdapter;
    /**
     * Id of the message used as the offset for the last request; empty means a reload from the
     * top.
     */
    public String offset = "";
    /**
     * Static, and replaced on every onCreate; it refers to the activity only through a weak
     * reference.
     */
    public static TimeOutHandler timeOutHandler;

    /**
     * 判断请求的数据与前20条数据重复性
     *
     * @return 有重复则返回true，否则返回false
     */
    private boolean filterData(SysMessageVo sysMessageVo) {
        // An empty cache, a null result or an empty page is never counted as a duplicate, so the
        // first load always gets through.
        if (DataUtils.isEmptyList(messageList) || sysMessageVo == null || DataUtils.isEmptyList(sysMessageVo.messageList)) {
            return false;
        }
        // Each incoming id is compared with cached positions 0 to 19 only; with 25 cached
        // messages, an incoming id equal to the one at index 22 is not a match. Incoming messages
        // with an empty id never match.
        for (SysMessage sysMessage : sysMessageVo.messageList) {
            for (int i = 0; i < messageList.size(); i++) {
                if (i >= 20) {
                    //最多比较messageList中的前20条数据
                    break;
                }
                SysMessage cacheSysMessage = messageList.get(i);
                if (!TextUtils.isEmpty(sysMessage.id) && sysMessage.id.equals(cacheSysMessage.id)) {
                    //判断最新收到的数据和本地保存的前20条数据的ID是否相同
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Set by requestMsg and cleared by a delivery or the timeout; while it is true, further
     * requests return at once.
     */
    private boolean isLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySysMsgBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        // The handler must exist before the first request so that request's timer is armed.
        timeOutHandler = new TimeOutHandler(this);
        initMessageList();
        viewModel = new ViewModelProvider(this).get(SystemMsgListViewModel.class);
        observerMsg();
        requestMsg("", "");
    }

    /**
     * 观察消息返回受的数据
     */
    private void observerMsg() {
        viewModel.getLiveData().observe(this, sysMessageVo -> {
            if (timeOutHandler != null) {
                // Cancels the pending timeout so a late timer cannot show the timeout toast after
                // data has arrived.
                timeOutHandler.removeCallbacksAndMessages(null);
            }
            binding.sysMsgList.finishRefresh();
            binding.sysMsgList.finishLoadMore();
            isLoading = false;

            // A pull with an empty offset is a refresh, which naturally contains the newest
            // messages already cached; without this exemption it would be dropped as a duplicate.
            boolean reload = sysMessageVo != null && "pull".equals(sysMessageVo.dataType) && TextUtils.isEmpty(offset);
            if (!reload && filterData(sysMessageVo)) {
                return;
            }

            if (!DataUtils.isEmptyList(sysMessageVo.messageList)) {
                if ("pull".equals(sysMessageVo.dataType)) {
                    if (TextUtils.isEmpty(offset)) {
                        messageList.clear();
                    }
                    messageList.addAll(sysMessageVo.messageList);
                } else {
                    // Results that are not "pull" go in front of the existing messages.
                    messageList.addAll(0, sysMessageVo.messageList);
                }
                msgAdapter.notifyDataSetChanged();
            }

            if (!DataUtils.isEmptyList(messageList)) {
                // The newest message is reported as read after every delivery, even when the list
                // did not change.
                viewModel.requestHasReadSysMsg(messageList.get(0));
                binding.emptyMsgView.setVisibility(View.GONE);
                binding.sysMsgList.setVisibility(View.VISIBLE);
            } else {
                binding.emptyMsgView.setVisibility(View.VISIBLE);
                binding.emptyMsgView.showEmptyView("暂无系统消息～");
                binding.sysMsgList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 发请求
     *
     * @param offsetMessageId 偏移消息的ID，为空时重新加载
     * @param offsetTimestamp 偏移消息的时间戳
     */
    private void requestMsg(String offsetMessageId, String offsetTimestamp) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Stored before the request so the observer can tell a reload from a page.
        offset = offsetMessageId;
        viewModel.requestSystemMsg(offsetMessageId, offsetTimestamp);
        //开启定时器，超过5秒未请求到数据后做出反应
        if (timeOutHandler != null) {
            // The message what value is 0; handleMessage ignores it and treats any message as a
            // timeout.
            timeOutHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * Ends both indicators and clears the flag so the user can retry; the view model request is
     * not cancelled, so late data still goes through the observer.
     */
    private void requestTimeOut() {
        if (binding.sysMsgList != null) {
            binding.sysMsgList.finishLoadMore();
            binding.sysMsgList.finishRefresh();
            isLoading = false;
            ToastUtils.showToast("请求超时");
        }
    }


    /**
     * Holds the activity weakly, so a pending delayed message does not keep a finished activity
     * reachable; once it has been collected the message does nothing.
     */
    public static class TimeOutHandler extends Handler {
        public WeakReference<SystemMessageActivity> weakReference;

        public TimeOutHandler(SystemMessageActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                weakReference.get().requestTimeOut();
            }
        }
    }

    private void initMessageList() {

        binding.sysMsgList.setEnableLoadMore(true);
        binding.sysMsgList.setEnableRefresh(true);
        binding.sysMsgList.setRefreshHeader(new RefreshHeader(this));
        binding.sysMsgList.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 15 dp on the left and right and 10 dp on the top and bottom of each item, so
                // neighbouring items end up 20 dp apart.
                int widthPx = UIUtils.dip2px(15);
                int heightPx = UIUtils.dip2px(10);
                outRect.set(widthPx, heightPx, widthPx, heightPx);
            }
        });
        binding.sysMsgList.setLoadListener(new CCList.LoadListener() {
            @Override
            public void onLoadMore() {
                if (isLoading) {
                    //正在加载数据时，先直接结束本次上拉
                    binding.sysMsgList.finishLoadMore();
                }
                if (DataUtils.isEmptyList(messageList)) {
                    binding.sysMsgList.finishLoadMore();
                } else {
                    // Uses the id and the timestamp, as a string, of the last cached message as
                    // the paging offset.
                    requestMsg(messageList.get(messageList.size() - 1).id, messageList.get(messageList.size() - 1).timeStamp + "");
                }
            }

            @Override
            public void onRefresh() {
                if (isLoading) {
                    //正在加载数据时，先直接结束本次下拉
                    binding.sysMsgList.finishRefresh();
                }
                // Always uses an empty offset, so the result is treated as a reload that clears
                // the list.
                requestMsg("", "");
            }
        });
        msgAdapter = new SystemMsgAdapter(messageList);
        binding.sysMsgList.setAdapter(msgAdapter);

    }


    @Override
    public void onDestroy() {
        // Stops the view model's work and cancels any pending timeout before the activity goes
        // away.
        if (viewModel != null) {
            viewModel.onDestory();
        }
        timeOutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
