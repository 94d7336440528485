// Stand-in for the app's backend: the app's config (on RequestUrl2), the keys the app reads.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

class ConfigApi extends Api {

    private final Supplier<String> serverUrl;

    ConfigApi(Db db, Supplier<String> serverUrl) {
        super(db);
        this.serverUrl = serverUrl;
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/getConfig", this::getConfig);
    }

    /** CommonParams (none) → {"file.upload.url": this server, where uploadFile and downloadFile are served}. */
    private Object getConfig(Map<String, String> p) {
        Map<String, String> config = new LinkedHashMap<>();
        String url = serverUrl.get();
        config.put("file.upload.url", url.substring(0, url.length() - 1));
        return reply("200", "查询成功", config);
    }
}
