package com.drasavan.msg.connection;

import com.drasavan.msg.bean.BaseMessage;
import com.drasavan.msg.bean.READYSTATE;

import okhttp3.WebSocket;

/**
 * One message connection: its state, its login and the messages sent over it.
 */
public interface IConnection {
    READYSTATE getReadyState();

    boolean isLogout();

    boolean isLogined();

    void sendLogout(boolean force);

    void send(BaseMessage msg);

    boolean isFailure();

    boolean isLogining();

    void login();

    void setReadyState(READYSTATE state);

    boolean isClosed();

    WebSocket getWebSocket();
}
