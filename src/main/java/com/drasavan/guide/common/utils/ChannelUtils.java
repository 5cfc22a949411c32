package com.drasavan.guide.common.utils;

import android.text.TextUtils;

import com.drasavan.guide.base.core.ApplicationBase;

import com.drasavan.guide.base.utils.AppHelper;

public class ChannelUtils {

    /**
     * Falls back to "yingyongbao" whenever the manifest's CHANNEL is missing or empty.
     */
    public static String getChannel(){
        String channel;
        try { channel = AppHelper.INSTANCE.getAppChannel(); } catch (Exception e) { channel = null; }
        if (!TextUtils.isEmpty(channel)){
            return channel;
        }else {
            return "yingyongbao";
        }
    }
}
