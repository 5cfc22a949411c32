// Stand-in for the NetEase NIM SDK (not served at a usable version): observers of team member changes.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamServiceObserver {
    private final List<Observer<List<TeamMember>>> removeObservers = new ArrayList<>();
    private final List<Observer<List<TeamMember>>> updateObservers = new ArrayList<>();

    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        removeObservers.remove(observer);
        if (register) {
            removeObservers.add(observer);
        }
    }

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        updateObservers.remove(observer);
        if (register) {
            updateObservers.add(observer);
        }
    }
}
