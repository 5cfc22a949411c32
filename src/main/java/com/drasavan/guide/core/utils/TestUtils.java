package com.drasavan.guide.core.utils;

public class TestUtils {

    private static final int ENV_ONLINE = 0;

    /**
     * 内测环境
     * @return true 灰度  false 线上
     */
    public static boolean isTestEnv(){
        return isEnv() != ENV_ONLINE;
    }

    public static int isEnv() {
        return 0;
    }

}
