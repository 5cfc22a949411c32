package com.drasavan.guide.common.utils;

import android.text.TextUtils;

import com.drasavan.guide.base.core.ApplicationBase;

import db.b_2;

public class ChannelUtils {

    /**
     * Falls back to "yingyongbao" whenever b_2.d returns null or an empty string.
     */
    public static String getChannel(){
        String channel = b_2.d(ApplicationBase.getAppContext());
        if (!TextUtils.isEmpty(channel)){
            return channel;
        }else {
            return "yingyongbao";
        }
    }
}
