/*
 * Rebuilds each request before sending it, then logs the request together with its response. POST
 * form bodies are re-encoded as a urlencoded string with an extra parameter string appended.
 * Multipart bodies are copied into a new form-type multipart body, and other POST bodies are kept
 * as they are. Non-POST requests get their URL rebuilt with the same scheme and host. The response
 * body is read fully into a string for the log, then wrapped in a new body so callers can still
 * read it.
 */
package com.drasavan.guide.core.net.interceptor;

import com.cyverix.devkit.utils.HLog;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * post表单统一追加默认参数,并打印请求与响应日志
 */

public class UsualInterceptor implements Interceptor {

    /**
     * Serializes the body into an Okio buffer and decodes it as UTF-8. The whole body, file parts
     * included, is held in memory. A null body gives an empty string, and a write failure gives a
     * fixed marker text instead of throwing.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer      buffer = new Buffer();
            if (copy != null) {
                copy.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request         request = chain.request();
        Request.Builder builder;
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody          newBody = new FormBody.Builder().build();
                builder = request.newBuilder();
                String oldParam = bodyToString(request.body());
                // The "&" separator is added only when the existing parameters are non-empty.
                oldParam += (oldParam.length() > 0 ? "&" : "") + bodyToString(newBody);
                // The original form body is replaced by a raw string body with an explicit UTF-8
                // urlencoded content type.
                builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), oldParam));
            } else if (body instanceof MultipartBody) {
                List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
                MultipartBody.Builder    requestBuilder;
                // A fresh builder chooses its own boundary, and the type is forced to
                // multipart/form-data whatever the original subtype was. The parts themselves are
                // reused one by one.
                requestBuilder = new MultipartBody.Builder();
                requestBuilder.setType(MultipartBody.FORM);
                for (MultipartBody.Part part : parts) {
                    requestBuilder.addPart(part);
                }

                builder = request.newBuilder();
                builder.post(requestBuilder.build());
            } else {
                builder = request.newBuilder();
            }
        } else {
            HttpUrl rawUrl   = request.url();
            // Only scheme and host are set again from the same URL, so path and query pass through
            // untouched.
            HttpUrl.Builder urlBuilder = rawUrl.newBuilder().scheme(rawUrl.scheme()).host(rawUrl.host());
            builder = request.newBuilder().method(request.method(), request.body()).url(urlBuilder.build());

        }
        Request request1 = builder.build();
        Response response = chain.proceed(request1);

        // string() consumes and closes the original body. That is why the response is returned
        // with a new body built from the content; without it, downstream readers would fail.
        final MediaType mediaType = response.body().contentType();
        final String    content   = response.body().string();

        // The log shows the method, headers and body of the rebuilt request, but the URL of the
        // incoming request.
        final String info = String.format("==> %1$s[%2$s]%3$s \nHeaders: \n%4$sRequest Body:%5$s\nResult:%6$s",
                request1.method(), response.code(), request.url(), request1.headers(),
                bodyToString(request1.body()), content);
        HLog.d(info);
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
