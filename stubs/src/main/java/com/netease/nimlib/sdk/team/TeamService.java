// Stand-in for the NetEase NIM SDK (not served at a usable version): the teams the signed-in account knows, in memory.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TeamService {
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();

    /** A team known to this client, with its members (from the server's data). */
    public void putTeam(Team team, Set<String> accounts) {
        teams.put(team.getId(), team);
        members.put(team.getId(), new HashSet<>(accounts));
    }

    public Team teamById(String tid) {
        return teams.get(tid);
    }

    /** The team of that id, or code 803 when there is none. */
    public InvocationFuture<Team> searchTeam(String tid) {
        Team team = teams.get(tid);
        return InvocationFuture.of(team == null ? 803 : 200, team);
    }

    /** The member, or code 404 when the team or the member is unknown. */
    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        Set<String> in = members.get(tid);
        if (in == null || !in.contains(account)) {
            return InvocationFuture.of(404, null);
        }
        return InvocationFuture.of(200, new TeamMember(tid, account, true));
    }
}
