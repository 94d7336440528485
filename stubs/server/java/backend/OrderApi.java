// Stand-in for the app's backend: car-use orders (orderApi/*). The lists append the SQL fragment the app
// sends in `remarks` as it is, over t_order (alias a or ord), order_car (alias a) and order_audit (alias a).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderApi extends Api {

    OrderApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("orderApi/getOrderList", this::getOrderList);
        routes.put("orderApi/getOrderAuditList", this::getOrderAuditList);
        routes.put("orderApi/getOrderOfficeList", this::getOrderOfficeList);
        routes.put("orderApi/getOrderCompanyList", this::getOrderCompanyList);
        routes.put("orderApi/getOrderCarDriverList", this::getOrderCarDriverList);
    }

    /** The order's columns (t_order under alias o, with its applicant u, company uc and car type ct), keys under prefix. */
    static String orderCols(String o, String prefix) {
        return cols(prefix, o + ".id id", o + ".order_no orderNo", o + ".order_type orderType", "ct.label carType",
                o + ".car_type carTypeValue", o + ".num num", o + ".go_time goTime", o + ".back_time backTime",
                o + ".by_address byAddress", o + ".blat blat", o + ".blng blng", o + ".destination destination",
                o + ".dlat dlat", o + ".dlng dlng", o + ".reason reason", o + ".is_car isCar", o + ".remarks remarks",
                o + ".state state", o + ".audit_state auditState", o + ".mileage mileage", o + ".create_date createDate",
                "u.id user.id", "u.name user.name", "u.phone user.phone", "u.mobile user.mobile",
                "u.id uUser.id", "u.name uUser.name", "u.phone uUser.phone", "u.mobile uUser.mobile",
                "uc.id company.id", "uc.name company.name", "uc.id uCompany.id", "uc.name uCompany.name");
    }

    static String orderJoins(String o) {
        return " JOIN sys_user u ON u.id = " + o + ".user_id LEFT JOIN sys_office uc ON uc.id = " + o + ".company_id"
                + " LEFT JOIN car_type ct ON ct.type_value = " + o + ".car_type";
    }

    /** An order_car row (alias a): {id, state, reason, company, carInfo, carDriver, order{...}}. */
    static final String ORDER_CAR_COLS = cols("", "a.id id", "a.state state", "a.reason reason",
            "cc.id company.id", "cc.name company.name",
            "ci.id carInfo.id", "ci.name carInfo.name", "ci.car_plate carInfo.carPlate", "ci.obd carInfo.obd",
            "ci.seat_num carInfo.seatNum", "d.id carDriver.id", "d.name carDriver.name", "d.mobile carDriver.mobile")
            + ", " + orderCols("ord", "order.");

    static final String ORDER_CAR_FROM = " FROM order_car a JOIN t_order ord ON ord.id = a.order_id" + orderJoins("ord")
            + " LEFT JOIN car_company cc ON cc.id = a.company_id LEFT JOIN car_info ci ON ci.id = a.car_info_id"
            + " LEFT JOIN sys_user d ON d.id = a.driver_id";

    private static String remarks(Map<String, String> p) {
        return p.get("remarks") == null ? "" : " " + p.get("remarks");
    }

    /** CommonParams{userId, type "1" mine / "0" all of my company, states "100,110", pageNo} → page of orders. */
    private Object getOrderList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        String where = "0".equals(p.get("type"))
                ? " WHERE ord.company_id = (SELECT company_id FROM sys_user WHERE id = ?)"
                : " WHERE ord.user_id = ?";
        if (p.get("states") != null) {
            StringBuilder in = new StringBuilder();
            for (String state : p.get("states").split(",")) {
                in.append(in.length() == 0 ? "?" : ", ?");
                args.add(state.trim());
            }
            where += " AND ord.state IN (" + in + ")";
        }
        return reply("200", "查询成功", page(orderCols("ord", ""), " FROM t_order ord" + orderJoins("ord") + where,
                " ORDER BY ord.create_date DESC", args, p.get("pageNo")));
    }

    /** CommonParams{userId, state "1" pending / "2" done (approved or rejected), pageNo} → the approver's audit records. */
    private Object getOrderAuditList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        String where = " WHERE a.user_id = ?";
        if ("2".equals(p.get("state"))) {
            where += " AND a.state IN (2, 3)";
        } else if (p.get("state") != null) {
            where += " AND a.state = ?";
            args.add(p.get("state"));
        }
        return reply("200", "查询成功", page(cols("", "a.id id", "a.order_id taskId", "a.state state", "a.result result")
                        + ", " + orderCols("ord", "tdTask."),
                " FROM order_audit a JOIN t_order ord ON ord.id = a.order_id" + orderJoins("ord") + where,
                " ORDER BY a.create_date DESC", args, p.get("pageNo")));
    }

    /** CarApprovalListParams{userId, pageNo, remarks over t_order a} → orders of the user's company (admin side). */
    private Object getOrderOfficeList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        return reply("200", "查询成功", page(orderCols("a", ""), " FROM t_order a" + orderJoins("a")
                        + " WHERE a.company_id = (SELECT company_id FROM sys_user WHERE id = ?)" + remarks(p),
                " ORDER BY a.create_date DESC", args, p.get("pageNo")));
    }

    /** CarApprovalListParams{userId, pageNo, remarks over order_car a / t_order ord} → the car company's order_car rows. */
    private Object getOrderCompanyList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        return reply("200", "查询成功", page(ORDER_CAR_COLS, ORDER_CAR_FROM
                        + " WHERE a.company_id = (SELECT company_id FROM sys_user WHERE id = ?)" + remarks(p),
                " ORDER BY ord.create_date DESC", args, p.get("pageNo")));
    }

    /** CarApprovalListParams{userId, pageNo, remarks over order_car a / t_order ord} → the driver's order_car rows. */
    private Object getOrderCarDriverList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        return reply("200", "查询成功", page(ORDER_CAR_COLS, ORDER_CAR_FROM + " WHERE a.driver_id = ?" + remarks(p),
                " ORDER BY ord.create_date DESC", args, p.get("pageNo")));
    }
}
