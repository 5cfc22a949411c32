package com.drasavan.msg.messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data class of each bizType; a business message's data is read as it.
 */
public class MessageRegistry {
    private static final Map<String, Class<?>> TYPES = new ConcurrentHashMap<>();

    public static void register(String bizType, Class<?> dataClass) {
        TYPES.put(bizType, dataClass);
    }

    public static Class<?> get(String bizType) {
        return bizType == null ? null : TYPES.get(bizType);
    }
}
