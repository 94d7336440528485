// Stand-in for the app's backend: the violation query (its vehicle types, plate prefixes and the plate's violations)
// and the violation report.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ViolationApi extends Api {

    private static final String VIOLATION_COLS = cols("", "v.id id", "v.lsprefix lsprefix", "v.lsnum lsnum", "v.time time",
            "v.province province", "v.city city", "v.town town", "v.address address", "v.content content",
            "v.legalnum legalnum", "v.price price", "v.score score", "v.agency agency", "v.status status");

    ViolationApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("seleVehicleType", p -> reply("0", "查询成功", one("result",
                db.query("SELECT code, name FROM wz_lstype ORDER BY sort"))));
        routes.put("seleCity", p -> reply("0", "查询成功", one("result", one("data",
                db.query("SELECT lsprefix, carorg, province FROM wz_carorg ORDER BY sort")))));
        routes.put("seleWz", this::seleWz);
        routes.put("appViolation", this::appViolation);
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** ViolationEnquiryParams{lsprefix, lsnum, ...} → {status "0", msg, result{lsprefix, lsnum, count, totalprice, totalscore, list}}. */
    private Object seleWz(Map<String, String> p) throws Exception {
        List<Map<String, Object>> list = db.query("SELECT " + VIOLATION_COLS + " FROM violation v WHERE v.lsprefix = ? AND v.lsnum = ?"
                + " ORDER BY v.time DESC", p.get("lsprefix"), p.get("lsnum"));
        Map<String, Object> result = one("lsprefix", p.get("lsprefix"));
        result.put("lsnum", p.get("lsnum"));
        result.putAll(db.one("SELECT CAST(COUNT(*) AS VARCHAR) AS \"count\", CAST(COALESCE(SUM(price), 0) AS VARCHAR) AS \"totalprice\","
                + " CAST(COALESCE(SUM(score), 0) AS VARCHAR) AS \"totalscore\" FROM violation WHERE lsprefix = ? AND lsnum = ?",
                p.get("lsprefix"), p.get("lsnum")));
        result.put("list", list);
        Map<String, Object> data = one("status", "0");
        data.put("msg", "ok");
        data.put("result", result);
        return reply("0", "查询成功", data);
    }

    /** ViolationListParams{statime, endtime (yyyy-MM-dd, both days included), status} → the period's counts and its rows of that status. */
    private Object appViolation(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        String where = " WHERE 1 = 1";
        if (p.get("statime") != null) {
            where += " AND v.time >= CAST(? AS DATE)";
            args.add(p.get("statime"));
        }
        if (p.get("endtime") != null) {
            where += " AND v.time < DATEADD('DAY', 1, CAST(? AS DATE))";
            args.add(p.get("endtime"));
        }
        Map<String, Object> data = db.one("SELECT COUNT(*) AS \"sumcount\", COUNT(CASE WHEN v.status = '未处理' THEN 1 END) AS \"untreated\","
                + " COUNT(CASE WHEN v.status = '已处理' THEN 1 END) AS \"processed\" FROM violation v" + where, args.toArray());
        args.add(p.get("status"));
        data.put("children", db.query("SELECT " + VIOLATION_COLS + " FROM violation v" + where + " AND v.status = ? ORDER BY v.time DESC",
                args.toArray()));
        return reply("0", "查询成功", data);
    }
}
