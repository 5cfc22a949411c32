package com.drasavan.msg.listener;

import com.drasavan.msg.bean.READYSTATE;

/**
 * Told of each change of the connection state.
 */
public interface ConnectStatusListener {
    void onConnectStatusChanged(READYSTATE state);
}
