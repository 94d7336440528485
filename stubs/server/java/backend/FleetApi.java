// Stand-in for the app's backend: drivers, dispatch records, dispatchers, vehicle statistics, the car-using
// companies and their people, and the organisation picker (fistList / subList) the dispatcher form uses.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class FleetApi extends Api {

    /** A dispatch record r with its vehicle ci, company cc, driver d and dispatcher dp. */
    private static final String RECORD_FROM = " FROM dispatch_record r LEFT JOIN car_info ci ON ci.id = r.car_info_id"
            + " LEFT JOIN car_company cc ON cc.id = ci.company_id LEFT JOIN sys_user d ON d.id = r.driver_id"
            + " LEFT JOIN dispatcher dp ON dp.id = r.dispatcher_id";

    private static final String RECORD_COLS = cols("", "r.id id", "r.apply_code applyCode", "r.status applyStatus",
            "ci.car_plate licensePlate", "ci.name brand", "cc.name companyName", "d.name driver", "d.mobile driverPer",
            "r.per_name perName", "r.org_name orgName", "r.per_num perNum", CarApi.minute("r.trip_date") + " tripDate",
            CarApi.minute("r.return_date") + " returnDate", "r.starting starting", "r.out_place outPlace", "r.cause cause",
            "r.remarks remarks", "dp.per_name dispatchPer", "dp.per_no contact", CarApi.minute("r.dispatch_date") + " dispatchDate",
            CarApi.minute("r.create_date") + " applyDate", "r.mileage mileage");

    /** dispatch_date within the days stDate .. endDate ("yyyy-MM-dd"). */
    private static final String PERIOD = " AND r.dispatch_date >= CAST(? AS DATE) AND r.dispatch_date < DATEADD('DAY', 1, CAST(? AS DATE))";

    FleetApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("driverVehicles", this::driverDetail);
        routes.put("seleLicenseid", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "u.id id", "u.name name",
                "cd.license_no license", "cd.license_no licensenumber", "cd.end_date endDate", "cd.score score", "cd.archives archives",
                "u.mobile driverTelephone", "u.company_id companyId", "c.name companyName")
                + " FROM car_driver cd JOIN sys_user u ON u.id = cd.user_id LEFT JOIN sys_office c ON c.id = u.company_id"
                + " WHERE u.name LIKE ? OR cd.license_no LIKE ? ORDER BY u.name", like(p.get("input")), like(p.get("input")))));
        routes.put("user_orglist", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "o.id id", "o.name name", "o.address address")
                + ", (SELECT COUNT(*) FROM sys_user u WHERE u.company_id = o.id AND u.status = '0') AS \"num\" FROM sys_office o"
                + " WHERE o.type = '2' AND o.id NOT IN (SELECT id FROM car_company) ORDER BY o.id")));
        routes.put("user_perlist", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "u.id id", "u.name name", "u.mobile no")
                + ", (SELECT COUNT(*) FROM t_order t WHERE t.user_id = u.id) AS \"num\" FROM sys_user u JOIN sys_office c ON c.id = u.company_id"
                + " WHERE c.name = ? AND u.status = '0' ORDER BY u.id", p.get("perCompanyName"))));
        routes.put("pcfwDays", this::dispatchDays);
        routes.put("DriveoutOnes", p -> reply("0", "查询成功", db.one("SELECT " + RECORD_COLS + RECORD_FROM + " WHERE r.id = ?", p.get("id"))));
        routes.put("AppDriveout", p -> reply("0", "查询成功", db.query("SELECT " + RECORD_COLS + RECORD_FROM
                + " WHERE r.dispatch_date IS NOT NULL ORDER BY r.dispatch_date DESC")));
        routes.put("ycjlOnes", this::useRecords);
        routes.put("APPvehicleSum", this::vehicleSum);
        routes.put("APPcomVeh", this::companyVehicles);
        routes.put("APPdispatchperList", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "id id", "per_name perName",
                "per_no perNo", "company_name perCompanyName", "org_name orgName", "control_org_name controlOrgName")
                + " FROM dispatcher WHERE per_name LIKE ? ORDER BY create_date", like(p.get("perName")))));
        routes.put("dispatchperInsert", this::dispatcherInsert);
    }

    private static String like(String text) {
        return "%" + (text == null ? "" : text) + "%";
    }

    /** DriverDetailParams{driverNo = the driver's mobile} → his profile, vehicle, trips and driving events. */
    private Object driverDetail(Map<String, String> p) throws Exception {
        String records = "FROM dispatch_record r WHERE r.driver_id = d.id AND r.dispatch_date IS NOT NULL";
        StringBuilder events = new StringBuilder();
        String[][] kinds = {{"jsc", "急刹车"}, {"jjs", "急加速"}, {"jzw", "急转弯"}, {"pljs", "疲劳驾驶"}};
        for (String[] kind : kinds) {
            events.append(", (SELECT COUNT(*) FROM drive_event e WHERE e.driver_id = d.id AND e.kind = '")
                    .append(kind[1]).append("') AS \"").append(kind[0]).append('"');
        }
        Map<String, Object> driver = db.one("SELECT " + cols("", "d.id id", "d.name name", "d.mobile driverNo",
                "LEFT(d.create_date||'',10) addDate", "c.name companyName", "ci.name brand", "ci.car_plate licensePlate")
                + ", (SELECT COUNT(*) " + records + ") AS \"num1\", (SELECT COALESCE(SUM(r.mileage), 0) " + records + ") AS \"num2\""
                + ", (SELECT COALESCE(SUM(r.fee), 0) " + records + ") AS \"num3\""
                + ", (SELECT COALESCE(CAST(AVG(r.score * 1.0) AS DECIMAL(3, 1)), 0) " + records + ") AS \"num4\"" + events
                + " FROM sys_user d LEFT JOIN sys_office c ON c.id = d.company_id"
                + " LEFT JOIN car_info ci ON ci.id = (SELECT MIN(v.id) FROM car_info v WHERE v.driver_id = d.id) WHERE d.mobile = ?",
                p.get("driverNo"));
        return driver == null ? reply("1", "暂无司机详细数据", null) : reply("0", "查询成功", driver);
    }

    /**
     * DispatchServiceParams{stDate, endDate, companyId} → dispatches of the period (dayNum, their mileage and the records),
     * all dispatches (sumNum), records waiting for a car (dpcNum), and the enabled vehicles standing free for a task
     * (veh1) or standing dispatched to one (veh2); dispatches and vehicles of the company's vehicles when one is given.
     */
    private Object dispatchDays(Map<String, String> p) throws Exception {
        String st = p.get("stDate");
        String end = p.get("endDate");
        String company = ObdApi.company(p);
        String ofCompany = " AND (CAST(? AS VARCHAR) IS NULL OR r.car_info_id IN (SELECT id FROM car_info WHERE company_id = ?))";
        String standing = "SELECT COUNT(*) FROM car_info ci WHERE ci.use_status = '启用' AND " + CarApi.DYNAMIC + " = '停驶'"
                + " AND (CAST(? AS VARCHAR) IS NULL OR ci.company_id = ?)"
                + " AND %s EXISTS (SELECT 1 FROM dispatch_record r WHERE r.car_info_id = ci.id AND r.status = '已派车')";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dayNum", db.count("SELECT COUNT(*) FROM dispatch_record r WHERE 1 = 1" + PERIOD + ofCompany, st, end, company, company));
        data.put("sumNum", db.count("SELECT COUNT(*) FROM dispatch_record r WHERE r.dispatch_date IS NOT NULL" + ofCompany, company, company));
        data.put("mileage", db.one("SELECT COALESCE(SUM(r.mileage), 0) AS m FROM dispatch_record r WHERE 1 = 1" + PERIOD + ofCompany,
                st, end, company, company).get("m"));
        data.put("veh1", db.count(String.format(standing, "NOT"), company, company));
        data.put("veh2", db.count(String.format(standing, ""), company, company));
        data.put("dpcNum", db.count("SELECT COUNT(*) FROM dispatch_record r WHERE r.status = '待派车'"));
        data.put("outlist", db.query("SELECT " + RECORD_COLS + RECORD_FROM + " WHERE 1 = 1" + PERIOD + ofCompany
                + " ORDER BY r.dispatch_date DESC", st, end, company, company));
        return reply("0", "查询成功", data);
    }

    /** VehicleRecordParams{} → the trips driven ({list} with mileage and speeds) and their totals and averages. */
    private Object useRecords(Map<String, String> p) throws Exception {
        String from = RECORD_FROM + " WHERE r.mileage IS NOT NULL";
        Map<String, Object> data = db.one("SELECT COALESCE(SUM(CAST(r.mileage * 100 AS INT)), 0) AS \"cmiall\","
                + " COALESCE(SUM(CAST(r.over_mileage * 100 AS INT)), 0) AS \"ctmall\", COALESCE(CAST(AVG(r.avg_speed) AS INT), 0) AS \"avspav\","
                + " COALESCE(CAST(AVG(r.max_speed) AS INT), 0) AS \"cspav\"" + from);
        data.put("list", db.query("SELECT " + RECORD_COLS + ", CAST(r.mileage * 100 AS INT) AS \"cmi\", CAST(r.over_mileage * 100 AS INT) AS \"ctm\","
                + " r.avg_speed AS \"avsp\", r.max_speed AS \"csp\"" + from + " ORDER BY r.dispatch_date DESC"));
        return reply("0", "查询成功", data);
    }

    /** CarSourceComParams{} → records waiting (num1), returned (num2), dispatched today (num3), and the car companies. */
    private Object vehicleSum(Map<String, String> p) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num1", String.valueOf(db.count("SELECT COUNT(*) FROM dispatch_record WHERE status = '待派车'")));
        data.put("num2", String.valueOf(db.count("SELECT COUNT(*) FROM dispatch_record WHERE status = '已完成'")));
        data.put("num3", String.valueOf(db.count("SELECT COUNT(*) FROM dispatch_record"
                + " WHERE dispatch_date >= CURRENT_DATE AND dispatch_date < DATEADD('DAY', 1, CURRENT_DATE)")));
        data.put("children1", db.query("SELECT " + cols("", "id id", "name companyName") + " FROM car_company ORDER BY create_date"));
        return reply("0", "查询成功", data);
    }

    /** VehicleStatisticsParams{companyId} → its vehicles (veh1), those on a task (veh2), and each with its count of tasks. */
    private Object companyVehicles(Map<String, String> p) throws Exception {
        String open = "EXISTS (SELECT 1 FROM dispatch_record r WHERE r.car_info_id = ci.id AND r.status IN ('已派车', '行驶中'))";
        List<Map<String, Object>> vehicles = db.query("SELECT " + cols("", "ci.id id", "ci.car_plate licensePlate", "d.name driver")
                + ", " + CarApi.DYNAMIC + " AS \"dynamic\", (SELECT COUNT(*) FROM dispatch_record r WHERE r.car_info_id = ci.id) AS \"num\""
                + " FROM car_info ci LEFT JOIN sys_user d ON d.id = ci.driver_id WHERE ci.company_id = ? ORDER BY ci.car_plate", p.get("companyId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("veh1", String.valueOf(vehicles.size()));
        data.put("veh2", String.valueOf(db.count("SELECT COUNT(*) FROM car_info ci WHERE ci.company_id = ? AND " + open, p.get("companyId"))));
        data.put("children", vehicles);
        return reply("0", "查询成功", data);
    }

    /** AddDispatcherManagementParams → a new dispatcher. */
    private Object dispatcherInsert(Map<String, String> p) throws Exception {
        db.update("INSERT INTO dispatcher (id, per_no, per_name, org_id, org_name, control_org_id, control_org_name, company_id, company_name)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", UUID.randomUUID().toString().replace("-", ""), p.get("perNo"), p.get("perName"),
                p.get("orgId"), p.get("orgName"), p.get("controlOrgId"), p.get("controlOrgName"), p.get("companyId"), p.get("companyName"));
        return reply("0", "添加成功", null);
    }
}
