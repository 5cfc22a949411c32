package com.evnevex.im.callback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The "send" button of a local goods card: the card's message.
 */
public interface HbcSendGoodsCardCallback {
    void onSendGoodsCard(IMMessage message);
}
