package com.drasavan.guide.core.net;

import com.cyverix.devkit.net.Net;
import com.drasavan.guide.core.net.helper.LenientGsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetManager{
    /**
     * Each call builds a new service proxy from the shared Retrofit instance, with the older
     * version's Rx call adapter and lenient Gson converter ahead of the main version's.
     */
    public static <T> T of(final Class<T> service){
        Retrofit.Builder builder = Net.getIns().getRetrofit().newBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.converterFactories().add(0, LenientGsonConverterFactory.create());
        return builder.build().create(service);
    }
}
