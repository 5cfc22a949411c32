// Stand-in for the app's backend HTTP API (not served): the older version's account endpoints (sign-in, register, passwords, phone, delete account, logout) and the province list, over LocalBackend's accounts and captchas.
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Captcha;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class AccountRoutes {

    static final String ACCOUNT_EXISTS = "10024";
    static final String CANNOT_DELETE = "10025";
    static final List<String> DELETE_CONDITIONS = List.of(
            "工作室负责人须先移除工作室的其他成员", "注销后账号信息将被清除，且不可恢复");

    private final LocalBackend b;

    AccountRoutes(LocalBackend b) {
        this.b = b;
    }

    void register() {
        b.route("POST", "/dlgapp-api/login/v1.0/loginByPassword", b::passwordLogin);
        b.route("POST", "/dlgapp-api/login/v1.0/loginByCaptcha", this::loginByCaptcha);
        b.route("POST", "/dlgapp-api/p/v1.0/sendCaptcha", b::sendLoginCaptcha);
        b.route("POST", "/dlgapp-api/p/v1.0/sendVoiceCaptcha", b::sendLoginCaptcha);
        b.route("POST", "/dlgapp-api/p/v1.0/sendResetPasswordCaptcha", this::sendResetPasswordCaptcha);
        b.route("POST", "/dlgapp-api/login/v1.0/p/resetPassword", this::resetPassword);
        b.route("POST", "/dlgapp-api/account/g/v1.0/resetPassword", this::changePassword);
        b.route("POST", "/dlgapp-api/account/g/v1.0/sendUpdatePhoneCaptcha", this::sendUpdatePhoneCaptcha);
        b.route("POST", "/dlgapp-api/account/g/v1.0/updatePhone", this::updatePhone);
        b.route("GET", "/dlgapp-api/account/g/v1.0/deleteAccountCondition", r -> DELETE_CONDITIONS);
        b.route("POST", "/dlgapp-api/account/g/v1.0/deleteAccount", this::deleteAccount);
        b.route("POST", "/dlgapp-api/login/v1.0/register", this::registerAccount);
        b.route("POST", "/dlgapp-api/login/v1.0/logout", this::logout);
        b.route("GET", "/dlgapp-api/basic/p/v1.0/province/list", r -> provinces());
        b.route("GET", "/dlgapp-api/basic/p/v1.0/cities/listByProvinceId", this::provinceCities);
    }

    /** Takes the number's last captcha if code (and uid, when given) match; one use only. */
    private void takeCaptcha(String areaCode, String mobile, String code, String uid) throws Fail {
        String key = areaCode + " " + mobile;
        Captcha c = b.captchas.get(key);
        if (c == null || System.currentTimeMillis() > c.expires) throw new Fail(LocalBackend.CAPTCHA_WRONG, "验证码已失效，请重新获取");
        if (!c.code.equals(code) || (uid != null && !c.uid.equals(uid))) throw new Fail(LocalBackend.CAPTCHA_WRONG, "验证码错误");
        b.captchas.remove(key);
    }

    private Account existing(String areaCode, String mobile) throws Fail {
        Account a = b.accountByPhone(areaCode, mobile);
        if (a == null) throw new Fail(LocalBackend.NO_ACCOUNT, "账号不存在");
        return a;
    }

    private Object loginByCaptcha(Req r) throws Fail {
        String areaCode = LocalBackend.areaCode(Req.need(r.param("areaCode"), "areaCode"));
        String mobile = Req.need(r.param("mobile"), "mobile");
        takeCaptcha(areaCode, mobile, Req.need(r.param("captcha"), "captcha"), Req.need(r.param("uid"), "uid"));
        Account a = existing(areaCode, mobile);
        b.signIn(a);
        return b.loginBean(a, false);
    }

    private Object sendResetPasswordCaptcha(Req r) throws Fail {
        String areaCode = LocalBackend.areaCode(Req.need(r.param("areaCode"), "areaCode"));
        String mobile = Req.need(r.param("mobile"), "mobile");
        existing(areaCode, mobile);
        return b.issueCaptcha(areaCode, mobile, null);
    }

    /** Forgotten password: the SMS code proves the number. */
    private Object resetPassword(Req r) throws Fail {
        String areaCode = LocalBackend.areaCode(Req.need(r.param("areaCode"), "areaCode"));
        String mobile = Req.need(r.param("mobile"), "mobile");
        String password = Req.need(r.param("password"), "password");
        Account a = existing(areaCode, mobile);
        takeCaptcha(areaCode, mobile, Req.need(r.param("captcha"), "captcha"), null);
        a.password = password;
        return null;
    }

    /** Signed-in change: the old password must match and the new one be typed twice alike. */
    private Object changePassword(Req r) throws Fail {
        Account a = b.user(r);
        String newPassword = Req.need(r.body("newPassword"), "newPassword");
        if (!newPassword.equals(r.body("newPassword2"))) throw new Fail(LocalBackend.BAD_REQUEST, "两次输入的新密码不一致");
        if (a.password == null || !a.password.equals(r.body("oldPassword"))) throw new Fail(LocalBackend.PASSWORD_WRONG, "原密码错误");
        a.password = newPassword;
        return null;
    }

    private Object sendUpdatePhoneCaptcha(Req r) throws Fail {
        Account a = b.user(r);
        String areaCode = LocalBackend.areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        Account other = b.accountByPhone(areaCode, mobile);
        if (other == a) throw new Fail(LocalBackend.BAD_REQUEST, "新手机号与当前手机号相同");
        if (other != null) throw new Fail(ACCOUNT_EXISTS, "该手机号已被其他账号使用");
        return b.issueCaptcha(areaCode, mobile, null);
    }

    private Object updatePhone(Req r) throws Fail {
        Account a = b.user(r);
        String areaCode = LocalBackend.areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        if (a.password == null || !a.password.equals(r.body("password"))) throw new Fail(LocalBackend.PASSWORD_WRONG, "登录密码错误");
        if (b.accountByPhone(areaCode, mobile) != null) throw new Fail(ACCOUNT_EXISTS, "该手机号已被其他账号使用");
        takeCaptcha(areaCode, mobile, Req.need(r.body("captcha"), "captcha"), r.body("uid"));
        a.areaCode = areaCode;
        a.mobile = mobile;
        return null;
    }

    /** A studio's manager cannot leave it with members in it; otherwise the account is removed and signed out. */
    private Object deleteAccount(Req r) throws Fail {
        Account a = b.own(r, r.body("providerId"));
        if (a.roleType == 1 && a.studioId != null) {
            for (Account x : b.seed.accounts) {
                if (x != a && a.studioId.equals(x.studioId)) throw new Fail(CANNOT_DELETE, DELETE_CONDITIONS.get(0));
            }
        }
        b.seed.accounts.remove(a);
        b.byToken.remove(a.ut);
        a.ut = null;
        return null;
    }

    private Object registerAccount(Req r) throws Fail {
        String areaCode = LocalBackend.areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        String password = Req.need(r.body("passWord"), "passWord");
        if (b.accountByPhone(areaCode, mobile) != null) throw new Fail(ACCOUNT_EXISTS, "该手机号已注册，请直接登录");
        takeCaptcha(areaCode, mobile, Req.need(r.body("captcha"), "captcha"), r.body("uid"));
        Account a = new Account();
        int n = b.nextId++;
        a.providerId = "P" + n;
        a.providerNo = "G" + n;
        a.providerName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        a.imId = "g_" + a.providerId;
        a.imName = a.providerName;
        a.areaCode = areaCode;
        a.mobile = mobile;
        a.password = password;
        a.auditStatus = 0;
        a.cityName = r.body("cityName");
        a.countryName = r.body("countryName");
        a.cityId = r.body("cityId") == null ? null : (int) Double.parseDouble(r.body("cityId"));
        a.countryId = r.body("countryId") == null ? null : (int) Double.parseDouble(r.body("countryId"));
        b.seed.accounts.add(a);
        b.signIn(a);
        return b.loginBean(a, true);
    }

    private Object logout(Req r) throws Fail {
        Account a = b.user(r);
        b.byToken.remove(a.ut);
        a.ut = null;
        return null;
    }

    /** China's provinces (seed "provinces"), each with its cities. */
    private Object provinces() {
        JsonArray out = new JsonArray();
        for (LocalBackend.Province p : b.seed.provinces) {
            JsonObject o = new JsonObject();
            o.addProperty("provinceId", p.provinceId);
            o.addProperty("provinceName", p.provinceName);
            o.addProperty("country", p.country);
            o.addProperty("countryName", p.countryName);
            out.add(o);
        }
        return out;
    }

    private Object provinceCities(Req r) throws Fail {
        String id = Req.need(r.param("provinceId"), "provinceId");
        for (LocalBackend.Province p : b.seed.provinces) {
            if (String.valueOf(p.provinceId).equals(id)) return p.cities;
        }
        throw new Fail(LocalBackend.NOT_FOUND, "省份不存在");
    }
}
