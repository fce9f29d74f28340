package backend;

// Stands in for the app's backend server: users and account security (login, register, SMS codes
// as the SMS gateway's stand-in, passwords, email and phone binding, real name, safe password,
// emergency contact) and the client log.

import static backend.BackendServer.fail;
import static backend.BackendServer.log;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.State.Sms;
import backend.State.User;

final class Account {

    static final String MOBILE = "1\\d{10}";

    /** 20001: username (or bound mobile) and md5 password; -1 tells the splash the stored password is no longer valid. */
    static Reply login(State s, Req r) throws Exception {
        User u = s.userByName(r.str("username"));
        if (u == null) {
            u = s.userByMobile(r.str("username"));
        }
        if (u == null) {
            return fail(r, "用户不存在");
        }
        if (!u.password.equals(r.str("password"))) {
            return fail(r, -1, "密码错误");
        }
        return ok(obj("result", 1, "user", obj("id", u.id, "username", u.username, "mobile", u.mobile, "email", u.email,
                "password", u.password, "realname", u.realname, "idcard", u.idcard, "shoushi_password", "", "createtime", u.createtime)));
    }

    /** 20002: needs an unused register code (type 0) sent to the mobile lately. */
    static Reply register(State s, Req r) throws Exception {
        String name = r.str("username"), mobile = r.str("mobile"), pwd = r.str("password");
        if (name.length() == 0 || pwd.length() != 32) {
            return fail(r, "用户名或密码无效");
        }
        if (!pwd.equals(r.str("confirmpassword"))) {
            return fail(r, "两次密码不一致");
        }
        if (!mobile.matches(MOBILE)) {
            return fail(r, "手机号格式错误");
        }
        if (s.userByName(name) != null) {
            return fail(r, "用户名已存在");
        }
        if (s.userByMobile(mobile) != null) {
            return fail(r, "手机号已注册");
        }
        if (!s.takeSms(mobile, 0)) {
            return fail(r, "请先获取短信验证码");
        }
        User u = new User();
        u.id = s.newId();
        u.username = name;
        u.password = pwd;
        u.mobile = mobile;
        u.createtime = s.now();
        u.expmoney = s.registerExpMoney;
        s.users.put(u.id, u);
        return ok(obj("result", 1, "id", u.id, "msg", "注册成功"));
    }

    /** 90002: type 0 for a mobile not yet registered, type 1 for a registered one. */
    static Reply sendSms(State s, Req r) throws Exception {
        String mobile = r.str("mobile");
        int type = r.num("type");
        if (!mobile.matches(MOBILE)) {
            return fail(r, -1, "手机号格式错误");
        }
        if (type == 0 && s.userByMobile(mobile) != null) {
            return fail(r, -2, "该手机号已注册");
        }
        if (type == 1 && s.userByMobile(mobile) == null) {
            return fail(r, "该手机号未注册");
        }
        int today = 0;
        for (Sms x : s.sms) {
            if (x.mobile.equals(mobile) && s.nowMillis() - x.at < 86400000L) {
                today++;
                if (x.type == type && s.nowMillis() - x.at < s.smsIntervalMillis) {
                    return fail(r, "发送太频繁，请稍后再试");
                }
            }
        }
        if (today >= s.smsPerDay) {
            return fail(r, -4, "今日发送次数过多");
        }
        Sms x = new Sms();
        x.mobile = mobile;
        x.type = type;
        x.code = s.newCode();
        x.at = s.nowMillis();
        s.sms.add(x);
        // No text message goes out, unlike a real SMS gateway. The code is only printed to the
        // server log and kept in state, where BackendServer.lastSms finds it.
        log("SMS to " + mobile + " (type " + type + "): code " + x.code);
        return ok(obj("result", 1, "code", State.md5(x.code)));
    }

    /** 20005: needs an unused forgot-password code (type 1) sent to the mobile lately. */
    static Reply resetPassword(State s, Req r) throws Exception {
        User u = s.userByMobile(r.str("mobile"));
        if (u == null) {
            return fail(r, "该手机号未注册");
        }
        if (r.str("newpassword").length() != 32) {
            return fail(r, "密码无效");
        }
        if (!s.takeSms(u.mobile, 1)) {
            return fail(r, "验证码已失效，请重新获取");
        }
        u.password = r.str("newpassword");
        return ok(obj("result", 1, "msg", "密码已重置"));
    }

