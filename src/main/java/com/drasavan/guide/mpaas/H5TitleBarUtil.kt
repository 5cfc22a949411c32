package com.drasavan.guide.mpaas

import com.alipay.mobile.nebula.view.H5TitleView

/**
 * 支付宝标题栏工具
 */
object H5TitleBarUtil {

    // 支付宝的标题栏
    lateinit var content: H5TitleView

}
