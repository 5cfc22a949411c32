/*
 * Builds the wallet page's root address by appending the wallet path to the network client's
 * Retrofit base URL.
 */
package com.drasavan.guide.common.utils;

import com.cyverix.devkit.net.Net;

/**
 * 网页地址：页面与接口同在服务端，挂在接口地址下
 */
public final class H5Res {

    private H5Res() {
    }

    /**
     * 钱包页面的根地址（以 / 结尾），如 account/add 拼在其后
     */
    public static String getMyWalletPageUrl() {
        return Net.getIns().getRetrofit().baseUrl() + "h5/wallet/";
    }
}
