// Stand-in for the app's backend: notices (on RequestUrl2).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NoticeApi extends Api {

    NoticeApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/getOaNotifyList", this::getOaNotifyList);
    }

    /** AfficheAdministerParams{pageNo, input = title filter} (or none) → page of notices, newest first. */
    private Object getOaNotifyList(Map<String, String> p) throws Exception {
        List<Object> args = new ArrayList<>();
        String where = " WHERE n.del_flag = '0'";
        if (p.get("input") != null) {
            where += " AND n.title LIKE ?";
            args.add("%" + p.get("input") + "%");
        }
        return reply("200", "查询成功", page(cols("", "n.id id", "n.title title", "n.content content", "n.create_date createDate"),
                " FROM oa_notify n" + where, " ORDER BY n.create_date DESC", args, p.get("pageNo")));
    }
}
