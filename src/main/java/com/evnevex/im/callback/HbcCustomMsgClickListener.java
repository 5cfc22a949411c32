package com.evnevex.im.callback;

import com.evnevex.im.custom.CustomAttachment;

/**
 * A tap on a linked custom message (SKU, travel, order, group tip).
 */
public interface HbcCustomMsgClickListener {
    void onHbcCustomMsgClick(CustomAttachment attachment);
}
