package com.drasavan.msg.bean;

/**
 * Connection states of HMessager: LOGINING after the socket opened and the login was sent, LOGINED after the
 * server's login answer, LOGOUT when the server closes, CLOSED when this side closed, FAILURE when it failed.
 */
public enum READYSTATE {
    LOGINING, LOGINED, LOGOUT, CLOSED, FAILURE
}
