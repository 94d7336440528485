// Stand-in for the app's backend: the HTTP server behind BaseConfig.RequestUrl, RequestUrl2 and RequestUrl3.
// It answers the paths the app calls, doing the work on an in-memory H2 store seeded from /seed.sql.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;

public class BackendServer {

    /** One endpoint: the request's parameters in, the object to send back as JSON out. */
    public interface Route {
        Object handle(Map<String, String> p) throws Exception;
    }

    private static final AtomicInteger DB_COUNT = new AtomicInteger();

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Connection connection;
    private final HttpServer http;

    private BackendServer(int port) throws Exception {
        connection = DriverManager.getConnection("jdbc:h2:mem:backend" + DB_COUNT.incrementAndGet() + "_" + System.nanoTime());
        try (Reader seed = new InputStreamReader(BackendServer.class.getResourceAsStream("/seed.sql"), StandardCharsets.UTF_8)) {
            RunScript.execute(connection, seed);
        }
        Db db = new Db(connection);
        new AccountApi(db).register(routes);
        new OrderApi(db).register(routes);
        new NoticeApi(db).register(routes);
        new CarApi(db).register(routes);
        new FileApi(db, this::url).register(routes);
        new ApplyApi(db).register(routes);
        new ViolationApi(db).register(routes);
        new StatsApi(db).register(routes);
        new UserAdminApi(db).register(routes);
        new RatingApi(db).register(routes);
        new ObdApi(db).register(routes);
        new FleetApi(db).register(routes);
        new DispatchApi(db).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Connection db() {
        return connection;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        // "dir/*" serves every path under dir/ (the path is the parameter "*")
        Route route = routes.getOrDefault(path, routes.get(path.replaceFirst("/.*", "/*")));
        int status = 200;
        Object reply;
        if (route == null) {
            status = 404;
            reply = Api.reply("404", "没有这个接口: " + path, null);
        } else {
            try {
                Map<String, String> p = params(ex);
                p.put("*", path);
                reply = route.handle(p);
                // a file that isn't there (downloads, pictures) is answered as an HTTP 404 too
                status = reply instanceof Map && "404".equals(((Map<?, ?>) reply).get("result")) ? 404 : status;
            } catch (Exception e) {
                e.printStackTrace();
                reply = Api.reply("500", String.valueOf(e.getMessage()).split("\n")[0], null);
            }
        }
        if (reply instanceof URI) {
            // a redirect to that address
            ex.getResponseHeaders().set("Location", ((URI) reply).toASCIIString());
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        byte[] body = reply instanceof byte[] ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Query string plus the body: a form (request_FormPost), a JSON object (request_okPost) or a multipart form
     * (uploads, see parseMultipart).
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(raw, type, p);
        } else {
            parseForm(body, p);
        }
        return p;
    }

    /** Text parts as parameters; the n-th file part of a name as "name#n" = its file name, "name#n.data" = its bytes as ISO-8859-1 text. */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> p) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]*).*", "$1");
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(head + 4, part.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                int n = 0;
                while (p.containsKey(name.group(1) + "#" + n)) {
                    n++;
                }
                p.put(name.group(1) + "#" + n, file.group(1));
                p.put(name.group(1) + "#" + n + ".data", content);
            } else {
                p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
