// Stand-in for the app's backend: the older application form (applyInsert with its approver picker
// hr/shenpiPer), whose replies succeed with "0".
package backend;

import java.util.Map;

class ApplyApi extends Api {

    ApplyApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("hr/shenpiPer", this::shenpiPer);
        routes.put("applyInsert", this::applyInsert);
    }

    /** The car types as CarVehicleTypeBean {key, name, describe, sort}. */
    /** ApprovalUserParams{orgId = a department} → the approvers of its company, ApprovalUserBean {no = login name, name, orgId}. */
    private Object shenpiPer(Map<String, String> p) throws Exception {
        return reply("0", "查询成功", db.query("SELECT " + cols("", "u.login_name no", "u.name name", "u.company_id orgId")
                + " FROM sys_user u JOIN sys_user_role ur ON ur.user_id = u.id JOIN sys_role r ON r.id = ur.role_id"
                + " WHERE r.enname = 'approver' AND u.company_id = (SELECT parent_id FROM sys_office WHERE id = ?)"
                + " ORDER BY u.login_name", p.get("orgId")));
    }

    /** ApplyInsertParams → a stored application (car_apply). */
    private Object applyInsert(Map<String, String> p) throws Exception {
        db.update("INSERT INTO car_apply (id, per_no, per_name, org_id, org_name, vehicle_type, per_num, trip_date, return_date,"
                        + " out_place, cause, remarks, approval_per_no, approval) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                OrderApi.newId(), p.get("perNo"), p.get("perName"), p.get("orgId"), p.get("orgName"), p.get("vehicleType"),
                p.get("perNum"), p.get("tripDate"), p.get("returnDate"), p.get("outPlace"), p.get("cause"), p.get("remarks"),
                p.get("approvalPerNo"), p.get("approval"));
        return reply("0", "提交成功", null);
    }
}
