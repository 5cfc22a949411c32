/*
 * Network kinds, each paired with the label getTypeStr returns; for example, TYPE_4G gives "4G".
 */
package com.drasavan.guide.core.utils;

public enum NetworkEnum {
    TYPE_NONE("NONE"), TYPE_WIFI("WIFI"), TYPE_2G("2G"), TYPE_3G("3G"), TYPE_4G("4G");

    private final String typeStr;

    NetworkEnum(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
