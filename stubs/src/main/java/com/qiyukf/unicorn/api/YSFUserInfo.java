// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn, not served): the signed-in visitor (the app only clears it).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
}
