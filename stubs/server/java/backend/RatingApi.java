// Stand-in for the app's backend: the rating items of trip evaluations (score_item): list, add or edit, delete.
package backend;

import java.util.Map;
import java.util.UUID;

class RatingApi extends Api {

    RatingApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("AppScoList", p -> reply("0", "查询成功", db.query("SELECT id, describe, status, sort FROM score_item"
                + " WHERE describe LIKE ? ORDER BY sort", "%" + (p.get("input") == null ? "" : p.get("input")) + "%")));
        routes.put("scoInsert", this::scoInsert);
        routes.put("scoDelete", p -> db.update("DELETE FROM score_item WHERE id = ?", p.get("id")) > 0
                ? reply("0", "删除成功", null) : reply("1", "评分项不存在", null));
    }

    /** AddManageRatingParams{id (edit, else new, last in order), describe, status 启用 / 停用}. */
    private Object scoInsert(Map<String, String> p) throws Exception {
        if (p.get("id") != null) {
            return db.update("UPDATE score_item SET describe = ?, status = ? WHERE id = ?", p.get("describe"), p.get("status"),
                    p.get("id")) > 0 ? reply("0", "保存成功", null) : reply("1", "评分项不存在", null);
        }
        db.update("INSERT INTO score_item (id, describe, status, sort) VALUES (?, ?, ?, (SELECT COALESCE(MAX(sort), 0) + 1 FROM score_item))",
                UUID.randomUUID().toString().replace("-", ""), p.get("describe"), p.get("status"));
        return reply("0", "保存成功", null);
    }
}