    /** 20003: with a user id binds the email; with id 0 mails a reset link to the user owning it. */
    static Reply email(State s, Req r) throws Exception {
        String email = r.str("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(r, "邮箱格式错误");
        }
        User owner = s.userByEmail(email);
        int id = r.num("id");
        if (id == 0) {
            if (owner == null) {
                return fail(r, "该邮箱未绑定任何账户");
            }
            // No mail is sent, unlike a real mail server. The reset line goes only into mailLog
            // and the server log, and the verify mail below is handled the same way.
            s.mailLog.add(email + " reset-password " + State.md5(owner.password + s.nowMillis()));
            log("mail to " + email + ": reset password link");
            return ok(obj("result", 1, "msg", "重置密码邮件已发送"));
        }
        User u = s.users.get(id);
        if (u == null) {
            return fail(r, "用户不存在");
        }
        if (owner != null && owner != u) {
            return fail(r, -3, "该邮箱已被绑定");
        }
        u.email = email;
        s.mailLog.add(email + " verify " + u.id);
        log("mail to " + email + ": verify email of user " + u.id);
        return ok(obj("result", 1, "msg", "验证邮件已发送"));
    }

    /** 20004: real name and id card, once. */
    static Reply realName(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        String name = r.str("realname"), card = r.str("idcard");
        if (u == null) {
            return fail(r, "用户不存在");
        }
        if (u.idcard.length() > 0) {
            return fail(r, "已完成实名认证");
        }
        if (name.trim().length() < 2 || !card.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return fail(r, "姓名或身份证号格式错误");
        }
        for (User x : s.users.values()) {
            if (x.idcard.equalsIgnoreCase(card)) {
                return fail(r, "该身份证号已被认证");
            }
        }
        u.realname = name.trim();
        u.idcard = card.toUpperCase();
        return ok(obj("result", 1, "msg", "认证成功"));
    }

    /** 20008: needs an unused type-0 code sent to the new mobile lately. */
    static Reply bindPhone(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        String mobile = r.str("mobile");
        if (u == null) {
            return fail(r, "用户不存在");
        }
        if (!mobile.matches(MOBILE)) {
            return fail(r, "手机号格式错误");
        }
        User owner = s.userByMobile(mobile);
        if (owner != null && owner != u) {
            return fail(r, "该手机号已被绑定");
        }
        if (!s.takeSms(mobile, 0)) {
            return fail(r, "验证码已失效，请重新获取");
        }
        u.mobile = mobile;
        return ok(obj("result", 1));
    }

    static Reply checkSafePassword(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null || u.safePassword.length() == 0) {
            return fail(r, "尚未设置安全密码");
        }
        return u.safePassword.equals(r.str("password")) ? ok(obj("result", 1)) : fail(r, "安全密码错误");
    }

    static Reply setSafePassword(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null || r.str("password").length() != 32) {
            return fail(r, "设置失败");
        }
        u.safePassword = r.str("password");
        return ok(obj("result", 1));
    }

    static Reply setPassword(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null || r.str("password").length() != 32) {
            return fail(r, "修改失败");
        }
        u.password = r.str("password");
        return ok(obj("result", 1));
    }

    static Reply saveContact(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null || r.str("UrgentPerson").trim().length() == 0 || !r.str("UrgentMobile").matches(MOBILE)) {
            return fail(r, "保存失败");
        }
        u.urgentPerson = r.str("UrgentPerson").trim();
        u.urgentMobile = r.str("UrgentMobile");
        return ok(obj("result", 1));
    }

    /** 20030: any JSON body shows the contact as set, so "none stored" is a 404. */
    static Reply contact(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null || u.urgentPerson.length() == 0) {
            return new Reply(404, "application/json; charset=utf-8", "{\"result\":0}".getBytes("UTF-8"));
        }
        return ok(obj("result", 1, "UrgentPerson", u.urgentPerson, "UrgentMobile", u.urgentMobile));
    }

    static Reply clientLog(State s, Req r) throws Exception {
        s.clientLogs.add(r.json.toString());
        log("client log: " + r.str("log_type") + " user " + r.str("log_user_id") + ": " + r.str("log_detail"));
        return ok(obj("result", 1));
    }
}
