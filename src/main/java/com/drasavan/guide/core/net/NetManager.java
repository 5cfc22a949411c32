package com.drasavan.guide.core.net;

public class NetManager{
    /**
     * Each call builds a new service proxy from the shared Retrofit instance.
     */
    public static <T> T of(final Class<T> service){
        return Net.getIns().getRetrofit().create(service);
    }
}
