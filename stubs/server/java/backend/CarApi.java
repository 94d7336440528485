// Stand-in for the app's backend: car types (and, later, vehicles and car companies).
package backend;

import java.util.Map;

class CarApi extends Api {

    CarApi(Db db) {
        super(db);
    }

    @Override
    void register(Map<String, BackendServer.Route> routes) {
        routes.put("api/getCarInfoTypeList", this::getCarInfoTypeList);
    }

    /** The app reads this one raw: a bare JSON array of CarTypeBeanNew {value, label, description, photo}. */
    private Object getCarInfoTypeList(Map<String, String> p) throws Exception {
        return db.query("SELECT " + cols("", "id id", "type_value value", "label label", "description description", "photo photo")
                + " FROM car_type ORDER BY sort");
    }
}
