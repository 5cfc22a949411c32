/*
 * Lets the user turn WeChat push on or off and unbind the linked WeChat account. On each resume it
 * fetches the push info through the view model. A non-null result is stored in mWeChatPushBean and
 * rendered by updateBindStatus into the switch, the bound nickname and the notice views. A null
 * result only shows the bind notice. Flipping the switch sends status 1 or 0; a non-null reply's
 * pushStatus is copied into the stored bean, which is then re-rendered. Unbinding sends the stored
 * identity fields with bindingStatus 0 and reloads the status once the view model answers.
 */
package com.drasavan.guide.business.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.R;
import com.drasavan.guide.business.my.viewmodel.WeChatSettingViewModel;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.bean.WeChatPushBean;
import com.drasavan.guide.databinding.ActivityWechatPushSettingBinding;

/**
 * 微信push设置页面
 */
@Route(name = "微信推送设置", path = "/setting/wechat")
public class WeChatPushSettingActivity extends BaseActivity {

    private ActivityWechatPushSettingBinding binding;

    public WeChatSettingViewModel weChatSettingViewModel;
    public WeChatPushBean mWeChatPushBean;

    /**
     * Maps the switch state to a numeric push status: checked sends 1, unchecked sends 0.
     */
    public CompoundButton.OnCheckedChangeListener wxPushCheckListener = (buttonView, isChecked) -> {
        if (isChecked) {
            toggleWeChatPush(1);
        } else {
            toggleWeChatPush(0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWechatPushSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);

        setBindWeChatPush();
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        binding.wxUnbind.setOnClickListener(v -> {
            // The positive button carries the cancel label and only dismisses the dialog; the
            // negative button is the one that performs the unbind.
            new AlertDialog.Builder(this)
                    .setMessage("解绑后你的微信里将不会收到新订单提醒和其他重要信息通知的推送，请问继续吗？")
                    .setPositiveButton(R.string.cancel, null)
                    .setNegativeButton("确定解除", (dialog, which) -> {
                        unBindWeChat();
                    }).show();
        });

        weChatSettingViewModel = new ViewModelProvider(this).get(WeChatSettingViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the bind state is read again each time the screen returns to
        // the foreground.
        loadBindStatus();
    }

    private void loadBindStatus(){
        weChatSettingViewModel.getWechatPushInfo().observe(this, info -> {
            if(info != null){
                mWeChatPushBean = info;
                updateBindStatus();
            }else{
                showBindNoticeView();
            }

        });
    }

    private void setBindWeChatPush() {
        binding.pushWetchatSwitch.setOnCheckedChangeListener(wxPushCheckListener);
    }

    /**
     * 切换微信推送
     */
    private void toggleWeChatPush(final int status){
        weChatSettingViewModel.updateChatInfo( status).observe(this, result -> {
            // Needs a previously loaded bean. If none has arrived yet, or the reply is null, the
            // switch keeps the user's position and nothing is re-rendered.
            if (result != null && mWeChatPushBean != null) {
                mWeChatPushBean.pushStatus = result.pushStatus;
                updateBindStatus();
            }
        });
    }

    private void gotoMarket() {
        // Opens the app store page for the WeChat package. If no app handles market: URIs, the
        // exception is caught and only logged.
        Uri uri = Uri.parse("market://details?id=" +  "com.tencent.mm");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 解除微信绑定，关闭微信通知
    private void unBindWeChat() {
        // Does nothing until bind info has been loaded. The reply's content is ignored; any answer
        // triggers loadBindStatus to refresh the screen.
        if (mWeChatPushBean != null) {
            WeChatPushBean bean = new WeChatPushBean();
            bean.bindingStatus = 0;
            bean.avatar = mWeChatPushBean.avatar;
            bean.openId = mWeChatPushBean.openId;
            bean.providerId = mWeChatPushBean.providerId;
            bean.unionId = mWeChatPushBean.unionId;
            bean.nickName = mWeChatPushBean.nickName;
            weChatSettingViewModel.unBindWeChat(bean).observe(this, data -> {
                loadBindStatus();
            });
        }
    }

    // 更新显示微信绑定状态
    private void updateBindStatus() {
        // 监听必然会执行，此处先移除监听避免陷入死循环
        binding.pushWetchatSwitch.setOnCheckedChangeListener(null);

        // pushStatus 1 means push is on. In that case an empty nickName means no WeChat account is
        // bound, so the unbind button is hidden and the instructions are shown. Any other value
        // shows the switch as off, together with the notice.
        if(mWeChatPushBean.pushStatus == 1){
            binding.pushWetchatSwitch.setChecked(true);
            binding.pushWxBindInfoLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mWeChatPushBean.nickName)) {
                binding.wxUnbind.setVisibility(View.GONE);
                binding.pushWxBindInfo.setText("暂无已绑定的微信号，请按照以下说明在微信端完成司导账号的登录。");
                showBindNoticeView();
            } else {
                binding.wxUnbind.setVisibility(View.VISIBLE);
                binding.pushWxBindInfo.setText("已绑定微信：" + mWeChatPushBean.nickName);
                hideBindNoticeView();
            }
        }else{
            binding.pushWxBindInfoLayout.setVisibility(View.GONE);
            binding.pushWetchatSwitch.setChecked(false);

            showBindNoticeView();
        }
        // 加回监听
        binding.pushWetchatSwitch.setOnCheckedChangeListener(wxPushCheckListener);
    }

    private void showBindNoticeView() {
        binding.pushWxNoticeContent.setVisibility(View.VISIBLE);
        binding.pushWxNoticeTitle.setVisibility(View.VISIBLE);
    }

    private void hideBindNoticeView() {
        binding.pushWxNoticeContent.setVisibility(View.GONE);
        binding.pushWxNoticeTitle.setVisibility(View.GONE);
    }

    private void openLinkBySystem(String link) {
        // Hands the link to whichever app handles a VIEW intent for its URI.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(link);
        intent.setData(uri);
        startActivity(intent);
    }
}
