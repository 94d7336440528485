// Stand-in for the app's backend: car types, vehicles (car_info) and car companies (car_company).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class CarApi extends Api {

    /** 行驶中 while a dispatch record of the vehicle ci is driving or an order_car of it has started its trip. */
    static final String DYNAMIC = "CASE WHEN EXISTS (SELECT 1 FROM dispatch_record r WHERE r.car_info_id = ci.id AND r.status = '行驶中')"
            + " OR EXISTS (SELECT 1 FROM order_car oc WHERE oc.car_info_id = ci.id AND oc.state = 4) THEN '行驶中' ELSE '停驶' END";

    /** The vehicle ci's driver phone: the one stored with the vehicle, else its driver d's mobile. */
    static final String DRIVER_TELEPHONE = "COALESCE(ci.driver_telephone,d.mobile) driverTelephone";

    /** A vehicle (car_info ci with its company cc, the company's unit un, car type ct and driver d) as VehicleInfoNewBean. */
    static final String VEHICLE_COLS = cols("", "ci.id id", "ci.car_plate licensePlate", "ci.name brand", "ci.obd equipmentCode",
            "ci.company_id companyId", "cc.name companyName", "so.parent_id orgId", "un.name orgName", "ct.label vehicleType",
            "ci.seat_num rideNum", "ci.use_type type", "d.name driver", DRIVER_TELEPHONE, "d.mobile driverNo",
            "ci.frame frame", "ci.engine engine", "ci.mileage mileage", "ci.maintain maintain",
            minute("ci.register_date") + " registerDate", minute("ci.effective_date") + " effectiveDate",
            "ci.use_status useStatus", "ci.use_status status", "ci.create_date addDate") + ", " + DYNAMIC + " AS \"dynamic\"";

    static final String VEHICLE_FROM = " FROM car_info ci LEFT JOIN car_company cc ON cc.id = ci.company_id"
            + " LEFT JOIN sys_office so ON so.id = ci.company_id LEFT JOIN sys_office un ON un.id = so.parent_id"
            + " LEFT JOIN car_type ct ON ct.type_value = ci.car_type LEFT JOIN sys_user d ON d.id = ci.driver_id";

    /** A car company (cc with its unit) as CarSourceComBean. */
    private static final String COMPANY = "SELECT " + cols("", "cc.id id", "cc.name companyName", "so.parent_id orgId", "un.name orgName",
            "LEFT(cc.create_date||'',10) addDate", "cc.validity validity")
            + " FROM car_company cc LEFT JOIN sys_office so ON so.id = cc.id LEFT JOIN sys_office un ON un.id = so.parent_id";

    CarApi(Db db) {
        super(db);
    }

    /** A timestamp column as "yyyy-MM-dd HH:mm", the format of the app's date pickers. */
    static String minute(String column) {
        return "LEFT(" + column + "||'',16)";
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/getCarInfoTypeList", this::getCarInfoTypeList);
        routes.put("DictList", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "id id", "type_value key", "label name",
                "description describe", "sort sort") + " FROM car_type ORDER BY sort")));
        routes.put("typeList", p -> reply("0", "查询成功", db.query("SELECT id, name, sort FROM vehicle_type ORDER BY sort")));
        routes.put("ComList", p -> reply("0", "查询成功", db.query(COMPANY + " ORDER BY cc.create_date")));
        routes.put("ComListTreeOne", this::companiesWithVehicles);
        routes.put("vehiclecompany_appCompanylist", this::companiesOfYear);
        routes.put("appDriverList", this::drivers);
        routes.put("veNum", this::vehicles);
        routes.put("vehicle_appVehicleList", p -> reply("0", "查询成功",
                db.query("SELECT " + VEHICLE_COLS + VEHICLE_FROM + " WHERE ci.company_id = ? ORDER BY ci.car_plate", p.get("companyId"))));
        routes.put("appJkVehList", p -> reply("0", "查询成功",
                db.query("SELECT " + VEHICLE_COLS + VEHICLE_FROM + " WHERE ci.obd IS NOT NULL ORDER BY ci.car_plate")));
        routes.put("veListAlready", p -> inspection(p, " ci.effective_date >= LOCALTIMESTAMP"));
        routes.put("veListEfflist", p -> inspection(p, " (ci.effective_date IS NULL OR ci.effective_date < LOCALTIMESTAMP)"));
        routes.put("vehicleInsert", this::vehicleInsert);
        routes.put("vehicleDelete", p -> changed(db.update("DELETE FROM car_info WHERE id = ?", p.get("id"))));
        routes.put("vehicle_updateUseStatus", p -> changed(db.update("UPDATE car_info SET use_status = ? WHERE id = ?",
                p.get("useStatus"), p.get("id"))));
    }

    /** The app reads this one raw: a bare JSON array of CarTypeBeanNew {value, label, description, photo}. */
    private Object getCarInfoTypeList(Map<String, String> p) throws Exception {
        return db.query("SELECT " + cols("", "id id", "type_value value", "label label", "description description", "photo photo")
                + " FROM car_type ORDER BY sort");
    }

    private static Object changed(int rows) {
        return rows > 0 ? reply("0", "操作成功", null) : reply("1", "车辆不存在", null);
    }

    /** LocationCarListParams{} → the car companies (LocationOrgBean), each with its vehicles as children. */
    private Object companiesWithVehicles(Map<String, String> p) throws Exception {
        List<Map<String, Object>> companies = db.query(COMPANY + " ORDER BY cc.create_date");
        for (Map<String, Object> company : companies) {
            company.put("children", db.query("SELECT " + VEHICLE_COLS + VEHICLE_FROM + " WHERE ci.company_id = ? ORDER BY ci.car_plate",
                    company.get("id")));
        }
        return reply("0", "查询成功", companies);
    }

    /** CarSourceNewComParams{validity = a year} → the companies whose contract runs in that year. */
    private Object companiesOfYear(Map<String, String> p) throws Exception {
        return reply("0", "查询成功", db.query(COMPANY + " WHERE YEAR(cc.create_date) <= ? AND YEAR(cc.validity) >= ? ORDER BY cc.create_date",
                p.get("validity"), p.get("validity")));
    }

    /** DriverListParams{companyId} → the company's drivers (users with the role driver) with their licences. */
    private Object drivers(Map<String, String> p) throws Exception {
        return reply("0", "查询成功", db.query("SELECT " + cols("", "u.id id", "u.name name", "u.mobile driverTelephone",
                "u.company_id companyId", "c.name companyName", "cd.license_no license", "cd.archives archives")
                + " FROM sys_user u JOIN sys_user_role ur ON ur.user_id = u.id JOIN sys_role r ON r.id = ur.role_id AND r.enname = 'driver'"
                + " LEFT JOIN sys_office c ON c.id = u.company_id LEFT JOIN car_driver cd ON cd.user_id = u.id"
                + " WHERE u.company_id = ? AND u.status = '0' ORDER BY u.name", p.get("companyId")));
    }

    /** VehicleManagementParams{input (plate or driver), companyName} → {num, children}. */
    private Object vehicles(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        String where = " WHERE 1 = 1";
        if (p.get("input") != null) {
            where += " AND (ci.car_plate LIKE ? OR d.name LIKE ?)";
            args.add("%" + p.get("input") + "%");
            args.add("%" + p.get("input") + "%");
        }
        if (p.get("companyName") != null) {
            where += " AND cc.name = ?";
            args.add(p.get("companyName"));
        }
        List<Map<String, Object>> list = db.query("SELECT " + VEHICLE_COLS + VEHICLE_FROM + where + " ORDER BY ci.create_date", args.toArray());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", String.valueOf(list.size()));
        data.put("children", list);
        return reply("0", "查询成功", data);
    }

    /** VehicleCheckParams{input = plate} → the vehicles whose inspection is valid or due. */
    private Object inspection(Map<String, String> p, String condition) throws Exception {
        String plate = p.get("input") == null ? "" : p.get("input");
        return reply("0", "查询成功", db.query("SELECT " + VEHICLE_COLS + VEHICLE_FROM + " WHERE" + condition
                + " AND ci.car_plate LIKE ? ORDER BY ci.effective_date", "%" + plate + "%"));
    }

    /**
     * AddCarParams → a new vehicle, or the vehicle the id names updated. The car type and the driver come as the
     * names the pickers showed (the driver among the company's users); the status as its text, 启用 when none.
     */
    private Object vehicleInsert(Map<String, String> p) throws Exception {
        String id = p.get("id");
        if (id != null) {
            // an edit keeps the stored value of a field the form sends none for
            Map<String, Object> stored = db.one("SELECT " + VEHICLE_COLS + ", ci.department AS \"department\"" + VEHICLE_FROM + " WHERE ci.id = ?", id);
            if (stored != null) {
                stored.forEach((key, value) -> p.putIfAbsent(key, value == null ? null : String.valueOf(value)));
            }
        }
        String set = "car_plate = ?, name = ?, obd = ?, company_id = ?, car_type = (SELECT type_value FROM car_type WHERE label = ?),"
                + " seat_num = ?, use_type = ?, driver_id = (SELECT MIN(id) FROM sys_user WHERE name = ? AND company_id = ?),"
                + " driver_telephone = ?, frame = ?, engine = ?, mileage = ?, maintain = ?, register_date = ?, effective_date = ?, department = ?,"
                + " use_status = COALESCE(?, '启用')";
        Object[] args = {p.get("licensePlate"), p.get("brand"), p.get("equipmentCode"), p.get("companyId"), p.get("vehicleType"),
                p.get("rideNum"), p.get("type"), p.get("driver"), p.get("companyId"), p.get("driverTelephone"), p.get("frame"), p.get("engine"),
                p.get("mileage"), p.get("maintain"), p.get("registerDate"), p.get("effectiveDate"), p.get("department"),
                p.get("status"), id == null ? UUID.randomUUID().toString().replace("-", "") : id};
        if (id == null) {
            db.update("INSERT INTO car_info SET " + set + ", id = ?", args);
            return reply("0", "添加成功", null);
        }
        return changed(db.update("UPDATE car_info SET " + set + " WHERE id = ?", args));
    }
}
