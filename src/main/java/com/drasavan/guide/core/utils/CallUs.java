/*
 * Offers ways to reach customer service. A chooser's items open the in-app service chat or a
 * confirmed call to a stored service number, and direct entries open the chat (optionally with
 * product details) or dial a given number. Calls use ACTION_DIAL, which opens the dialer with the
 * number filled in rather than placing the call. Failures are logged through HLog instead of being
 * thrown.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.R;
import com.qiyukf.unicorn.api.ProductDetail;

public class CallUs {

    private static CallUs callUs;

    private CallUs() {
    }

    /**
     * synchronized makes the lazy creation one thread at a time, so concurrent first calls share
     * one instance.
     */
    public synchronized static CallUs getInstance() {
        if (callUs == null) {
            callUs = new CallUs();
        }
        return callUs;
    }

    public void callPhone(final Context context) {

        // A null context shows nothing.
        if (context == null) return;

        // The tapped item's index in R.array.call_us picks the action in callHbc, so the array's
        // order must match cases 0 and 1.
        new AlertDialog.Builder(context)
                .setItems(R.array.call_us, (dialog, which) -> {
                    callHbc(context, which, "");
                    Log.i("kf", "call open oncreate");
                }).show();
    }

    /**
     * which 为 0 打开在线客服，为 1 拨打客服电话
     */
    private void callHbc(final Context context, int which, String msg) {
        try {
            // Indexes other than 0 and 1 do nothing.
            switch (which) {
                case 0:
                    try {
                        UnicornUtils.routeServicePage(context);
                    } catch (Exception e) {
                        HLog.e(e.getMessage());
                    }
                    break;
                case 1:
                    try {

                        // The number comes from the cusOverPhone entry in CCSharedPre, falling
                        // back to a built-in default when empty.
                        String phoneNum = CCSharedPre.getIns().getString("cusOverPhone");
                        if (TextUtils.isEmpty(phoneNum)) {
                            phoneNum = "+860000000000";
                        }

                        new AlertDialog.Builder(context)
                                .setTitle("确定呼叫" + phoneNum)
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", (dialogInterface, i) -> {
                                    // The number is read again when the user confirms. A value
                                    // stored after the dialog opened is the one dialed, even
                                    // though the title showed the older one.
                                    String phoneNumTemp = CCSharedPre.getIns().getString("cusOverPhone");
                                    if (TextUtils.isEmpty(phoneNumTemp)) {
                                        phoneNumTemp = "+860000000000";
                                    }

                                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumTemp)));
                                }).show();

                    } catch (Exception e) {
                        HLog.e(e.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {
            HLog.e(e.getMessage());
        }
    }


    /**
     * 打开带商品信息的客服聊天界面
     */
    public void openChatDetailHasProductDetailExtra(Context context, ProductDetail prodDetail) {

        UnicornUtils.routeServicePage(context, prodDetail);

    }

    public void openServiceLine(Context context) {

        UnicornUtils.routeServicePage(context);

    }


    /**
     * The caller's number is shown in the title and dialed only after the user taps 是 (yes); 否
     * (no) just closes the dialog.
     */
    public void callPhone(final Context context, final String phoneNum) {
        try {

            new AlertDialog.Builder(context)
                    .setTitle("确定呼叫" + phoneNum)
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", (dialogInterface, i) -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)))).show();

        } catch (Exception e) {
            HLog.e(e.getMessage());
        }
    }

    /**
     * Opens the dialer straight away, with no confirmation.
     */
    public void callPhoneOnly(final Context context, final String phoneNum) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));


        } catch (Exception e) {
            HLog.e(e.getMessage());
        }
    }

}
