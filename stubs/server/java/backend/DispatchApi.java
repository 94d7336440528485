// Stand-in for the app's backend: approvals, the unit's and the car company's order management (receive, reject,
// assign a car company or a car), the driver's tasks (accept, decline, start) and voiding. Every change of an
// order's state goes through OrderApi.move, the one state machine; the assignment rows are order_car.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DispatchApi extends Api {

    /** Minutes per km on the way to the pickup (30 km/h in town). */
    private static final double MINUTES_PER_KM = 2;

    private final OrderApi orders;

    DispatchApi(Db db) {
        super(db);
        orders = new OrderApi(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("orderApi/approval", this::approval);
        routes.put("orderApi/orderManageReceive", this::orderManageReceive);
        routes.put("orderApi/getCarCompanyListByJSON", p -> reply("200", "查询成功", db.query("SELECT "
                + cols("", "id companyId", "name name") + " FROM car_company ORDER BY create_date")));
        routes.put("orderApi/findTjCarInfoList", this::findTjCarInfoList);
        routes.put("orderApi/findAllCarInfoList", this::findAllCarInfoList);
        routes.put("orderApi/orderManageAssignCarComppany", this::orderManageAssignCarComppany);
        routes.put("orderApi/orderManageAssignCarInfo", this::orderManageAssignCarInfo);
        routes.put("orderApi/orderCarCompanyReceive", this::orderCarCompanyReceive);
        routes.put("orderApi/orderAssignCarInfo", this::orderAssignCarInfo);
        routes.put("orderApi/orderCarDriverReceive", this::orderCarDriverReceive);
        routes.put("orderApi/carDriverStart", this::carDriverStart);
        routes.put("orderApi/orderNullify", this::orderNullify);
    }

    private static String reason(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : "：" + p.get(key);
    }

    /**
     * CommonParams{userId, orderId, taskLinkId = the approver's order_audit row, state "2" approve / "3" reject,
     * result = the reason} → the order moves on to 20 when no approver is left waiting, or is rejected (120).
     */
    private Object approval(Map<String, String> p) throws Exception {
        String id = p.get("orderId");
        boolean approve = "2".equals(p.get("state"));
        if (db.update("UPDATE order_audit SET state = ?, result = ?, update_date = CURRENT_TIMESTAMP WHERE id = ? AND order_id = ?"
                        + " AND user_id = ? AND state = 1 AND order_id IN (SELECT id FROM t_order WHERE state = 10)",
                approve ? 2 : 3, p.get("result"), p.get("taskLinkId"), id, p.get("userId")) == 0) {
            return reply("201", "该申请已处理", null);
        }
        if (!approve) {
            orders.move(id, p.get("userId"), 120, "驳回" + reason(p, "result"), 10);
        } else if (db.count("SELECT COUNT(*) FROM order_audit WHERE order_id = ? AND state IN (0, 1)", id) > 0) {
            orders.record(id, p.get("userId"), "审批通过");
            return reply("200", "审批成功", null);
        } else {
            orders.move(id, p.get("userId"), 20, "审批通过", 10);
        }
        db.update("UPDATE t_order SET audit_state = ? WHERE id = ?", approve ? "2" : "3", id);
        return reply("200", approve ? "审批成功" : "驳回成功", null);
    }

    /** AuditOptionParams / CommonParams{userId, orderId, state "1" receive (20 → 30) / "0" send back with reason (20 → 130)}. */
    private Object orderManageReceive(Map<String, String> p) throws Exception {
        boolean receive = "1".equals(p.get("state"));
        return orders.move(p.get("orderId"), p.get("userId"), receive ? 30 : 130,
                receive ? "接收了订单" : "退回了订单" + reason(p, "reason"), 20)
                ? reply("200", receive ? "接收成功" : "驳回成功", null) : reply("201", "订单当前状态不能接收", null);
    }

    /** The pickup of the order and the car company of the user (null for a user of a unit), to choose cars from. */
    private Map<String, Object> context(Map<String, String> p) throws Exception {
        Map<String, Object> c = db.one("SELECT blat, blng FROM t_order WHERE id = ?", p.get("orderId"));
        Map<String, Object> own = db.one("SELECT cc.id FROM sys_user u JOIN car_company cc ON cc.id = u.company_id WHERE u.id = ?",
                p.get("userId"));
        c.put("company", own == null ? null : own.get("id"));
        return c;
    }

    /** Cars in use with a driver, seating at least seatNum, of the user's own car company if he belongs to one. */
    private static String cars(Map<String, Object> c, Map<String, String> p, List<Object> args) {
        args.add(p.get("seatNum") == null ? 0 : Integer.parseInt(p.get("seatNum")));
        String where = " FROM car_info ci JOIN car_company cc ON cc.id = ci.company_id JOIN sys_user d ON d.id = ci.driver_id"
                + " WHERE ci.use_status = '启用' AND ci.seat_num >= ?";
        if (c.get("company") != null) {
            args.add(c.get("company"));
            where += " AND ci.company_id = ?";
        }
        return where;
    }

    private static final String CAR_COLS = cols("", "ci.id id", "ci.name name", "ci.car_plate carPlate", "ci.seat_num seatNum",
            "ci.lat lat", "ci.lng lng", "cc.id company.id", "cc.name company.name", "d.id carDriver.id", "d.name carDriver.name");

    /** A car row as SuggestCarsListBean: its distance to the pickup in km (gap) and the minutes to get there (time). */
    private static Map<String, Object> withGap(Map<String, Object> car, Map<String, Object> c) {
        double km = distance(Double.parseDouble((String) car.remove("lat")), Double.parseDouble((String) car.remove("lng")),
                Double.parseDouble((String) c.get("blat")), Double.parseDouble((String) c.get("blng")));
        car.put("gap", String.format(Locale.ROOT, "%.1f", km));
        car.put("time", String.valueOf(Math.round(km * MINUTES_PER_KM)));
        return car;
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** CommonParams{userId, orderId, type = the order's car type, seatNum} → the cars of that type not on the road, nearest first. */
    private Object findTjCarInfoList(Map<String, String> p) throws Exception {
        Map<String, Object> c = context(p);
        List<Object> args = new ArrayList<>();
        String from = cars(c, p, args) + " AND ci.car_type = ? AND " + CarApi.DYNAMIC + " = '停驶'";
        args.add(p.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : db.query("SELECT " + CAR_COLS + from, args.toArray())) {
            list.add(withGap(nest(row), c));
        }
        list.sort((a, b) -> Double.compare(Double.parseDouble((String) a.get("gap")), Double.parseDouble((String) b.get("gap"))));
        return reply("200", "查询成功", list);
    }

    /** CommonParams{userId, orderId, type?, companyId?, pageNo, seatNum} → a page of all cars, by plate. */
    @SuppressWarnings("unchecked")
    private Object findAllCarInfoList(Map<String, String> p) throws Exception {
        Map<String, Object> c = context(p);
        List<Object> args = new ArrayList<>();
        String from = cars(c, p, args);
        for (String[] filter : new String[][]{{"type", "ci.car_type"}, {"companyId", "ci.company_id"}}) {
            if (p.get(filter[0]) != null) {
                args.add(p.get(filter[0]));
                from += " AND " + filter[1] + " = ?";
            }
        }
        Map<String, Object> page = page(CAR_COLS, from, " ORDER BY ci.car_plate", args, p.get("pageNo"));
        for (Map<String, Object> car : (List<Map<String, Object>>) page.get("list")) {
            withGap(car, c);
        }
        return reply("200", "查询成功", page);
    }

    /** The order_car row for the car, with the car's driver and company: "指派了车辆<plate>，司机<driver>". */
    private Map<String, Object> car(String carInfoId) throws Exception {
        return db.one("SELECT ci.company_id, ci.driver_id, ci.car_plate, d.name FROM car_info ci JOIN sys_user d ON d.id = ci.driver_id"
                + " WHERE ci.id = ?", carInfoId);
    }

    private static String assigned(Map<String, Object> car) {
        return "指派了车辆" + car.get("car_plate") + "，司机" + car.get("name");
    }

    /** CommonParams{orderId, userId, companyId} → the order is handed to that car company (30 → 40). */
    private Object orderManageAssignCarComppany(Map<String, String> p) throws Exception {
        Map<String, Object> company = db.one("SELECT name FROM car_company WHERE id = ?", p.get("companyId"));
        if (company == null || !orders.move(p.get("orderId"), p.get("userId"), 40, "将订单指派给" + company.get("name"), 30)) {
            return reply("201", "订单当前状态不能指派", null);
        }
        db.update("INSERT INTO order_car (id, order_id, company_id, state) VALUES (?, ?, ?, 0)",
                OrderApi.newId(), p.get("orderId"), p.get("companyId"));
        return reply("200", "指派成功", null);
    }

    /** CommonParams{orderId, userId, companyId, carInfoId} → a car and its driver straight from the unit (30 → 60). */
    private Object orderManageAssignCarInfo(Map<String, String> p) throws Exception {
        Map<String, Object> car = car(p.get("carInfoId"));
        if (car == null || !orders.move(p.get("orderId"), p.get("userId"), 60, assigned(car), 30)) {
            return reply("201", "订单当前状态不能指派", null);
        }
        db.update("INSERT INTO order_car (id, order_id, company_id, car_info_id, driver_id, state) VALUES (?, ?, ?, ?, ?, 1)",
                OrderApi.newId(), p.get("orderId"), car.get("company_id"), p.get("carInfoId"), car.get("driver_id"));
        return reply("200", "指派成功", null);
    }

    /** Moves the order of the (not rejected) order_car row; null when it is not in state from, else its order id. */
    private String moveCar(Map<String, String> p, int to, String what, int from) throws Exception {
        Map<String, Object> row = db.one("SELECT order_id FROM order_car WHERE id = ? AND state <> -1", p.get("orderCarId"));
        return row != null && orders.move((String) row.get("order_id"), p.get("userId"), to, what, from)
                ? (String) row.get("order_id") : null;
    }

    /**
     * CommonParams{userId, orderCarId, state "1" receive (40 → 50) / "0" reject with reason: the assignment is
     * dropped (order_car -1) and the order goes back to the unit to assign again (40 → 30)}.
     */
    private Object orderCarCompanyReceive(Map<String, String> p) throws Exception {
        boolean receive = "1".equals(p.get("state"));
        if (moveCar(p, receive ? 50 : 30, receive ? "接收了订单" : "退回了订单" + reason(p, "reason"), 40) == null) {
            return reply("201", "订单当前状态不能接收", null);
        }
        if (!receive) {
            db.update("UPDATE order_car SET state = -1, reason = ?, update_date = CURRENT_TIMESTAMP WHERE id = ?",
                    p.get("reason"), p.get("orderCarId"));
        }
        return reply("200", receive ? "接收成功" : "驳回成功", null);
    }

    /** CommonParams{orderCarId, userId, carInfoId} → the car company assigns a car and its driver (50 → 60). */
    private Object orderAssignCarInfo(Map<String, String> p) throws Exception {
        Map<String, Object> car = car(p.get("carInfoId"));
        if (car == null || moveCar(p, 60, assigned(car), 50) == null) {
            return reply("201", "订单当前状态不能指派", null);
        }
        db.update("UPDATE order_car SET car_info_id = ?, driver_id = ?, state = 1, update_date = CURRENT_TIMESTAMP WHERE id = ?",
                p.get("carInfoId"), car.get("driver_id"), p.get("orderCarId"));
        return reply("200", "指派成功", null);
    }

    /**
     * CommonParams{userId, orderCarId, state "1" accept (60 → 70, order_car 2) / "0" decline: back to the car company
     * to assign another car (60 → 50, order_car 0 without car and driver)}.
     */
    private Object orderCarDriverReceive(Map<String, String> p) throws Exception {
        boolean accept = "1".equals(p.get("state"));
        if (moveCar(p, accept ? 70 : 50, accept ? "接受了任务" : "拒绝了任务" + reason(p, "reason"), 60) == null) {
            return reply("201", "订单当前状态不能接单", null);
        }
        db.update(accept ? "UPDATE order_car SET state = 2, update_date = CURRENT_TIMESTAMP WHERE id = ?"
                : "UPDATE order_car SET state = 0, car_info_id = NULL, driver_id = NULL, update_date = CURRENT_TIMESTAMP WHERE id = ?",
                p.get("orderCarId"));
        return reply("200", accept ? "接单成功" : "已拒接该订单", null);
    }

    /** CommonParams{userId, orderCarId, state "1"} → the driver sets off to the pickup (70 → 80, order_car 4). */
    private Object carDriverStart(Map<String, String> p) throws Exception {
        if (moveCar(p, 80, "已发车", 70) == null) {
            return reply("201", "订单当前状态不能发车", null);
        }
        db.update("UPDATE order_car SET state = 4, update_date = CURRENT_TIMESTAMP WHERE id = ?", p.get("orderCarId"));
        return reply("200", "已发车", null);
    }

    /** CommonParams{userId, orderId} → the unit's manager voids an open order (10 .. 100 → 200); its car is freed. */
    private Object orderNullify(Map<String, String> p) throws Exception {
        if (!orders.move(p.get("orderId"), p.get("userId"), 200, "作废了订单", OrderApi.VOIDABLE)) {
            return reply("201", "订单当前状态不能作废", null);
        }
        db.update("UPDATE order_car SET state = -1, update_date = CURRENT_TIMESTAMP WHERE order_id = ? AND state <> 3", p.get("orderId"));
        return reply("200", "作废成功", null);
    }
}
