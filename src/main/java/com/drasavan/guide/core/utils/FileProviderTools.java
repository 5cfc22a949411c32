/*
 * Builds a shareable Uri for a file from the application context, with the authority formed as the
 * package name plus ".fileprovider".
 */
package com.drasavan.guide.core.utils;

import android.net.Uri;

import com.drasavan.guide.base.core.ApplicationBase;

import java.io.File;

/**
 * Provider support lib 通用工具
 */
public class FileProviderTools {
    /**
     * Must match the provider authority declared for the app; package a.b gives a.b.fileprovider.
     */
    private final static String PROVIDER_AUTHORITY = ".fileprovider";

    private FileProviderTools() {
    }

    /**
     * 使用 Provider 的形式获取文件 Uri
     */
    public static Uri getProviderUri(File contentFile) {

        return FileProviderUtils.getProviderUri(ApplicationBase.getAppContext(), ApplicationBase.getAppContext().getPackageName() + PROVIDER_AUTHORITY, contentFile);

    }
}
