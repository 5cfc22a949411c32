/*
 * Reports a statistics event for each request once its response arrives. The event carries the
 * URL, send time, round-trip duration, headers, status code and the body parsed as NetRoot. The
 * response itself is returned unchanged to the caller.
 */
package com.drasavan.guide.core.net.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.net.NetRoot;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 专门用于网络请求事件的拦截器
 */

public class NetEventInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        try {
            // peekBody copies at most 10 MiB without consuming the body, so the caller can still
            // read all of it. A longer body is cut off, which can break the JSON and lead to the
            // catch below.
            String json = response.peekBody(10 * 1024 * 1024).string();
            NetRoot netRoot = new Gson().fromJson(json, NetRoot.class);

            // The duration is received minus sent time. For example, sent at 1000 and received at
            // 1250 gives 250 ms.
            StatisticUtils.netEvent(request.url().toString(), response.sentRequestAtMillis(),
                    response.receivedResponseAtMillis() - response.sentRequestAtMillis(),
                    response.request().headers().toMultimap(), response.code(), netRoot);
        } catch (JsonSyntaxException jsonExc) {
            // A body that is not valid JSON is still reported, with a null root.
            StatisticUtils.netEvent(request.url().toString(), response.sentRequestAtMillis(),
                    response.receivedResponseAtMillis() - response.sentRequestAtMillis(),
                    response.request().headers().toMultimap(), response.code(), null);
        } catch (Exception e) {
            if (response != null) {
                // This branch reports the response headers, while the other two report the request
                // headers.
                StatisticUtils.netEvent(request.url().toString(), response.sentRequestAtMillis(),
                        response.receivedResponseAtMillis() - response.sentRequestAtMillis(),
                        response.headers().toMultimap(), response.code(), null);
            } else {
                StatisticUtils.netEvent(request.url().toString(), 0, 0, null, 0, null);
            }
        }



        return response;
    }
}
