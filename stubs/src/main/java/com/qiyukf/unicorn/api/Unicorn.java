// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn, not served): the visitor and each group's messages in memory; no service agent answers here.
package com.qiyukf.unicorn.api;

import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Unicorn {

    private static YSFUserInfo userInfo;
    private static final Map<Long, List<String>> messages = new HashMap<>();

    /** null signs the visitor out and drops the conversations. */
    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
        if (info == null) {
            messages.clear();
        }
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup container) {
        return ServiceMessageFragment.newInstance(title, source);
    }

    /** The messages of one service group, oldest first (the stand-in's store). */
    public static List<String> messagesOf(long groupId) {
        List<String> list = messages.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(groupId, list);
        }
        return list;
    }
}
