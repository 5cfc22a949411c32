// Stand-in for the NetEase NIM SDK (not served at a usable version): observers of the sessions and their messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> messageObservers = new ArrayList<>();

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.remove(observer);
        if (register) {
            recentObservers.add(observer);
        }
    }

    /** Each message stored, sent or received (the chat view's own observer). */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        messageObservers.remove(observer);
        if (register) {
            messageObservers.add(observer);
        }
    }

    void notify(IMMessage message, RecentContact contact) {
        for (Observer<IMMessage> o : new ArrayList<>(messageObservers)) {
            o.onEvent(message);
        }
        if (contact != null) {
            for (Observer<List<RecentContact>> o : new ArrayList<>(recentObservers)) {
                List<RecentContact> list = new ArrayList<>();
                list.add(contact);
                o.onEvent(list);
            }
        }
    }
}
