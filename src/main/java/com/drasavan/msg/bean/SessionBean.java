/*
 * Session data from a successful login. HMessager keeps it and reads heartBeatInterval in seconds,
 * where zero keeps the current interval.
 */
package com.drasavan.msg.bean;

import java.io.Serializable;

public class SessionBean implements Serializable {

    private String sessionId;
    private int heartBeatInterval;

    public int getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setHeartBeatInterval(int heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
