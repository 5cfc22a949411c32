package com.drasavan.msg.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON of the messages sent and received over the socket.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
