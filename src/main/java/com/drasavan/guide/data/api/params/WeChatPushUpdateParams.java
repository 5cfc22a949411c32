/*
 * Carries a provider id and an int push status, both set in the constructor, as the body for
 * changing WeChat notification settings.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

/**
 * 描述: 设置微信通知参数
 */
public class WeChatPushUpdateParams implements Serializable {

    public String providerId;
    public int pushStatus;

    public WeChatPushUpdateParams(String providerId, int pushStatus) {
        this.providerId = providerId;
        this.pushStatus = pushStatus;
    }
}
