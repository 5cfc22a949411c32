/*
 * Shows the signed-in user's pending invitations to join a studio and turns accepting or rejecting
 * them into a login. onCreate injects route arguments, wires a list adapter whose item clicks
 * reach onClickAccept and onClickReject, then loads the invitations. An empty result joins at
 * once. An emptied list either joins or goes to the main page, depending on whether a studio id is
 * stored. Every successful path ends in login, which stores the user, broadcasts a LoginEvent,
 * opens the main page and closes this one. The back-to-login control logs out and returns to the
 * login page instead.
 */
package com.drasavan.guide.business.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.business.login.dialog.AcceptInviteDialog;
import com.drasavan.guide.business.login.viewmodel.InvitationListViewModel;
import com.drasavan.guide.business.login.widget.InvitationItemView;
import com.drasavan.guide.business.login.widget.InvitationSucceedDialog;
import com.drasavan.guide.composite.event.LoginEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.InvitationBean;
import com.drasavan.guide.data.bean.InviteResultBean;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityInvitationListBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/invitationList", name = "邀请列表")
public class InvitationListActivity extends BaseActivity {

    /**
     * Public, so the adapter's rows are reachable outside onCreate. Both handlers edit its data
     * list in place.
     */
    public CCSingleAdpater<InvitationBean> adapter;
    public InvitationListViewModel viewModel;
    private ActivityInvitationListBinding binding;

    @Autowired(desc = "来源页面名称")
    public String pageNameRefer;


    /**
     * The user is stored before the event is posted, so UserLocal already holds this user when the
     * event goes out. finish() then removes this page, so Back does not return here.
     */
    private void login(UserBean userBean) {
        UserLocal.setUserBean(userBean);
        EventBus.getDefault().post(new LoginEvent(userBean));
        ARouter.getInstance().build("/main/activity").navigation();
        finish();
    }


    public void onClickAccept(InvitationBean invitationBean, final int position) {
        // invitationId is turned into a string by concatenation. The error callback and the
        // observed LiveData handle failure and success separately.
        viewModel.invitationAccept(invitationBean.invitationId + "", this, new InvitationErrorCallback() {
            @Override
            public void onError(final int code, final String message) {
                AlertDialogUtils.showAlertDialog(InvitationListActivity.this, message, "好的", (dialog1, which) -> {
                    // Only this error code removes the row. Any other code just shows the message
                    // and dismisses the alert, leaving the list unchanged.
                    if (code == 6000027) {
                        adapter.getDatas().remove(invitationBean);
                        adapter.notifyDataSetChanged();
                        // Removing the last row ends the page the same way a final rejection does.
                        if (adapter.getListCount() == 0) {
                            // An empty stored studio id means the user is not yet in a studio. In
                            // that case join runs and its user is logged in; otherwise the main
                            // page opens directly.
                            if (TextUtils.isEmpty(UserLocal.getStudioId())) {
                                viewModel.join(InvitationListActivity.this).observe(InvitationListActivity.this, userBean -> {
                                    login(userBean);
                                });
                            } else {
                                ARouter.getInstance().build("/main/activity").navigation();
                                finish();
                            }
                        }
                    }
                    dialog1.dismiss();
                });

            }
        }).observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(final UserBean userBean) {
                // A non-empty effectiveDesc list selects AcceptInviteDialog, built from
                // effectiveDesc and desc. Otherwise the simpler success dialog shows the user's
                // success tip. Both dialogs call login only when confirmed.
                if (!DataUtils.isEmptyList(userBean.effectiveDesc)) {
                    InviteResultBean inviteResultBean = new InviteResultBean();
                    inviteResultBean.effectiveDesc = userBean.effectiveDesc;
                    inviteResultBean.desc = userBean.desc;
                    AcceptInviteDialog.newInstance().show(getSupportFragmentManager(), inviteResultBean, () -> login(userBean));
                } else {
                    InvitationSucceedDialog.newInstance(userBean.getSuccessTip()).show(getSupportFragmentManager(), view -> login(userBean));
                }
            }
        });
    }


    public void onClickReject(InvitationBean invitationBean, final int position) {
        viewModel.invitationReject(invitationBean.invitationId + "", this).observe(this, s -> {
            // Ignores a result whose row no longer exists. The row is found by its bean, since an
            // earlier removal shifts the positions.
            if (!adapter.getDatas().remove(invitationBean)) return;
            adapter.notifyDataSetChanged();
            // Once the last invitation is rejected, this picks join-and-login or the main page,
            // using the same studio-id rule as accept.
            if (adapter.getListCount() == 0) {
                if (TextUtils.isEmpty(UserLocal.getStudioId())) {
                    viewModel.join(InvitationListActivity.this).observe(InvitationListActivity.this, userBean -> login(userBean));
                } else {
                    ARouter.getInstance().build("/main/activity").navigation();
                    finish();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = ActivityInvitationListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Scoped to this activity through ViewModelProvider, so the same view model is returned
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(InvitationListViewModel.class);
        adapter = new CCSingleAdpater<>(this, InvitationItemView.class);
        // Each click first runs the activity's handler and then records a click statistic labelled
        // accept or reject.
        adapter.setCcExtListener(new CCListExtraData(new OnItemClickListener() {
            @Override
            public void onClickAccept(InvitationBean invitationBean, int position) {
                InvitationListActivity.this.onClickAccept(invitationBean, position);
                StatisticUtils.onAppClick("受邀页", "邀请加入工作室", "接受");
            }

            @Override
            public void onClickReject(InvitationBean invitationBean, int position) {
                InvitationListActivity.this.onClickReject(invitationBean, position);
                StatisticUtils.onAppClick("受邀页", "邀请加入工作室", "拒绝");
            }
        }));
        binding.cclist.setAdapter(adapter);
        binding.backLoginTv.setOnClickListener(view -> {
            // Navigation waits for the logout LiveData to emit.
            viewModel.logout(this).observe(this, s -> {
                ARouter.getInstance().build("/login/activity").navigation();
                finish();
            });
        });

        // pageNameRefer may be null if the launching intent did not carry it.
        StatisticUtils.onAppPage("受邀页", "邀请加入工作室", pageNameRefer);
        viewModel.invitationList(this).observe(this, invitationBeans -> {
            // For example, three invitations are added to the adapter and reported as
            // hbcInvitedNum "3".
            if (invitationBeans != null && invitationBeans.size() > 0) {
                adapter.addData(invitationBeans);
                HashMap params = new HashMap<>();
                params.put("hbcInvitedNum", invitationBeans.size() + "");
                StatisticUtils.addCustomEventToSen("hbcGappInvited", params);
            } else {
                // No pending invitations: join directly and log in
                viewModel.join(this).observe(this, userBean -> login(userBean));
            }
        });

    }


    /**
     * Row actions carried by CCListExtraData. Each call passes the row's bean and its position.
     */
    public interface OnItemClickListener {
        void onClickAccept(InvitationBean invitationBean, int position);

        void onClickReject(InvitationBean invitationBean, int position);
    }

    /**
     * Passed to invitationAccept so that a failure reports its numeric code and message to the
     * activity.
     */
    public interface InvitationErrorCallback {
        void onError(int code, String message);
    }


    /**
     * Holds the row-action listener in a public field, set only by the constructor.
     */
    public static class CCListExtraData extends CCExtListener {

        public CCListExtraData(OnItemClickListener listener) {
            this.listener = listener;
        }

        public OnItemClickListener listener;


    }


}
