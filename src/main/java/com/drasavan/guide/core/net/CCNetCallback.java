/*
 * Turns NetCallback failures into ApiException objects for an optional ErrorListener and leaves
 * onResult to subclasses. Server statuses go through ServerCodeHandler, which handles some codes
 * itself instead of notifying the listener.
 */
package com.drasavan.guide.core.net;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CCNetCallback<M> extends NetCallback<M> {

    private ErrorListener errorListener;

    public CCNetCallback(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onHttpError(Call<NetRoot<M>> call, Throwable t) {
        if (errorListener != null) {
            // HttpException keeps the HTTP status and reason phrase. Other throwables, such as
            // connection failures, are reported with code 0.
            if (t instanceof HttpException) {
                Response<?> response = ((HttpException) t).response();
                errorListener.onHttpError(new ApiException(response.message(), t, response.code()));
            } else {
                errorListener.onHttpError(new ApiException(t.getMessage(), t, 0));
            }
        }
    }

    @Override
    public void onServerError(Call<NetRoot<M>> call, NetRoot<M> body, Response<NetRoot<M>> response) {
        ServerCodeHandler.handleServerCode(body.getStatus(), body.getMessage(), errorListener);
    }
}
