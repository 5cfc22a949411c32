package com.garravex.mobile.action.annotation;

public final class GeneratedName {

    public static  String PACKAGE_ACTION = "com.garravex.mobile.action.auto";

    public static  String CLASS_MAPPING_EVENT = "CCLXMapping$$Event";

    public static  String VOID_MAPPING_MAP = "getMappingMap";

    /**
     * Built on each call, so "com.garravex.mobile.action.auto.CCLXMapping$$Event" unless the non-final
     * fields above are reassigned first.
     */
    public static String getPageEventClassName() {
        return String.format("%1$s.%2$s", PACKAGE_ACTION, CLASS_MAPPING_EVENT);
    }
}
