// Stand-in for the app's backend: statistics counted from the stored rows: applications, approvals and evaluations
// (orders), and from the vehicles' OBD trips (obd_trip): the trip report, the driving evaluation and the OBD report.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StatsApi extends Api {

    /** A vehicle (car_info ci with its company cc and driver d) as VehicleInfoNewBean. */
    private static final String VEHICLE = "SELECT " + cols("", "ci.id id", "ci.car_plate licensePlate", "ci.name brand",
            "ci.obd equipmentCode", "ci.company_id companyId", "cc.name companyName", "d.name driver", CarApi.DRIVER_TELEPHONE,
            "ci.create_date addDate") + " FROM car_info ci LEFT JOIN car_company cc ON cc.id = ci.company_id"
            + " LEFT JOIN sys_user d ON d.id = ci.driver_id";

    /** The trips t of the vehicle whose plate is the first parameter, from the second to the third time. */
    private static final String TRIPS_OF_PLATE = " FROM obd_trip t JOIN car_info ci ON ci.id = t.car_info_id"
            + " WHERE ci.car_plate = ? AND t.start_time >= CAST(? AS TIMESTAMP) AND t.start_time <= CAST(? AS TIMESTAMP)";

    StatsApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("AppapplyList", this::applications);
        routes.put("APPapplyNum", this::approvals);
        routes.put("AppScorelist", p -> reply("0", "查询成功", db.query("SELECT d.name AS \"driver\", ci.car_plate AS \"licensePlate\","
                + " cc.name AS \"companyName\", AVG(CAST(s.score AS DOUBLE)) AS \"scoavg\" FROM order_score s"
                + " JOIN order_car oc ON oc.order_id = s.order_id JOIN car_info ci ON ci.id = oc.car_info_id"
                + " LEFT JOIN sys_user d ON d.id = oc.driver_id LEFT JOIN car_company cc ON cc.id = oc.company_id"
                + " WHERE oc.state <> -1 GROUP BY d.name, ci.car_plate, cc.name ORDER BY ci.car_plate, d.name")));
        routes.put("seleOvDays", p -> tripReport("DATEADD('DAY', -1, LOCALTIMESTAMP)"));
        routes.put("seleOvZhou", p -> tripReport("DATEADD('DAY', -7, LOCALTIMESTAMP)"));
        routes.put("seleOvYue", p -> tripReport("DATEADD('MONTH', -1, LOCALTIMESTAMP)"));
        routes.put("seleOv", this::obdReport);
        routes.put("jspcVehList", p -> reply("0", "查询成功", p.get("companyId") == null
                ? db.query(VEHICLE + " WHERE ci.obd IS NOT NULL ORDER BY ci.create_date")
                : db.query(VEHICLE + " WHERE ci.obd IS NOT NULL AND ci.company_id = ? ORDER BY ci.create_date", p.get("companyId"))));
        routes.put("jspcObdTwo", this::drivingFigures);
        routes.put("qbrcDateList", p -> dailyFigure(p, "warm_up", "rc"));
        routes.put("dsDateList", p -> dailyFigure(p, "idle", "ds"));
        routes.put("jjsDateList", p -> dailyFigure(p, "hard_accel", "jjs"));
        routes.put("jscDateList", p -> dailyFigure(p, "hard_brake", "jsc"));
    }

    /**
     * ApplactionListParams (none) → the applications (orders) past approval, whose states the admin's status labels
     * name, newest first, with their number.
     */
    private Object applications(Map<String, String> p) throws Exception {
        List<Map<String, Object>> list = db.query("SELECT " + cols("", "o.id id", "u.name perName", "uc.id orgId", "uc.name orgName",
                "o.state applyStatus", "o.create_date applyDate") + " FROM t_order o JOIN sys_user u ON u.id = o.user_id"
                + " LEFT JOIN sys_office uc ON uc.id = o.company_id WHERE o.state >= 20 ORDER BY o.create_date DESC");
        Map<String, Object> data = ViolationApi.one("num", String.valueOf(list.size()));
        data.put("list", list);
        return reply("0", "查询成功", data);
    }

    /** ApprovalStatisticsParams (none) → every decided approval (approved 已通过 or rejected 已驳回), latest first, with their number. */
    private Object approvals(Map<String, String> p) throws Exception {
        List<Map<String, Object>> list = db.query("SELECT " + cols("", "a.id id", "u.name perName", "uc.name orgName",
                "ap.name approval", "a.update_date approvalDate") + ", CASE a.state WHEN 2 THEN '已通过' ELSE '已驳回' END AS \"applyStatus\""
                + " FROM order_audit a JOIN t_order o ON o.id = a.order_id JOIN sys_user u ON u.id = o.user_id"
                + " LEFT JOIN sys_office uc ON uc.id = o.company_id JOIN sys_user ap ON ap.id = a.user_id"
                + " WHERE a.state IN (2, 3) ORDER BY a.update_date DESC");
        Map<String, Object> data = ViolationApi.one("num", String.valueOf(list.size()));
        data.put("list", list);
        return reply("0", "查询成功", data);
    }

    /** ScheduleReportParams (none) → the trips since the given time, latest first, as VehicleRecordBean. */
    private Object tripReport(String since) throws Exception {
        return reply("0", "查询成功", db.query("SELECT " + cols("", "t.id id", "ci.car_plate licensePlate", "d.name driver",
                "t.apply_code applyCode", "t.start_time applyDate", "t.mileage cmi", "t.over_speed ctm", "t.avg_speed avsp",
                "t.max_speed csp") + " FROM obd_trip t JOIN car_info ci ON ci.id = t.car_info_id LEFT JOIN sys_user d ON d.id = ci.driver_id"
                + " WHERE t.start_time >= " + since + " ORDER BY t.start_time DESC"));
    }

    /** ObdListParams{companyName} (or none) → per vehicle, the sums of its trips' counts, as ObdListBean. */
    private Object obdReport(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        String where = "";
        if (p.get("companyName") != null) {
            where = " WHERE cc.name = ?";
            args.add(p.get("companyName"));
        }
        return reply("0", "查询成功", db.query("SELECT ci.car_plate AS \"licensePlate\", d.name AS \"driver\","
                + " SUM(t.sharp_turn) AS \"csc\", SUM(t.hard_brake) AS \"cjs\", SUM(t.hard_accel) AS \"cjsc\", SUM(t.normal_rev) AS \"cnotm\""
                + " FROM obd_trip t JOIN car_info ci ON ci.id = t.car_info_id LEFT JOIN car_company cc ON cc.id = ci.company_id"
                + " LEFT JOIN sys_user d ON d.id = ci.driver_id" + where + " GROUP BY ci.car_plate, d.name ORDER BY ci.car_plate", args.toArray()));
    }

    /** DriveActionDetailParams{licensePlate, statime, endtime} → the averages per trip (null without trips) as OBDAnalyseBean. */
    private Object drivingFigures(Map<String, String> p) throws Exception {
        Map<String, Object> figures = db.one("SELECT COUNT(*) AS \"trips\", CAST(ROUND(AVG(CAST(t.warm_up AS DOUBLE))) AS INT) AS \"rc\","
                + " CAST(ROUND(AVG(CAST(t.idle AS DOUBLE))) AS INT) AS \"ds\", CAST(ROUND(AVG(CAST(t.hard_accel AS DOUBLE))) AS INT) AS \"jjs\","
                + " CAST(ROUND(AVG(CAST(t.hard_brake AS DOUBLE))) AS INT) AS \"jsc\"" + TRIPS_OF_PLATE,
                p.get("licensePlate"), p.get("statime"), p.get("endtime"));
        figures.put("licensePlate", p.get("licensePlate"));
        return reply("0", "查询成功", "0".equals(figures.remove("trips")) ? null : figures);
    }

    /** DriverActionAnalyseParams{licensePlate, statime, endtime} → per day of the period, the figure's average per trip. */
    private Object dailyFigure(Map<String, String> p, String column, String key) throws Exception {
        return reply("0", "查询成功", db.query("SELECT CAST(CAST(t.start_time AS DATE) AS TIMESTAMP) AS \"addDate\","
                + " CAST(ROUND(AVG(CAST(t." + column + " AS DOUBLE))) AS INT) AS \"" + key + "\"" + TRIPS_OF_PLATE
                + " GROUP BY CAST(CAST(t.start_time AS DATE) AS TIMESTAMP) ORDER BY \"addDate\"",
                p.get("licensePlate"), p.get("statime"), p.get("endtime")));
    }
}
