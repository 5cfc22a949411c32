/*
 * Turns a File into a Uri another app can open: a content Uri from FileProvider on Android 7.0 and
 * later, and a file Uri below that.
 */
package com.drasavan.guide.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * @Description Android 7.0+ 文件权限工具类
 */
public class FileProviderUtils {

    /**
     * 将File转为Uri
     *
     * @param context   上下文
     * @param authority 必须与AndroidManifest.xml中provider的authorities一致
     * @return URI
     */
    public static Uri getProviderUri(Context context, String authority, File file) {
        // A null context or file throws before the version check, on every API level.
        if(context == null || file == null){
            throw new NullPointerException();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // authority must match a provider declared in the manifest, and the file must lie
                // under one of that provider's configured paths, or getUriForFile throws
                // IllegalArgumentException; below API 24 authority is unused.
                return FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
            } else {
                return Uri.fromFile(file);
            }
        }
    }
}
