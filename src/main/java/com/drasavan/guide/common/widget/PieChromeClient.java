package com.drasavan.guide.common.widget;

import android.webkit.WebChromeClient;

/**
 * 网页的 WebChromeClient 基类，使用者按需覆写 onJsAlert / onJsConfirm 等
 */
public class PieChromeClient extends WebChromeClient {
}
