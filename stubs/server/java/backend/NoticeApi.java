// Stand-in for the app's backend: notices (on RequestUrl2; noticeInsert on RequestUrl) and their attachment files.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class NoticeApi extends Api {

    NoticeApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/getOaNotifyList", this::getOaNotifyList);
        routes.put("api/getOaNotifyById", this::getOaNotifyById);
        routes.put("noticeInsert", this::noticeInsert);
        routes.put("file/downloadFile", this::downloadFile);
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

    /** CommonParams{oaNotifyId} → the notice with its fileList [{id, attachName}]. */
    private Object getOaNotifyById(Map<String, String> p) throws Exception {
        Map<String, Object> notice = db.one("SELECT " + cols("", "id id", "title title", "content content",
                "create_date createDate") + " FROM oa_notify WHERE id = ? AND del_flag = '0'", p.get("oaNotifyId"));
        if (notice == null) {
            return reply("201", "公告不存在", null);
        }
        notice.put("fileList", db.query("SELECT " + cols("", "id id", "attach_name attachName")
                + " FROM oa_notify_file WHERE notify_id = ? ORDER BY sort", p.get("oaNotifyId")));
        return reply("200", "查询成功", notice);
    }

    /** AddAfficheParams{id (edit, else new), title, content, endDate, link, sort} → "0" once stored. */
    private Object noticeInsert(Map<String, String> p) throws Exception {
        if (p.get("id") != null) {
            db.update("UPDATE oa_notify SET title = ?, content = ?, end_date = ?, link = ?, sort = ? WHERE id = ?",
                    p.get("title"), p.get("content"), p.get("endDate"), p.get("link"), p.get("sort"), p.get("id"));
        } else {
            db.update("INSERT INTO oa_notify (id, title, content, end_date, link, sort) VALUES (?, ?, ?, ?, ?, ?)",
                    UUID.randomUUID().toString().replace("-", ""), p.get("title"), p.get("content"), p.get("endDate"),
                    p.get("link"), p.get("sort"));
        }
        return reply("0", "保存成功", null);
    }

    /** GET ?attachId= → the attachment's bytes. */
    private Object downloadFile(Map<String, String> p) throws Exception {
        Map<String, Object> file = db.one("SELECT data FROM oa_notify_file WHERE id = ?", p.get("attachId"));
        if (file == null) {
            return reply("404", "附件不存在", null);
        }
        return file.get("data");
    }
}
