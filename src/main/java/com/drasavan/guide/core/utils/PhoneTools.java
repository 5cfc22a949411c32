/*
 * Starts other apps through intents: a market page for a package, the system installer for an APK
 * Uri, and an SMS draft to a number.
 */
package com.drasavan.guide.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.drasavan.guide.base.core.ApplicationBase;

public class PhoneTools {

    /** Opens the app's page in the given market app; shows failMessage when that app is missing. */
    public static void launchAppDetail(String appPackage, String marketPackage, String failMessage) {
        Context context = ApplicationBase.getAppContext();
        // setPackage pins the given market app, so when that app is absent startActivity throws
        // and the toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage))
                .setPackage(marketPackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public static void installAPK(Uri apk) {
        // The application context needs NEW_TASK, and the read grant lets the installer open a
        // content Uri.
        ApplicationBase.getAppContext().startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static void sendMms(Context context, String phone, String text) {
        // sms_body prefills the message text. No NEW_TASK flag is added, so this expects an
        // Activity context.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).putExtra("sms_body", text));
    }
}
