/*
 * Retrofit callback that sorts each reply into one of three abstract outcomes and runs it on the
 * Android main thread through a new Handler per call. A successful HTTP reply with a non-null body
 * and status 200 goes to onResult with the body's data, and any other status goes to
 * onServerError. A null body, a non-2xx response or any transport failure becomes a Throwable for
 * onHttpError.
 */
package com.drasavan.guide.core.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.cyverix.devkit.utils.HLog;

/**
 * @description: 把线程切换统一封装到里面，只需要重写 onResult 就行，其余的可以重写
 */
public abstract class NetCallback<M> implements Callback<NetRoot<M>> {

    @Override
    public void onFailure(final Call<NetRoot<M>> call, final Throwable t) {
        HLog.e("http error:" + t.getMessage());
        try {
            // Retrofit may call back off the main thread, so the work is posted to the main
            // looper. Only exceptions raised while posting are caught here; errors inside
            // onHttpError run later and are not caught.
            new Handler(Looper.getMainLooper()).post(() -> onHttpError(call, t));
        } catch (Exception e) {
            HLog.e("Error API", e);
        }
    }

    @Override
    public void onResponse(final Call<NetRoot<M>> call, final Response<NetRoot<M>> response) {
        try {
            if (response.isSuccessful()) {
                // A 2xx reply can still have no body, for example a 204, which Retrofit returns as
                // null.
                final NetRoot root = response.body();
                if (root == null) {
                    new Handler(Looper.getMainLooper()).post(() -> onHttpError(call, new HttpException(response)));
                } else if (root.getStatus() != 200) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onServerError(call, root, response);
                        }
                    });

                } else {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The body is read again inside the Runnable, and data is cast to M
                            // without a check.
                            onResult((M) response.body().getData());
                        }
                    });

                }
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onHttpError(call, new HttpException(response));
                    }
                });

            }
        }catch (Exception e){
            HLog.e("Error API" ,e);
        }

    }


    public abstract void onHttpError(Call<NetRoot<M>> call, Throwable t);

    public abstract void onServerError(Call<NetRoot<M>> call, NetRoot<M> body, Response<NetRoot<M>> response);

    public abstract void onResult(M data);
}
