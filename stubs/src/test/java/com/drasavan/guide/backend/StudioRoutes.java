// Stand-in for the backend's studio endpoints (not served): the older studio tab's studio details and member invitations, over LocalBackend's studios and invitations and MyRoutes' members and cars.
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The tab shows the first 3 members and 2 cars with their totals; only a studio's owner invites members. */
final class StudioRoutes {

    static final String IN_A_STUDIO = "6000020";
    static final String INVITED = "6000021";
    private static final int INVITATION_DAYS = 10;
    private static final Gson GSON = new Gson();

    private final LocalBackend b;
    private final MyRoutes my;

    StudioRoutes(LocalBackend b, MyRoutes my) {
        this.b = b;
        this.my = my;
    }

    void register() {
        b.route("GET", "/provider-service/studio/account/g/v2.0/detail", this::detail);
        b.route("POST", "/provider-service/studio/invitation/g/v2.0/invite", this::invite);
    }

    /** The caller's own studio, named by studioId. */
    private LocalBackend.Studio studio(Account a, String studioId) throws Fail {
        Req.need(studioId, "studioId");
        if (!studioId.equals(a.studioId)) throw new Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        for (LocalBackend.Studio s : b.seed.studios) {
            if (s.studioId.equals(studioId)) return s;
        }
        throw new Fail(LocalBackend.NOT_FOUND, "工作室不存在");
    }

    private Object detail(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        LocalBackend.Studio s = studio(a, r.param("studioId"));
        List<MyRoutes.Member> members = new ArrayList<>();
        for (MyRoutes.Member m : my.seed.members) if (m.studioId.equals(s.studioId)) members.add(m);
        List<MyRoutes.StudioCar> cars = new ArrayList<>();
        for (MyRoutes.StudioCar c : my.seed.cars) if (c.studioId.equals(s.studioId)) cars.add(c);
        JsonObject o = new JsonObject();
        o.addProperty("studioId", s.studioId);
        o.addProperty("studioName", s.studioName);
        o.addProperty("cityName", s.studioResideCity);
        o.addProperty("providerAvatar", a.providerAvatar);
        o.addProperty("studioMemberTotal", members.size());
        o.addProperty("studioCarTotal", cars.size());
        o.add("studioMembers", GSON.toJsonTree(members.subList(0, Math.min(3, members.size()))));
        o.add("studioCars", GSON.toJsonTree(cars.subList(0, Math.min(2, cars.size()))));
        return o;
    }

    /**
     * The owner invites a number not yet in a studio nor already invited by this studio; the invitation waits in the
     * invitee's list (LocalBackend's invitations) for INVITATION_DAYS days.
     */
    private Object invite(Req r) throws Fail {
        Account a = b.user(r);
        if (!a.providerId.equals(r.body("providerId"))) throw new Fail(LocalBackend.FORBIDDEN, "无权访问该账号");
        MyRoutes.Member self = null;
        for (MyRoutes.Member m : my.seed.members) if (m.providerId.equals(a.providerId) && m.studioId.equals(a.studioId)) self = m;
        if (self == null || self.effectStatus != 1) throw new Fail(LocalBackend.FORBIDDEN, "仅工作室负责人可添加成员");
        LocalBackend.Studio s = studio(a, a.studioId);
        String areaCode = LocalBackend.areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        String name = Req.need(r.body("name"), "name");
        String roles = Req.need(r.body("roleType"), "roleType");
        Account invitee = b.accountByPhone(areaCode, mobile);
        if (invitee != null && invitee.studioId != null) throw new Fail(IN_A_STUDIO, "该成员已加入工作室，无法添加");
        for (LocalBackend.Invitation x : b.seed.invitations) {
            if (x.studioId.equals(s.studioId) && x.areaCode.equals(areaCode) && x.mobile.equals(mobile) && "pending".equals(x.state)) {
                throw new Fail(INVITED, "已邀请过该成员，请勿重复添加");
            }
        }
        List<String> roleNames = new ArrayList<>();
        for (String role : roles.split(",")) {
            if (role.equals("studio_driver")) roleNames.add("司机");
            else if (role.equals("studio_snatch_assistant")) roleNames.add("抢单助手");
            else throw new Fail(LocalBackend.BAD_REQUEST, "角色有误");
        }
        LocalBackend.Invitation inv = new LocalBackend.Invitation();
        inv.invitationId = b.nextId++;
        inv.studioId = s.studioId;
        inv.areaCode = areaCode;
        inv.mobile = mobile;
        inv.invitationRole = roles;
        inv.invitationRoleName = String.join("、", roleNames);
        inv.roleType = 2;
        inv.invitationTitle = s.studioName + "邀请您加入";
        inv.invitationDesc = "加入后可接工作室派发的订单";
        inv.invitationLastDay = LocalDate.now().plusDays(INVITATION_DAYS).toString();
        b.seed.invitations.add(inv);
        JsonObject o = new JsonObject();
        o.addProperty("desc", "已邀请" + name + "成为工作室" + inv.invitationRoleName);
        JsonArray effective = new JsonArray();
        effective.add("邀请" + INVITATION_DAYS + "天内有效（至" + inv.invitationLastDay + "）");
        effective.add(invitee == null ? "对方下载App注册后将自动收到邀请" : "对方登录App后即可在邀请列表中接受");
        o.add("effectiveDesc", effective);
        return o;
    }
}
