// Stand-in for the app's backend: config (on RequestUrl2), uploaded files (stored and served back), feedback, the car
// types' pictures and the preview address.
package backend;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

class FileApi extends Api {

    /** The server's own address ("http://host:port/"). */
    private final Supplier<String> server;

    FileApi(Db db, Supplier<String> server) {
        super(db);
        this.server = server;
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/getConfig", this::getConfig);
        routes.put("file/uploadFile", this::uploadFile);
        routes.put("userfiles/*", this::file);
        routes.put("static/*", this::staticFile);
        // the preview address of WebActivity and TxtWebActivity: RequestUrl + "?url=" + a file's address
        routes.put("", p -> p.get("url") == null ? reply("404", "没有这个接口: ", null) : URI.create(p.get("url")));
        routes.put("orderApi/addQuestion", this::addQuestion);
    }

    /** → {key: value} of sys_config; a path on this server as its full address. */
    private Object getConfig(Map<String, String> p) throws Exception {
        Map<String, String> config = new LinkedHashMap<>();
        for (Map<String, Object> row : db.query("SELECT config_key, config_value FROM sys_config")) {
            String value = (String) row.get("config_value");
            config.put((String) row.get("config_key"), value.startsWith("/") ? server.get() + value.substring(1) : value);
        }
        return reply("200", "查询成功", config);
    }

    /** Multipart {code, file...} → stores each picture under the code → the bare string "success". */
    private Object uploadFile(Map<String, String> p) throws Exception {
        store(db, p, "file", p.get("code"));
        return "success";
    }

    /** GET of a stored file's path → its bytes. */
    private Object file(Map<String, String> p) throws Exception {
        Map<String, Object> row = db.one("SELECT content FROM sys_file WHERE path = ?", "/" + p.get("*"));
        return row == null ? reply("404", "文件不存在", null) : row.get("content");
    }

    /** GET of a picture the seed names (/static/...) → the placeholder file of that path beside the server. */
    private Object staticFile(Map<String, String> p) throws Exception {
        try (InputStream in = FileApi.class.getResourceAsStream("/" + p.get("*"))) {
            return in == null ? reply("404", "文件不存在", null) : in.readAllBytes();
        }
    }

    /** CommonParams{userId, type, content, files = the upload code} → stores the feedback with its pictures' names. */
    private Object addQuestion(Map<String, String> p) throws Exception {
        String id = newId();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> row : db.query("SELECT name FROM sys_file WHERE code = ? AND question_id IS NULL ORDER BY create_date, name",
                p.get("files"))) {
            names.add((String) row.get("name"));
        }
        db.update("UPDATE sys_file SET question_id = ? WHERE code = ? AND question_id IS NULL", id, p.get("files"));
        db.update("INSERT INTO t_question (id, user_id, type, content, files) VALUES (?, ?, ?, ?, ?)",
                id, p.get("userId"), p.get("type"), p.get("content"), String.join(",", names));
        return reply("200", "提交成功，感谢您的反馈", null);
    }

    /** Stores the file parts of that name (see BackendServer.params); → their paths, in order. */
    static List<String> store(Db db, Map<String, String> p, String part, String code) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int n = 0; p.containsKey(part + "#" + n); n++) {
            String name = p.get(part + "#" + n);
            String id = newId();
            String path = "/userfiles/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            db.update("INSERT INTO sys_file (id, name, path, code, content) VALUES (?, ?, ?, ?, ?)",
                    id, name, path, code, p.get(part + "#" + n + ".data").getBytes(StandardCharsets.ISO_8859_1));
            paths.add(path);
        }
        return paths;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
