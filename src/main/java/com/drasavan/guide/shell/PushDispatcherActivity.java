/*
 * A screen with no layout that turns an incoming launch into navigation, then finishes. KEY_FROM
 * picks the path. External launches accept only the "dlg" scheme: the URI query is run as an
 * action when an activity is alive, otherwise the URI goes to SplashActivity. Push launches read a
 * PushMessage, report the click, then run its action, or open login when no user id is stored.
 */
package com.drasavan.guide.shell;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.action.ActionUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.MatcherUtils;
import com.drasavan.guide.core.utils.PushUtils;
import com.drasavan.guide.data.bean.PushMessage;
import com.drasavan.guide.data.UserLocal;

import org.json.JSONObject;

import java.util.HashMap;

public class PushDispatcherActivity extends AppCompatActivity {
    public static final String KEY_FROM = "key_from";
    public static final String EXTRA_DATA = "extra_data";
    public static final int FROM_PUSH = 0; // 从推送发出
    public static final int FROM_EXTERNAL = 1; // 从外部发出

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // With no KEY_FROM extra, the launch is treated as a push.
        int from = intent.getIntExtra(KEY_FROM, FROM_PUSH);
        dispatcherForwardByFrom(from, intent);
    }

    private void dispatcherForwardByFrom(int from, Intent intent) {
        if (from == FROM_EXTERNAL) {
            if (!TextUtils.isEmpty(intent.getScheme()) && intent.getScheme().equals("dlg")) {
                Uri data = intent.getData();
                if (data != null) {
                    // With an activity already alive, the query runs at once as a JSON action.
                    // Otherwise SplashActivity receives the URI so the app starts up first.
                    if (ApplicationBase.hasAliveActivity()) {
                        ActionUtils.doActionOfJson(this, data.getQuery());
                    } else {
                        Intent splashIntent = new Intent(PushDispatcherActivity.this, SplashActivity.class);
                        splashIntent.setData(data);
                        startActivity(splashIntent);
                    }
                    finish();
                } else {
                    finish();
                }
            } else {
                this.finish();
            }
        } else {
            // A push launch without a PushMessage under this key just closes.
            PushMessage entity = (PushMessage) intent.getSerializableExtra("key_push_content");
            if (entity == null) {
                finish();
                return;
            }
            handlePushMessage(entity);
        }


    }

    private void handlePushMessage(PushMessage pushEntity) {
        // The click is reported before the statistics calls.
        PushUtils.pushClickPost(pushEntity.pushId);
        // 埋点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hbcPushId", pushEntity.pushId);
            jsonObject.put("hbcPushToken", PhoneInfo.getDeviceID());
            jsonObject.put("hbcClickTime", System.currentTimeMillis());
            jsonObject.put("hbcPushTitle", pushEntity.title);
            StatisticUtils.eventOfAliLog("hbcClickPush", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 自定义事件统计
        try {
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("pushID", pushEntity.pushId);
            StatisticUtils.addCustomEventToSen("hbcGappPushClick", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no user id, activities are closed through quiteActivity and login opens with
        // NEW_TASK and CLEAR_TOP; the push action is not run.
        if (MatcherUtils.isNull(UserLocal.getUserId())) {
            ApplicationBase.quiteActivity();
            ARouter.getInstance().build("/login/activity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
            finish();
        } else {
            ActionUtils.doActionOfJson(this, pushEntity.action);
            finish();
        }
    }
}
