package com.drasavan.guide.core.net;

/**
 * The server's answer: status 200 is success, otherwise message tells why; data is the payload.
 */
public class NetRoot<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
