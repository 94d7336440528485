// Stand-in for the app's backend: the administrator's user list and adding a user (hr/AppPersonList, hr/addPer).
package backend;

import java.util.Map;
import java.util.UUID;

class UserAdminApi extends Api {

    UserAdminApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("hr/AppPersonList", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "u.id id", "u.name name",
                "u.mobile no", "c.name perCompanyName", "o.name orgName") + " FROM sys_user u LEFT JOIN sys_office c ON c.id = u.company_id"
                + " LEFT JOIN sys_office o ON o.id = u.office_id WHERE u.name LIKE ? ORDER BY u.create_date, u.id",
                "%" + (p.get("name") == null ? "" : p.get("name")) + "%")));
        routes.put("hr/addPer", this::addPer);
    }

    /** AddUserManagementParams{no = phone, name, orgId = department, perCompanyId, roleId} → an active user with the role. */
    private Object addPer(Map<String, String> p) throws Exception {
        // a phone that any user holds as login name or phone is taken
        if (db.count("SELECT COUNT(*) FROM sys_user WHERE ? IN (login_name, phone, mobile)", p.get("no")) > 0) {
            return reply("1", "该手机号已存在", null);
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        db.update("INSERT INTO sys_user (id, login_name, password, name, phone, mobile, company_id, office_id, status)"
                + " VALUES (?, ?, '123456', ?, ?, ?, ?, ?, '0')", id, p.get("no"), p.get("name"), p.get("no"), p.get("no"),
                p.get("perCompanyId"), p.get("orgId"));
        db.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, ?)", id, p.get("roleId"));
        return reply("0", "添加成功", null);
    }
}
