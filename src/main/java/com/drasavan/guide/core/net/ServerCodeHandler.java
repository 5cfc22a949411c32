/*
 * Handles non-200 status codes from the server envelope. Four codes trigger session actions
 * directly, and all others go to the ErrorListener as an ApiException. getAk requests a new access
 * key and stores it in UserLocal.
 */
package com.drasavan.guide.core.net;

import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.drasavan.guide.R;
import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.composite.event.ErrorLogoutEvent;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.data.api.IVersionService;
import com.drasavan.guide.data.UserLocal;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一 服务器返回 的返回码处理
 */
public class ServerCodeHandler {

    public static void handleServerCode(int status, String message, ErrorListener errorListener){
        switch (status) {

            // Clears the stored access key before asking for a new one. getAk is asynchronous, so
            // kickOut runs before the new key arrives.
            case 10011:
                UserLocal.setAccessKey(null);
                getAk(null);
                LoginUtils.kickOut("首页");
                break;
            // 10012 and 10013 share the same handling: kick out, then record the server message as
            // the logout type in a custom statistic event.
            case 10012:
                LoginUtils.kickOut("首页");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("hbcGappLogoutType", message);
                StatisticUtils.addCustomEventToSen("hbcGappLogout", params);
                break;
            case 10013:
                LoginUtils.kickOut("首页");
                Map<String, Object> params1 = new HashMap<String, Object>();
                params1.put("hbcGappLogoutType", message);
                StatisticUtils.addCustomEventToSen("hbcGappLogout", params1);
                break;
            // Only posts an event; its subscribers decide what happens next.
            case 10015:
                EventBus.getDefault().post(new ErrorLogoutEvent());
                break;
            default:
                // The listener is not called for the four codes above, so callers get no error
                // callback for them.
                if(errorListener != null){
                    errorListener.onServerError(new ApiException(message, null, status));
                }
                break;
        }
    }

    /**
     * Must list the same codes that handleServerCode treats specially.
     */
    public static boolean isSingleDo(int status) {
        return status == 10011 || status == 10012 || status == 10013 || status==10015;
    }

    /**
     * 获取ak
     */
    public static void getAk(final OnAccessKeyListener listener) {
        // The push registration ID and the OS release each fill two arguments of the request.
        String code = JPushInterface.getRegistrationID(ApplicationBase.getAppContext());
        IVersionService service = NetManager.of(IVersionService.class);

        service.netAccessKey(PhoneInfo.getDeviceID(), "Android", 1,
                Build.VERSION.RELEASE, Build.VERSION.RELEASE,
                Build.MODEL, PhoneInfo.getDeviceBrand(),code, code,
                PhoneInfo.getNet(ApplicationBase.getAppContext()), "com.drasavan.guide" ,
                "1.7.0", ApplicationBase.getAppContext().getResources().getString(R.string.app_name),
                1)
                .enqueue(new CCNetCallback<String>(new CCErrorToast()) {
                    @Override
                    public void onResult(String result) {
                        UserLocal.setAccessKey(result);
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });

    }

    public interface OnAccessKeyListener {
        void onResult(String accessKey);
    }

}
