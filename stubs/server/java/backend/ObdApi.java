// Stand-in for the app's backend: the vehicles' OBD faults (obd_fault), counted and listed by grade and by vehicle.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class ObdApi extends Api {

    private static final String FROM = " FROM obd_fault f JOIN car_info ci ON ci.id = f.car_info_id"
            + " LEFT JOIN car_company cc ON cc.id = ci.company_id LEFT JOIN sys_user d ON d.id = ci.driver_id";

    /** The vehicle ci is of the company given (any company when none is given). */
    private static final String OF_COMPANY = " AND (CAST(? AS VARCHAR) IS NULL OR ci.company_id = ?)";

    ObdApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("obd_listByAll", this::listByAll);
        routes.put("obd_listByGrade", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "MIN(f.grade) grade",
                "ci.id id", "ci.car_plate licensePlate", "cc.name companyName", "COUNT(*) cosCount") + FROM + " WHERE f.grade = ?"
                + OF_COMPANY + " GROUP BY ci.id, ci.car_plate, cc.name ORDER BY COUNT(*) DESC, ci.car_plate", p.get("grade"),
                company(p), company(p))));
        routes.put("obd_listByLicense", p -> reply("0", "查询成功", db.query("SELECT " + cols("", "f.id id", "f.grade grade",
                "f.code cosCount", "f.description describe", "f.reason reason", "f.proposal proposal", "f.add_date addDate",
                "ci.car_plate licensePlate", "ci.name brand", "cc.name companyName", "d.name driver", CarApi.DRIVER_TELEPHONE)
                + FROM + " WHERE ci.car_plate = ? ORDER BY f.add_date DESC", p.get("license"))));
    }

    /** A companyId parameter, null when none or empty is sent. */
    static String company(Map<String, String> p) {
        String id = p.get("companyId");
        return id == null || id.isEmpty() ? null : id;
    }

    /**
     * CarTestParams{startTime, endTime, companyId} → all faults (sumCount), those of the period (dateCount) and its count
     * per grade, of the company's vehicles when a company is given.
     */
    private Object listByAll(Map<String, String> p) throws Exception {
        String period = FROM + " WHERE f.add_date BETWEEN CAST(? AS TIMESTAMP) AND CAST(? AS TIMESTAMP)" + OF_COMPANY;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sumCount", String.valueOf(db.count("SELECT COUNT(*)" + FROM + " WHERE 1 = 1" + OF_COMPANY, company(p), company(p))));
        data.put("dateCount", String.valueOf(db.count("SELECT COUNT(*)" + period, p.get("startTime"), p.get("endTime"),
                company(p), company(p))));
        String[][] grades = {{"zhimingCount", "致命"}, {"yanzhongCount", "严重"}, {"yibanCount", "一般"}, {"qingweiCount", "轻微"}};
        for (String[] grade : grades) {
            data.put(grade[0], String.valueOf(db.count("SELECT COUNT(*)" + period + " AND f.grade = ?",
                    p.get("startTime"), p.get("endTime"), company(p), company(p), grade[1])));
        }
        return reply("0", "查询成功", data);
    }
}
