package com.drasavan.guide.core.net;

/**
 * A refusal from the server (a status other than 200) with its message.
 */
public class ApiException extends Exception {
    private final int status;

    public ApiException(String message, int status) {
        super(message);
        this.status = status;
    }

    public ApiException(String message, Throwable cause, int status) {
        super(message, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
