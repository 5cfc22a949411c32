/*
 * Runs a one-to-one or group chat screen on top of the NetEase IM MessageFragment. Callers go
 * through start, which passes a logic id and type as extras. initView hands these to the view
 * model, and once a ChatBean arrives the activity sets the title, adds the fragment for the group
 * id (chatType 2) or the IM id, and loads an order strip for the account. onResume reconnects the
 * IM client when needed, and an ImObserverHelper reports login status changes that drive the
 * empty-view hint. The fragment calls back through the listener interfaces for send results, first
 * load and send permission, and onDestroy unregisters the observer and clears the static ImHelper
 * listeners installed in addConversationFragment.
 */
package com.drasavan.guide.business.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.garravex.mobile.action.ActionUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.business.im.viewmodel.NIMChatActivityViewModel;
import com.drasavan.guide.composite.event.TeamDisMissEvent;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.ChatBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityNimchatBinding;
import com.evnevex.im.ImHelper;
import com.evnevex.im.ImMessageHelper;
import com.evnevex.im.ImObserverHelper;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;

public class NIMChatActivity extends BaseActivity implements MessageFragment.OnFragmentInteractionListener, ImObserverHelper.OnUserStatusListener,
        ImObserverHelper.OnUserInfoListener {


    // 对方的逻辑id
    private static final String PARAMS_LOGIC_ID = "params_logic_id";

    // 逻辑id的类型
    private static final String PARAMS_LOGIC_TYPE = "params_logic_type";


    /**
     * Null until target info has arrived, so back handling and activity results check it before
     * use.
     */
    private MessageFragment messageFragment;
    /**
     * Group id or IM id of the open conversation; it stays null until addConversationFragment
     * runs, and firstLoadComplete and checkSensitiveWords test it for emptiness.
     */
    private String sessionId;
    /**
     * Latest target info from the view model; onSendMessageFailed takes a different path while it
     * is still null.
     */
    public ChatBean chatBean;

    private String targetLogicId;

    private int targetLogicType;
    public NIMChatActivityViewModel viewModel;


    /**
     * chatType 2 opens a Team session keyed by groupId; any other value, for example 1, opens a
     * P2P session keyed by imId. The bundle keys are the arguments MessageFragment reads.
     */
    private void addConversationFragment() {
        SessionTypeEnum sessionType;
        if (chatBean.chatType == 2) {
            sessionId = chatBean.groupId;
            sessionType = SessionTypeEnum.Team;
        } else {
            sessionId = chatBean.imId;
            sessionType = SessionTypeEnum.P2P;
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", sessionId);
        bundle.putSerializable("type", sessionType);
        // 10 dp converted to pixels is passed as the fragment's placeholder view height.
        int bottomHeight = UIUtils.dip2px(10);
        bundle.putInt("key_place_view_height", bottomHeight);

        messageFragment = new MessageFragment();
        messageFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversation_container, messageFragment);
        // Does not throw if the activity state is already saved, at the cost of the transaction
        // being dropped on restore.
        transaction.commitAllowingStateLoss();
        //注册自定义的动作
        ImHelper.setHbcCustomMsgClickListener(attach -> {
        });
        // An action with an empty URL is ignored; otherwise the JSON action string is run with
        // this activity as context.
        ImHelper.setHbcActionClickListener((attach, actionName, actionUrl, logisticsId) -> {
            if (!TextUtils.isEmpty(actionUrl)) {
                ActionUtils.doActionOfJson(this, actionUrl);
            }
        });

    }

    private ActivityNimchatBinding binding;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = ActivityNimchatBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.chatToolbar);
        setTitleCenter(binding.chatToolbar);
        // The view model must exist before initView, which observes its target info.
        viewModel = new ViewModelProvider(this).get(NIMChatActivityViewModel.class);

        requestBasicPermission();
        initView();
        setImObservers();
    }

    private void initView() {
        setSupportActionBar(binding.chatToolbar);
        binding.chatToolbar.setNavigationOnClickListener(view -> finish());
        Intent intent = getIntent();
        targetLogicId = intent.getStringExtra(PARAMS_LOGIC_ID);
        // When the extra is missing the type defaults to 2.
        targetLogicType = intent.getIntExtra(PARAMS_LOGIC_TYPE, 2);

        viewModel.getTargetInfo(targetLogicId, targetLogicType, this).observe(this, chatBean -> {
            if (chatBean != null) {
                NIMChatActivity.this.chatBean = chatBean;
                // chatType 0 shows a missing-user-info toast and returns, so neither the
                // conversation fragment nor the order strip is set up.
                if (chatBean.chatType == 0) {
                    ToastUtils.showToast("缺少用户信息");
                    return;
                } else {
                    setTitle(chatBean.name);
                }
                addConversationFragment();
                // The order list is keyed by the account id, not by the session id used for IM.
                requestImOrder(chatBean.accountId);
            }
        });
    }

    /**
     * Called from every onResume; a LOGINED or CONNECTING status is left alone and any other
     * status starts a new connect.
     */
    private void connectNim() {
        StatusCode status = NIMClient.getStatus();
        if (status == StatusCode.LOGINED || status == StatusCode.CONNECTING) {

        } else {
            ImUtils.getInstance().connect();
        }

    }

    /**
     * Links the MPermission request to the two annotated callbacks below, which are chosen by this
     * code.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * All seven permissions are asked for together; the outcome comes back through
     * onRequestPermissionsResult, which MPermission routes to the granted or denied method.
     */
    private void requestBasicPermission() {
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                )
                .request();
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Only the storage permission is checked. When the system will not show a rationale, which
     * after a denial usually means the user chose not to be asked again, an informational dialog
     * is shown; otherwise the dialog button asks for the permissions again.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialogUtils.showAlertDialog(this, true, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_phone1));
        } else {
            AlertDialogUtils.showAlertDialog(this, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_im), getString(R.string.grant_fail_btn), (dialog, which) -> requestBasicPermission());
        }
    }

    /**
     * An empty account id skips the request and leaves the strip as laid out; a null result hides
     * the strip.
     */
    private void requestImOrder(String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            viewModel.getImOrderList(accountId).observe(this, orderListBean -> {
                if (orderListBean != null) {
                    binding.imchatViewpageLayout.updateImOrderView(orderListBean.list);
                } else {
                    binding.imchatViewpageLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    // 用户资料监测
    public ImObserverHelper imObserverHelper;

    /**
     * Registered with true here and with false in onDestroy; this activity receives both the nick
     * and status callbacks.
     */
    private void setImObservers() {
        imObserverHelper = new ImObserverHelper();
        imObserverHelper.setOnUserInfoListener(this);
        imObserverHelper.setOnUserStatusListener(this);
        imObserverHelper.registerUserStatusObservers(true);
    }


    /**
     * Passes results on so the fragment receives answers to pickers it launched through the
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission matches the request code and calls the method annotated for grant or denial.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The fragment gets the first chance to consume back, for example to close an open panel; the
     * activity closes only when it declines or has not been added yet.
     */
    @Override
    public void onBackPressed() {
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Also passed to LoginUtils.kickOut as the page name.
     */
    public String getPageTitle() {
        return "聊天详情";
    }


    @Override
    public void onResume() {
        super.onResume();
        connectNim();
    }

    @Override
    public String checkSensitiveWords(String keyword) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return null;
    }


    @Override
    public boolean isAllowSendGroupMessage() {
        return true;
    }

    @Override
    public boolean isAllowMessage() {
        return true;
    }


    /**
     * Skipped before a session exists; any exception from expanding the input panel is printed and
     * swallowed.
     */
    @Override
    public void firstLoadComplete() {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        try {
            if (messageFragment != null) {
                messageFragment.onInputPanelExpand();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregisters status observers, clears focus and hides the keyboard, then nulls the static
     * ImHelper listeners so they no longer hold lambdas that capture this activity.
     */
    @Override
    public void onDestroy() {
        imObserverHelper.registerUserStatusObservers(false);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            hideInputMethod(currentFocus);
        }
        ImHelper.setHbcCustomMsgClickListener(null);
        ImHelper.setHbcActionClickListener(null);
        super.onDestroy();
    }

    @Override
    public void onPostUserNick(String title) {
        setTitle(title);
    }

    @Override
    public void onSendMessageSuccess() {
        HLog.i("nim send message success!");
    }

    /**
     * The session is worked out again the same way as in addConversationFragment. For a team the
     * lookup is asynchronous: a lookup error shows the generic failure toast, a missing team shows
     * a dialog that posts TeamDisMissEvent and closes the page, and an existing team shows a
     * read-only notice. A P2P session always gets the read-only toast. With no chat info at all,
     * any code except 7101 shows the generic failure toast, and exceptions are printed and
     * swallowed.
     */
    @Override
    public void onSendMessageFailed(final int code, String reason) {
        HLog.i("IM error code:" + code);
        try {
            if (chatBean != null) {
                SessionTypeEnum sessionType;
                if (chatBean.chatType == 2) {
                    sessionId = chatBean.groupId;
                    sessionType = SessionTypeEnum.Team;
                } else {
                    sessionId = chatBean.imId;
                    sessionType = SessionTypeEnum.P2P;
                }
                if (sessionType == SessionTypeEnum.Team) {
                    ImHelper.searchTeam(sessionId, new ImHelper.SearchTeamListener() {
                        @Override
                        public void error() {
                            ToastUtils.showToast(R.string.chat_send_message_failed);
                        }

                        @Override
                        public void exist(boolean exits) {
                            if (!exits) {
                                AlertDialogUtils.showAlertDialog(NIMChatActivity.this
                                        , "当前会话已解散，无法发送消息"
                                        , "好的"
                                        , (dialog, which) -> {
                                            EventBus.getDefault().post(new TeamDisMissEvent());
                                            finish();
                                        });
                            } else {

                                // Only code 802 writes the notice into the conversation as a local
                                // tip message; any other code shows the same text as a toast.
                                if (code == 802) {
                                    ImMessageHelper.sendLocalTipMsg(sessionId, "当前状态无法发送消息，仅支持查看", sessionType);
                                } else {
                                    ToastUtils.showToast("当前状态无法发送消息，仅支持查看");
                                }

                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("当前状态无法发送消息，仅支持查看");
                }


            } else {
                if (code != 7101) {
                    ToastUtils.showToast(R.string.chat_send_message_failed);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A status that will not log in again by itself shows the login hint and calls kickOut.
     * NET_BROKEN, UNLOGIN, CONNECTING and LOGINING each show their own hint, and UNLOGIN also
     * starts a reconnect. Any other status, such as LOGINED, hides the empty view.
     */
    @Override
    public void onPostUserStatus(StatusCode status) {
        if (status.wontAutoLogin()) {
            if (binding.imEmptyview != null) {
                binding.imEmptyview.setVisibility(View.VISIBLE);
                binding.imEmptyview.setText(R.string.chat_empty_login_hint);
                LoginUtils.kickOut(getPageTitle());
            }
        } else {
            if (status == StatusCode.NET_BROKEN) {
                if (binding.imEmptyview != null) {
                    binding.imEmptyview.setVisibility(View.VISIBLE);
                    binding.imEmptyview.setText(R.string.loading_error_network);
                }
            } else if (status == StatusCode.UNLOGIN) {
                ImUtils.getInstance().connect();
                if (binding.imEmptyview != null) {
                    binding.imEmptyview.setVisibility(View.VISIBLE);
                    binding.imEmptyview.setText(R.string.chat_empty_hint);
                }
            } else if (status == StatusCode.CONNECTING) {
                if (binding.imEmptyview != null) {
                    binding.imEmptyview.setVisibility(View.VISIBLE);
                    binding.imEmptyview.setText(R.string.chat_empty_hint2);
                }
            } else if (status == StatusCode.LOGINING) {
                if (binding.imEmptyview != null) {
                    binding.imEmptyview.setVisibility(View.VISIBLE);
                    binding.imEmptyview.setText(R.string.chat_empty_hint);
                }
            } else {
                if (binding.imEmptyview != null) {
                    binding.imEmptyview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 打开聊天页面
     *
     * @param context 从哪个context 打开
     * @param bid     对方的逻辑id
     * @param type    逻辑id的类型
     */
    public static void start(Context context, String bid, int type) {
        // Does nothing, without any message, unless a context is given and both the app user and
        // the IM client are logged in.
        if (context != null && UserLocal.isLogin() && ImUtils.getInstance().isLogined()) {
            Intent intent = new Intent();
            intent.putExtra(PARAMS_LOGIC_ID, bid);
            intent.putExtra(PARAMS_LOGIC_TYPE, type);
            intent.setClass(context, NIMChatActivity.class);
            context.startActivity(intent);
        }
    }


}
