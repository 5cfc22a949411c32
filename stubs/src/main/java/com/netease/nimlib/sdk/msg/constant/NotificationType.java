// Stand-in for the NetEase NIM SDK (not served at a usable version): the kind of a team notification.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    InviteMember, KickMember, MuteTeamMember
}
