// Stand-in for the app's backend: accounts (login and the user info the app keeps, registration and its review,
// organisations and roles to register with, password reset by a code sent to the phone, the avatar).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountApi extends Api {

    AccountApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/login", this::login);
        routes.put("roleList", this::roleList);
        routes.put("fistList", this::orgList);
        routes.put("subList", this::orgList);
        routes.put("hr/perZhuce", this::perZhuce);
        routes.put("hr/deletePer", this::deletePer);
        routes.put("api/sendMsg", this::sendMsg);
        routes.put("veryanzheng", this::veryanzheng);
        routes.put("hr/updatePass", this::updatePass);
        routes.put("api/uploadAvatar", this::uploadAvatar);
    }

    /** LoginParams{loginName, passWord} → "200" + UserInfoBean, "1" under review, "2" rejected (user.remarks), else a message. */
    private Object login(Map<String, String> p) throws Exception {
        Map<String, Object> user = db.one("SELECT id, password, status FROM sys_user WHERE login_name = ?", p.get("loginName"));
        if (user == null || !user.get("password").equals(p.get("passWord"))) {
            return reply("201", "用户名或密码错误", null);
        }
        String id = (String) user.get("id");
        if ("1".equals(user.get("status"))) {
            return reply("1", "账号正在审核中", null);
        }
        if ("2".equals(user.get("status"))) {
            return reply("2", "账号审核未通过", userInfo(id));
        }
        return reply("200", "登录成功", userInfo(id));
    }

    /** UserInfoBean: {id, user{..., roleFlags, roleNames, company{id, name}}, menu[{mobileCode, menu[...]}]}. */
    Map<String, Object> userInfo(String id) throws Exception {
        Map<String, Object> user = nest(db.one("SELECT " + cols("", "u.id id", "u.login_name loginName", "u.name name",
                "u.phone phone", "u.mobile mobile", "u.photo photo", "u.remarks remarks", "u.office_id officeId",
                "c.id company.id", "c.name company.name")
                + " FROM sys_user u LEFT JOIN sys_office c ON c.id = u.company_id WHERE u.id = ?", id));
        List<String> flags = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> role : db.query("SELECT r.enname, r.name FROM sys_user_role ur JOIN sys_role r ON r.id = ur.role_id"
                + " WHERE ur.user_id = ? ORDER BY r.sort", id)) {
            flags.add((String) role.get("enname"));
            names.add((String) role.get("name"));
        }
        user.put("roleFlags", String.join(",", flags));
        user.put("roleNames", String.join(",", names));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("user", user);
        info.put("menu", menu(null));
        return info;
    }

    private List<Map<String, Object>> menu(String parentId) throws Exception {
        List<Map<String, Object>> menus = db.query("SELECT " + cols("", "id id", "name name", "mobile_code mobileCode")
                + " FROM sys_menu WHERE parent_id IS NOT DISTINCT FROM ? ORDER BY sort", parentId);
        for (Map<String, Object> m : menus) {
            m.put("menu", menu((String) m.get("id")));
        }
        return menus;
    }

    /** → "0" + [RoleInfoBean{id, roleName}]. */
    private Object roleList(Map<String, String> p) throws Exception {
        return reply("0", "查询成功", db.query("SELECT " + cols("", "id id", "name roleName") + " FROM sys_role ORDER BY sort"));
    }

    /** OrgListParams{superiorId} (none: the units) → "0" + [OrgInfoBean{id, orgName, superiorId, superiorName}]. */
    private Object orgList(Map<String, String> p) throws Exception {
        return reply("0", "查询成功", db.query("SELECT " + cols("", "o.id id", "o.name orgName", "o.type grade", "o.parent_id superiorId", "s.name superiorName")
                + " FROM sys_office o LEFT JOIN sys_office s ON s.id = o.parent_id WHERE o.parent_id IS NOT DISTINCT FROM ? ORDER BY o.sort",
                p.get("superiorId")));
    }

    /** SignParams{no = phone, name, pwd, orgId = department, orgName, roleId, roleName} → an account under review. */
    private Object perZhuce(Map<String, String> p) throws Exception {
        if (db.one("SELECT id FROM sys_user WHERE login_name = ?", p.get("no")) != null) {
            return reply("1", "该手机号已注册", null);
        }
        String id = FileApi.newId();
        db.update("INSERT INTO sys_user (id, login_name, password, name, phone, mobile, company_id, office_id, status)"
                + " VALUES (?, ?, ?, ?, ?, ?, (SELECT parent_id FROM sys_office WHERE id = ?), ?, '1')",
                id, p.get("no"), p.get("pwd"), p.get("name"), p.get("no"), p.get("no"), p.get("orgId"), p.get("orgId"));
        db.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, ?)", id, p.get("roleId"));
        return reply("0", "注册成功，请等待审核", null);
    }

    /** RejectLoginParams{no, status = "已驳回"} → removes that rejected registration. */
    private Object deletePer(Map<String, String> p) throws Exception {
        db.update("DELETE FROM sys_user_role WHERE user_id IN (SELECT id FROM sys_user WHERE login_name = ? AND status = '2')", p.get("no"));
        if (db.update("DELETE FROM sys_user WHERE login_name = ? AND status = '2'", p.get("no")) == 0) {
            return reply("1", "没有该驳回的账号", null);
        }
        return reply("0", "删除成功", null);
    }

    /** GetVerCodeParams{phone} → stores the code "sent" to that phone (the SMS itself is an outside service). */
    private Object sendMsg(Map<String, String> p) throws Exception {
        db.update("INSERT INTO sms_code (phone, code) VALUES (?, ?)", p.get("phone"), String.format("%06d", new Random().nextInt(1000000)));
        return reply("200", "验证码已发送", null);
    }

    /** VerifyCodeParams{phone, passCode} → "200" when it is the newest code sent to the phone. */
    private Object veryanzheng(Map<String, String> p) throws Exception {
        Map<String, Object> sent = db.one("SELECT code FROM sms_code WHERE phone = ? ORDER BY id DESC LIMIT 1", p.get("phone"));
        if (sent == null || !sent.get("code").equals(p.get("passCode"))) {
            return reply("201", "验证码错误", null);
        }
        return reply("200", "验证成功", null);
    }

    /** ResetPwdParams{no = phone, pwd, pass} → the new password of the user with that phone. */
    private Object updatePass(Map<String, String> p) throws Exception {
        if (db.update("UPDATE sys_user SET password = ? WHERE phone = ?", p.get("pwd"), p.get("no")) == 0) {
            return reply("1", "该手机号未注册", null);
        }
        return reply("0", "密码修改成功", null);
    }

    /** Multipart {userId, file} → stores the picture as the user's photo → "200" + UserInfoBean. */
    private Object uploadAvatar(Map<String, String> p) throws Exception {
        db.update("UPDATE sys_user SET photo = ? WHERE id = ?", FileApi.store(db, p, "file", null).get(0), p.get("userId"));
        return reply("200", "头像修改成功", userInfo(p.get("userId")));
    }
}
