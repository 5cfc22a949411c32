/*
 * Detects a Google Play build by comparing ChannelUtils.getChannel() with "googleplay"; it also
 * exposes two build flavor name constants.
 */
package com.drasavan.guide.composite.utils;

import android.text.TextUtils;

import com.drasavan.guide.common.utils.ChannelUtils;

public final class ChannelPublish {
    public static final String FLAVOR_TEST = "examination";
    public static final String FLAVOR_DEV = "developer";
    /**
     * 渠道：google
     */
    private static final String CHANNEL_GOOGLE = "googleplay";

    public static boolean isGooglePlayPublish() {
        return TextUtils.equals(ChannelUtils.getChannel(), CHANNEL_GOOGLE);
    }
}
