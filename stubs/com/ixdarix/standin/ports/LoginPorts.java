package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.Session;
import com.ixdarix.standin.StandInServer;
import com.ixdarix.standin.Table;

import java.util.Random;

/**
 * Stand-in server (not part of the app): the Login area's Port handlers; see StandInServer's comment.
 * Members log in by phone and password (Member: PhoneNumber, Password, PerfectInfo Yes/No, DeviceID); a login
 * answers a new session (Key, CheckCode). The SMS code that AuthCodeMakeVest "sends" is printed in the server log;
 * AuthCodeVerify marks it verified, and PhoneLoginVest / PhoneRegisterVest use that verification once.
 * WeChat accounts: table Authorize (UserType, UserID, UnionID, MemberID). Invitation matches: table
 * InvitationMatch (LocalID, InvitationCode).
 */
public final class LoginPorts {
    /** Wrong passwords in a row after which the server answers its own find-password message. */
    static final int PASSWORD_RETRY_LIMIT = 3;

    /** SMS codes: random, from a fixed seed (property knowchat.smsSeed) so a fresh server's codes repeat run to run. */
    private static final Random RANDOM = new Random(Long.getLong("knowchat.smsSeed", 6L));

    private LoginPorts() {
    }

    public static void register(StandInServer s) {
        s.handle("PhoneLogin", call -> {
            Row m = s.memberByPhone(call.get("PhoneNumber"));
            if (m == null) {
                return Reply.fail("Member_NotExist", "该手机号未注册");
            }
            if (!m.get("Password", "").equals(call.get("PassWord"))) {
                int wrong = m.getInt("WrongPassword", 0) + 1;
                m.set("WrongPassword", wrong);
                if (wrong >= PASSWORD_RETRY_LIMIT) {
                    return Reply.fail("PassWord_Error_Retry", "密码已连续输错" + wrong + "次，是否找回密码？");
                }
                return Reply.fail("PassWord_Error", "密码错误");
            }
            m.set("WrongPassword", 0);
            Reply device = checkDevice(m, call);
            return device != null ? device : loginReply(s, m);
        });

        s.handle("PhoneExist", call -> {
            Row m = s.memberByPhone(call.get("PhoneNumber"));
            return Reply.ok().put("PhoneNumber", call.get("PhoneNumber")).put("PhoneExist", m != null ? "Yes" : "No");
        });

        s.handle("AuthCodeMakeVest", call -> {
            String phone = call.get("PhoneNumber", "");
            if (!phone.matches("1\\d{10}")) {
                return Reply.fail("Parameter_Error", "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Table codes = s.table("AuthCode");
            codes.removeWhere("PhoneNumber", phone);
            codes.add(Row.of("PhoneNumber", phone, "AuthCode", code, "AuthType", call.get("AuthType"), "Verified", "No"));
            s.log("SMS to " + phone + " (" + call.get("AuthType") + "): 验证码 " + code);
            return Reply.ok();
        });

        s.handle("AuthCodeVerify", call -> {
            Row code = s.table("AuthCode").find("PhoneNumber", call.get("PhoneNumber"));
            if (code == null || !code.get("AuthCode").equals(call.get("AuthCode"))) {
                return Reply.fail("AuthCode_Error", "验证码错误");
            }
            code.set("Verified", "Yes");
            return Reply.ok();
        });

        s.handle("PhoneLoginVest", call -> {
            String phone = call.get("PhoneNumber");
            if (!useVerifiedCode(s, phone)) {
                return Reply.fail("AuthCode_Error", "请先获取并校验验证码");
            }
            Row m = s.memberByPhone(phone);
            if (m == null) {
                return Reply.fail("Member_NotExist", "该手机号未注册");
            }
            String password = call.get("PassWord", "");
            if (!password.isEmpty() && !"null".equals(password)) {
                m.set("Password", password);
                m.set("WrongPassword", 0);
            }
            Reply device = checkDevice(m, call);
            return device != null ? device : loginReply(s, m).put("Password", m.get("Password"));
        });

        s.handle("PhoneRegisterVest", call -> {
            String phone = call.get("PhoneNumber");
            if (s.memberByPhone(phone) != null) {
                return Reply.fail("Member_Exist", "该手机号已注册");
            }
            if (!useVerifiedCode(s, phone)) {
                return Reply.fail("AuthCode_Error", "请先获取并校验验证码");
            }
            Row m = s.register(phone, call.get("PassWord", ""));
            m.set("Nickname", "").set("Gender", "").set("IconImage", "").set("PerfectInfo", "No")
                    .set("DeviceID", call.get("DeviceID", "")).set("InvitationCode", call.get("InvitationCode", ""));
            s.log("registered member " + m.get("MemberID") + " phone " + phone);
            return Reply.ok().put("MemberID", m.get("MemberID")).put("PhoneNumber", phone).put("PassWord", m.get("Password"));
        });

        s.handle("InvitationDetailQuery", call -> {
            // 没有匹配的邀请时邀请码为空
            Row match = s.table("InvitationMatch").find("LocalID", call.get("LocalID"));
            return Reply.ok().put("InvitationCode", match == null ? "" : match.get("InvitationCode"));
        });

        s.handle("AuthorizeUserExistNew", call -> {
            Row a = authorized(s, call);
            return Reply.ok().put("AuthorizeUserExist", a != null ? "Have" : "None").put("AuthorizeRegEnable", "yes");
        });

        s.handle("AuthorizeUserLoginNew", call -> {
            Row a = authorized(s, call);
            Row m = a == null ? null : s.member(a.get("MemberID"));
            if (m == null) {
                return Reply.fail("Member_NotExist", "账号不存在");
            }
            m.set("DeviceID", call.get("DeviceID", m.get("DeviceID")));
            return loginReply(s, m);
        });

        s.handle("AuthorizeUserRegisterNew", call -> {
            if (authorized(s, call) != null) {
                return Reply.fail("Member_Exist", "该微信已注册");
            }
            Row m = s.members().add(Row.of("MemberID", s.members().nextId("MemberID", 10001), "PhoneNumber", "",
                    "Password", "", "Nickname", call.get("NickName", ""), "Gender", "", "IconImage", call.get("IconImage", ""),
                    "PerfectInfo", "No", "DeviceID", call.get("DeviceID", ""), "InvitationCode", call.get("InvitationCode", "")));
            s.table("Authorize").add(Row.of("UserType", call.get("UserType"), "UserID", call.get("UserID"),
                    "UnionID", call.get("UnionID"), "MemberID", m.get("MemberID")));
            s.log("registered member " + m.get("MemberID") + " by " + call.get("UserType") + " " + call.get("UserID"));
            return Reply.ok().put("MemberID", m.get("MemberID"));
        });

        s.handle("PerfectInfoModify", call -> {
            Row m = s.member(call.get("MemberID"));
            boolean byPhone = m != null && !m.get("PhoneNumber", "").isEmpty()
                    && m.get("PhoneNumber").equals(call.get("PhoneNumber")) && m.get("Password", "").equals(call.get("PassWord"));
            Row a = authorized(s, call);
            boolean byAuth = m != null && a != null && m.get("MemberID").equals(a.get("MemberID"));
            // 编辑资料: 已登录的会员改自己的资料
            boolean bySession = m != null && m == call.member();
            if (!byPhone && !byAuth && !bySession) {
                return Reply.fail("Parameter_Error", "账号信息有误，请重新登录");
            }
            String nickname = call.get("Nickname", "").trim();
            String gender = call.get("Gender", "");
            if (nickname.isEmpty() || "null".equals(nickname)) {
                return Reply.fail("Parameter_Error", "请输入昵称");
            }
            if (!"Male".equals(gender) && !"Female".equals(gender)) {
                return Reply.fail("Parameter_Error", "请选择性别");
            }
            m.set("Nickname", nickname).set("Gender", gender).set("PerfectInfo", "Yes");
            String icon = call.get("IconImage", "");
            if (!icon.isEmpty() && !"null".equals(icon)) {
                m.set("IconImage", icon);
            }
            return loginReply(s, m);
        });
    }

    /** Device check of a login: CheckDevice Yes fails on a device other than the bound one; else binds this one. */
    private static Reply checkDevice(Row m, Call call) {
        String device = call.get("DeviceID", "");
        String bound = m.get("DeviceID", "");
        if ("Yes".equals(call.get("CheckDevice")) && !bound.isEmpty() && !bound.equals(device)) {
            return Reply.fail("Device_Change", "您的账号上次在其他设备登录，确认在本设备登录吗？");
        }
        m.set("DeviceID", device);
        return null;
    }

    /** A verified SMS code of the phone, used once. */
    private static boolean useVerifiedCode(StandInServer s, String phone) {
        Row code = s.table("AuthCode").find("PhoneNumber", phone, "Verified", "Yes");
        if (code == null) {
            return false;
        }
        s.table("AuthCode").remove(code);
        return true;
    }

    private static Row authorized(StandInServer s, Call call) {
        return s.table("Authorize").find("UserType", call.get("UserType"), "UserID", call.get("UserID"));
    }

    /** A new session and the member's login answer. */
    private static Reply loginReply(StandInServer s, Row m) {
        Session session = s.login(m.get("MemberID"));
        return Reply.ok().put("MemberID", m.get("MemberID")).put("PhoneNumber", m.get("PhoneNumber"))
                .put("PerfectInfoFlag", m.get("PerfectInfo", "Yes")).put("Key", session.key)
                .put("CheckCode", session.checkCode).put("Nickname", m.get("Nickname")).put("Gender", m.get("Gender"))
                .put("IconImage", m.get("IconImage"))
                .put("SubjectNum", s.table("SubjectAnswer").where("MemberID", m.get("MemberID")).size())
                .put("CityList", cityList(s));
    }

    /** The City table as the JSON the app keeps: [{code, name, cities: [{code, name}]}]. */
    private static String cityList(StandInServer s) {
        StringBuilder json = new StringBuilder("[");
        for (Row p : s.table("City").filter(r -> r.get("Code").equals(r.get("Province")))) {
            json.append(json.length() > 1 ? "," : "").append("{\"code\":\"").append(p.get("Code"))
                    .append("\",\"name\":\"").append(p.get("Name")).append("\",\"cities\":[");
            String sep = "";
            for (Row c : s.table("City").filter(r -> r.get("Province").equals(p.get("Code")) && r != p)) {
                json.append(sep).append("{\"code\":\"").append(c.get("Code")).append("\",\"name\":\"")
                        .append(c.get("Name")).append("\"}");
                sep = ",";
            }
            json.append("]}");
        }
        return json.append("]").toString();
    }
}
