/*
 * Loads the map from event id to handler class name by reflectively calling a static no-argument
 * method on a generated class, with both names taken from GeneratedName; any failure is logged and
 * yields an empty map, so every event then counts as unsupported.
 */
package com.garravex.mobile.action;

import com.garravex.mobile.action.annotation.GeneratedName;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ActionMapping {
    public static Map<String, String> getEventMap() {
        return getMappingMap(GeneratedName.getPageEventClassName());
    }

    private static Map<String, String> getMappingMap(String className) {
        try {
            Class<?> aClass = Class.forName(className);
            Method method = aClass.getMethod(GeneratedName.VOID_MAPPING_MAP);
            return (Map<String, String>) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }
}
