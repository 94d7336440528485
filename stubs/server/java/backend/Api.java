// Stand-in for the app's backend: what the endpoint classes share (reply shape, paging, nesting of row columns).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {

    static final int PAGE_SIZE = 10;

    final Db db;

    Api(Db db) {
        this.db = db;
    }

    abstract void register(Map<String, BackendServer.Route> routes);

    /** The reply every result class reads: {result, message, data}. */
    static Map<String, Object> reply(String result, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", result);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    /**
     * "expr key" pairs to "expr AS "prefix+key"" select items; a key with dots ("user.name") becomes a
     * nested object in {@link #nest}.
     */
    static String cols(String prefix, String... defs) {
        StringBuilder sb = new StringBuilder();
        for (String def : defs) {
            String[] d = def.split(" ");
            sb.append(sb.length() == 0 ? "" : ", ").append(d[0]).append(" AS \"").append(prefix).append(d[1]).append('"');
        }
        return sb.toString();
    }

    /** A row with dotted keys as nested objects; a nested object whose columns are all NULL is null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> nest(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            Map<String, Object> m = out;
            for (int i = 0; i < parts.length - 1; i++) {
                m = (Map<String, Object>) m.computeIfAbsent(parts[i], k -> new LinkedHashMap<String, Object>());
            }
            m.put(parts[parts.length - 1], e.getValue());
        }
        empty(out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static boolean empty(Map<String, Object> m) {
        boolean empty = true;
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getValue() instanceof Map && empty((Map<String, Object>) e.getValue())) {
                e.setValue(null);
            }
            empty &= e.getValue() == null;
        }
        return empty;
    }

    /** One page {count, pageNo, pageSize, list} of "SELECT select from orderBy", counted over "from". */
    Map<String, Object> page(String select, String from, String orderBy, List<Object> args, String pageNo) throws Exception {
        int no = pageNo == null || pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo);
        List<Object> pageArgs = new ArrayList<>(args);
        pageArgs.add(PAGE_SIZE);
        pageArgs.add((no - 1) * PAGE_SIZE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : db.query("SELECT " + select + from + orderBy + " LIMIT ? OFFSET ?", pageArgs.toArray())) {
            list.add(nest(row));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("count", db.count("SELECT COUNT(*)" + from, args.toArray()));
        page.put("pageNo", no);
        page.put("pageSize", PAGE_SIZE);
        page.put("list", list);
        return page;
    }
}
