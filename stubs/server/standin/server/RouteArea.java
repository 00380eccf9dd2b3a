// Stand-in backend, route/city area: the opened cities (those with bus data in stubs/amap/city.json).
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RouteArea {

    static void register(StandInServer s) {
        s.route("/bus/GetCityData.ashx", r -> {
            List<Map<String, String>> data = new ArrayList<Map<String, String>>();
            if (BusArea.cityName().length() > 0)
                data.add(Collections.singletonMap("cityname", BusArea.cityName()));
            r.ok("", data);
        });
    }
}
