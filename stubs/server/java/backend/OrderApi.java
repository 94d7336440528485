// Stand-in for the app's backend: car-use orders (orderApi/*) and the position of an order's car
// (Obdapi/getCarInfoRtsl). The lists append the SQL fragment the app sends in `remarks` as it is, over t_order
// (alias a or ord), order_car (alias a) and order_audit (alias a).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
        routes.put("orderApi/addOrder", this::addOrder);
        routes.put("orderApi/getOrderDetails", this::getOrderDetails);
        routes.put("orderApi/uUserCancelOrder", this::uUserCancelOrder);
        routes.put("orderApi/getGoingOrderList", this::getGoingOrderList);
        routes.put("Obdapi/getCarInfoRtsl", this::getCarInfoRtsl);
        routes.put("orderApi/uUserStart", this::uUserStart);
        routes.put("orderApi/uUserEnd", this::uUserEnd);
        routes.put("orderApi/getOrderEvaluateList", this::getOrderEvaluateList);
        routes.put("orderApi/uUserScore", this::uUserScore);
        routes.put("orderApi/outPdf", this::outPdf);
    }

    // The order's state machine. An order changes state only through move(), which also writes the
    // order's trace record (order_record). States: see seed.sql.
    //   addOrder          (new)      -> 10   applicant
    //   uUserCancelOrder  10 .. 70   -> 170  applicant withdraws
    //   uUserStart        80         -> 90   applicant boards
    //   uUserEnd          90         -> 100  applicant returns the car (order_car -> 3, trip finished)
    //   uUserScore        100        -> 110  applicant evaluates
    // DispatchApi:
    //   approval                      10         -> 20   approver approves (once none is left waiting) / 120 rejects
    //   orderManageReceive            20         -> 30   unit receives / 130 sends it back
    //   orderManageAssignCarComppany  30         -> 40   unit hands it to a car company (order_car 0)
    //   orderManageAssignCarInfo      30         -> 60   unit assigns a car and its driver (order_car 1)
    //   orderCarCompanyReceive        40         -> 50   car company receives / 30 sends it back (order_car -1)
    //   orderAssignCarInfo            50         -> 60   car company assigns a car and its driver (order_car 1)
    //   orderCarDriverReceive         60         -> 70   driver accepts (order_car 2) / 50 declines (order_car 0, no car)
    //   carDriverStart                70         -> 80   driver sets off (order_car 4)
    //   orderNullify                  10 .. 100  -> 200  unit manager voids (order_car -1)
    static final int[] WITHDRAWABLE = {10, 20, 30, 40, 50, 60, 70};
    static final int[] VOIDABLE = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

    /**
     * Moves the order to state `to` if it is in one of `from`, and records "<the user's name><what>"
     * for it; false (nothing changed) when it is in another state.
     */
    boolean move(String orderId, String userId, int to, String what, int... from) throws Exception {
        List<Object> args = new ArrayList<>(Arrays.asList(to, orderId));
        StringBuilder in = new StringBuilder();
        for (int state : from) {
            in.append(in.length() == 0 ? "?" : ", ?");
            args.add(state);
        }
        if (db.update("UPDATE t_order SET state = ?, update_date = CURRENT_TIMESTAMP WHERE id = ? AND state IN (" + in + ")",
                args.toArray()) == 0) {
            return false;
        }
        record(orderId, userId, what);
        return true;
    }

    /** Writes the order's trace record "<the user's name><what>". */
    void record(String orderId, String userId, String what) throws Exception {
        Map<String, Object> user = db.one("SELECT name FROM sys_user WHERE id = ?", userId);
        db.update("INSERT INTO order_record (id, order_id, user_id, description) VALUES (?, ?, ?, ?)",
                newId(), orderId, userId, (user == null ? "" : user.get("name")) + what);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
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

    /** The search box's text (input): the order number, the applicant's name or the destination of order o holds it. */
    private static String search(Map<String, String> p, String o, List<Object> args) {
        if (p.get("input") == null) {
            return "";
        }
        for (int i = 0; i < 3; i++) {
            args.add("%" + p.get("input") + "%");
        }
        return " AND (" + o + ".order_no LIKE ? OR u.name LIKE ? OR " + o + ".destination LIKE ?)";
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

    /** CommonParams{userId, state "1" pending / "2" done (approved or rejected), input, pageNo} → the approver's audit records. */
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
                " FROM order_audit a JOIN t_order ord ON ord.id = a.order_id" + orderJoins("ord") + where + search(p, "ord", args),
                " ORDER BY a.create_date DESC", args, p.get("pageNo")));
    }

    /** CarApprovalListParams{userId, pageNo, input, remarks over t_order a} → orders of the user's company (admin side). */
    private Object getOrderOfficeList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        return reply("200", "查询成功", page(orderCols("a", ""), " FROM t_order a" + orderJoins("a")
                        + " WHERE a.company_id = (SELECT company_id FROM sys_user WHERE id = ?)" + search(p, "a", args) + remarks(p),
                " ORDER BY a.create_date DESC", args, p.get("pageNo")));
    }

    /** CarApprovalListParams{userId, pageNo, input, remarks over order_car a / t_order ord} → the car company's order_car rows. */
    private Object getOrderCompanyList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        return reply("200", "查询成功", page(ORDER_CAR_COLS, ORDER_CAR_FROM
                        + " WHERE a.company_id = (SELECT company_id FROM sys_user WHERE id = ?)" + search(p, "ord", args) + remarks(p),
                " ORDER BY ord.create_date DESC", args, p.get("pageNo")));
    }

    /** CarApprovalListParams{userId, pageNo, remarks over order_car a / t_order ord} → the driver's order_car rows. */
    private Object getOrderCarDriverList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(p.get("userId"));
        return reply("200", "查询成功", page(ORDER_CAR_COLS, ORDER_CAR_FROM + " WHERE a.driver_id = ?" + remarks(p),
                " ORDER BY ord.create_date DESC", args, p.get("pageNo")));
    }

    /** ApplyUseCarParams → a new order at state 10 of the applicant's company, waiting for that company's approvers. */
    private Object addOrder(Map<String, String> p) throws Exception {
        Map<String, Object> user = db.one("SELECT company_id, office_id FROM sys_user WHERE id = ?", p.get("userId"));
        String id = newId();
        String no = "YC" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date())
                + String.format("%03d", db.count("SELECT COUNT(*) FROM t_order") + 1);
        db.update("INSERT INTO t_order (id, order_no, order_type, user_id, company_id, office_id, car_type, num, go_time, back_time,"
                        + " by_address, blat, blng, destination, dlat, dlng, reason, is_car, state, audit_state)"
                        + " VALUES (?, ?, '0', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 10, '1')",
                id, no, p.get("userId"), user.get("company_id"), user.get("office_id"), p.get("carType"), p.get("num"),
                p.get("goTime"), p.get("backTime"), p.get("byAddress"), p.get("blat"), p.get("blng"), p.get("destination"),
                p.get("dlat"), p.get("dlng"), p.get("reason"), p.get("isCar"));
        for (Map<String, Object> approver : db.query("SELECT u.id FROM sys_user u JOIN sys_user_role ur ON ur.user_id = u.id"
                + " JOIN sys_role r ON r.id = ur.role_id WHERE r.enname = 'approver' AND u.company_id = ?", user.get("company_id"))) {
            db.update("INSERT INTO order_audit (id, order_id, user_id, sort, state) VALUES (?, ?, ?, 1, 1)",
                    newId(), id, approver.get("id"));
        }
        record(id, p.get("userId"), "提交了用车申请");
        return reply("200", "申请成功", null);
    }

    /** CommonParams{userId, orderId} → OrderDetailBean {order, orderCar, orderRecordList (newest first), orderScore, orderDimensionList}. */
    private Object getOrderDetails(Map<String, String> p) throws Exception {
        String id = p.get("orderId");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("order", nest(db.one("SELECT " + orderCols("o", "") + " FROM t_order o" + orderJoins("o") + " WHERE o.id = ?", id)));
        Map<String, Object> car = db.one("SELECT " + ORDER_CAR_COLS + ORDER_CAR_FROM
                + " WHERE a.order_id = ? AND a.state <> -1 ORDER BY a.create_date DESC", id);
        detail.put("orderCar", car == null ? null : nest(car));
        detail.put("orderRecordList", db.query("SELECT " + cols("", "description description", "create_date createDate")
                + " FROM order_record WHERE order_id = ? ORDER BY create_date DESC, id DESC", id));
        detail.put("orderScore", db.one("SELECT score, content FROM order_score WHERE order_id = ? ORDER BY create_date DESC", id));
        List<Map<String, Object>> dimensions = new ArrayList<>();
        for (Map<String, Object> row : db.query("SELECT " + cols("", "d.yes_no yesNo", "e.id orderEvaluate.id",
                "e.content orderEvaluate.content") + " FROM order_dimension d JOIN order_evaluate e ON e.id = d.evaluate_id"
                + " WHERE d.order_id = ? ORDER BY e.sort", id)) {
            dimensions.add(nest(row));
        }
        detail.put("orderDimensionList", dimensions);
        return reply("200", "查询成功", detail);
    }

    /** CommonParams{userId, orderId, reason} → the applicant withdraws the order (10 .. 70 → 170). */
    private Object uUserCancelOrder(Map<String, String> p) throws Exception {
        String reason = p.get("reason") == null ? "" : "：" + p.get("reason");
        return move(p.get("orderId"), p.get("userId"), 170, "取消了申请" + reason, WITHDRAWABLE)
                ? reply("200", "撤销成功", null) : reply("201", "订单当前状态不能撤销", null);
    }

    /** CommonParams{userId} → the user's orders on the road (80 car on its way, 90 on board), soonest first. */
    private Object getGoingOrderList(Map<String, String> p) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : db.query("SELECT " + orderCols("o", "") + " FROM t_order o" + orderJoins("o")
                + " WHERE o.user_id = ? AND o.state IN (80, 90) ORDER BY o.go_time", p.get("userId"))) {
            list.add(nest(row));
        }
        return reply("200", "查询成功", list);
    }

    /** CommonParams{macids = a car's OBD device} → its last reported position CarLocationInfoBean {lat, lng, direction}. */
    private Object getCarInfoRtsl(Map<String, String> p) throws Exception {
        Map<String, Object> position = db.one("SELECT lat, lng, direction FROM obd_rtsl WHERE macid = ?", p.get("macids"));
        return position == null ? reply("201", "未获取到车辆位置", null) : reply("200", "查询成功", position);
    }

    /** CommonParams{userId, orderId} → the applicant has boarded (80 → 90). */
    private Object uUserStart(Map<String, String> p) throws Exception {
        return move(p.get("orderId"), p.get("userId"), 90, "已上车", 80)
                ? reply("200", "确认上车成功", null) : reply("201", "订单当前状态不能确认上车", null);
    }

    /** CommonParams{userId, orderId, mileage} → the applicant returns the car (90 → 100); the car's trip is finished. */
    private Object uUserEnd(Map<String, String> p) throws Exception {
        String id = p.get("orderId");
        if (!move(id, p.get("userId"), 100, "已还车，里程" + p.get("mileage") + "公里", 90)) {
            return reply("201", "订单当前状态不能还车", null);
        }
        db.update("UPDATE t_order SET mileage = ? WHERE id = ?", p.get("mileage"), id);
        db.update("UPDATE order_car SET state = 3, update_date = CURRENT_TIMESTAMP WHERE order_id = ? AND state <> -1", id);
        return reply("200", "还车成功", null);
    }

    /** CommonParams{userId} → the evaluation tags EvaluateTipBean {id, score, content}, all grades. */
    private Object getOrderEvaluateList(Map<String, String> p) throws Exception {
        return reply("200", "查询成功", db.query("SELECT id, score, content FROM order_evaluate ORDER BY score DESC, sort"));
    }

    /** RatingParams{userId, orderId, score, content, yDimension, nDimension (tag ids)} → the evaluation (100 → 110). */
    private Object uUserScore(Map<String, String> p) throws Exception {
        String id = p.get("orderId");
        if (!move(id, p.get("userId"), 110, "评价了本次行程", 100)) {
            return reply("201", "订单当前状态不能评价", null);
        }
        db.update("INSERT INTO order_score (id, order_id, user_id, score, content) VALUES (?, ?, ?, ?, ?)",
                newId(), id, p.get("userId"), p.get("score"), p.get("content"));
        for (String yesNo : new String[]{"1", "0"}) {
            String tags = p.get("1".equals(yesNo) ? "yDimension" : "nDimension");
            for (String tag : tags == null ? new String[0] : tags.split(",")) {
                db.update("INSERT INTO order_dimension (id, order_id, evaluate_id, yes_no) VALUES (?, ?, ?, ?)", newId(), id, tag, yesNo);
            }
        }
        return reply("200", "评价成功", null);
    }

    /** GET ?orderId= → the order's trip form, a PDF. */
    private Object outPdf(Map<String, String> p) throws Exception {
        Map<String, Object> o = db.one("SELECT o.order_no, u.name, ct.label, o.num, o.go_time, o.back_time, o.by_address,"
                + " o.destination, o.reason, ci.car_plate, d.name driver, o.mileage FROM t_order o" + orderJoins("o")
                + " LEFT JOIN order_car a ON a.order_id = o.id AND a.state <> -1 LEFT JOIN car_info ci ON ci.id = a.car_info_id"
                + " LEFT JOIN sys_user d ON d.id = a.driver_id WHERE o.id = ?", p.get("orderId"));
        String[] labels = {"订单编号", "用车人", "车型", "用车人数", "出发时间", "返回时间", "上车地点", "目的地", "用车事由", "车牌号",
                "司机", "里程(公里)"};
        List<String> lines = new ArrayList<>();
        lines.add("用车行程单");
        int i = 0;
        for (Object value : o.values()) {
            lines.add(labels[i++] + "：" + (value == null ? "" : value));
        }
        return TripFormPdf.of(lines);
    }
}
