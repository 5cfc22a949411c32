// Stand-in for the NetEase NIM UI kit (not served at a usable version): the texts of the SDK's result codes.
package com.netease.nim.uikit.api.model;

import java.util.HashMap;
import java.util.Map;

public class ImCodeMessages {
    public static final Map<Integer, String> CODE_MESSAGES = new HashMap<>();

    static {
        CODE_MESSAGES.put(200, "成功");
        CODE_MESSAGES.put(302, "账号或密码错误");
        CODE_MESSAGES.put(404, "对象不存在");
        CODE_MESSAGES.put(405, "参数长度过长");
        CODE_MESSAGES.put(408, "请求超时");
        CODE_MESSAGES.put(415, "网络连接出现错误");
        CODE_MESSAGES.put(803, "群不存在");
        CODE_MESSAGES.put(1000, "操作失败");
        CODE_MESSAGES.put(-1, "未知错误");
    }
}
