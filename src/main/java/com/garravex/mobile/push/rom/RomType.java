package com.garravex.mobile.push.rom;

import android.content.Context;
import android.os.Build;

/**
 * The phone maker's ROM, which picks the vendor push channel: MiPush on Xiaomi, HMS on Huawei, Getui elsewhere.
 * The numbers are the channels' push types (JPush is 0, registered apart).
 */
public enum RomType {
    MIUI(1), EMUI(2), OTHER(3);

    private final int num;

    RomType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RomType getDeviceType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return MIUI;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return EMUI;
        }
        return OTHER;
    }

    public static int getNumByDeviceType(Context context) {
        return getDeviceType().getNum();
    }
}
