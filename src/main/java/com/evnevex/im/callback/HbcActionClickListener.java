package com.evnevex.im.callback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A tap on a card's action: the message, the action's title, its action (a JSON action or a link) and the
 * card or logic type.
 */
public interface HbcActionClickListener {
    void actionViewClick(IMMessage message, String actionName, String actionUrl, int logicType);
}
