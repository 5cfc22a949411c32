/*
 * Returns a content Uri through FileProvider on API 24 and later, and a plain file Uri on older
 * versions.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {
    //因为 只有在API 24 以上的版本才可以使用 Provider的形式
    public static Uri getProviderUri(Context context, String authority, File contentFile) {
        // throw null raises a NullPointerException when either argument is null.
        if (context == null || contentFile == null) {
            throw null;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), authority, contentFile);
        } else {
            uri = Uri.fromFile(contentFile);
        }
        return uri;
    }
}
