// Stand-in for the app's backend: accounts (login and the user info the app keeps).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountApi extends Api {

    AccountApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/login", this::login);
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
}
