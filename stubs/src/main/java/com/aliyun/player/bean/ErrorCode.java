// Stand-in for the Aliyun Player SDK's error codes (not served): those the player kit and the stand-in player use.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_UNKNOWN(0x20030000),
    ERROR_SERVER_POP_TOKEN_EXPIRED(0x20030001),
    ERROR_DATASOURCE_EMPTY(0x20040001);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
