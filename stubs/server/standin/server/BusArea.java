// Stand-in backend, bus area: live buses driven along the stubs/amap/city.json lines (stubs/server/data/buses.txt says which lines carry them).
package standin.server;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BusArea {

    static final double MINUTES_PER_STOP = 3;

    static class City { String name, code, adcode; }
    static class Station { String id, name; double lat, lng; }
    static class Line { String id, name; List<String> stations; }
    static class Data { City city; List<Station> stations; List<Line> lines; }

    private static Data data;
    private static final Map<String, Integer> fleet = new LinkedHashMap<String, Integer>();

    static void register(StandInServer s) {
        String path = System.getProperty("amap.data", "stubs/amap/city.json");
        try (Reader in = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
            data = new Gson().fromJson(in, Data.class);
        } catch (Exception e) {
            System.out.println("[stand-in server] no bus data in " + path + ": " + e);
            data = new Data();
            data.city = new City();
            data.stations = new ArrayList<Station>();
            data.lines = new ArrayList<Line>();
        }
        for (String line : StandInServer.dataLines("buses.txt")) {
            String[] f = line.split("\\|");
            fleet.put(f[0], Integer.parseInt(f[1]));
        }
        s.route("/bus/GetLineBusOneWay.ashx", BusArea::oneWay);
        s.route("/bus/GetLineBusVerification.ashx", BusArea::verification);
        s.route("/bus/GetLbsLineBus.ashx", BusArea::verification);
        s.route("/Bus/GetLineBusStopData.ashx", BusArea::stopData);
    }

    static String cityName() {
        return data.city.name == null ? "" : data.city.name;
    }

    static boolean inCity(String q) {
        q = q.trim().replace("市", "");
        return data.city.name != null && (q.length() == 0 || data.city.name.replace("市", "").equals(q)
                || q.equals(data.city.code) || q.equals(data.city.adcode));
    }

    private static Station station(String id) {
        for (Station st : data.stations)
            if (st.id.equals(id))
                return st;
        return null;
    }

    private static List<Station> stops(Line l, int dir) {
        List<Station> list = new ArrayList<Station>();
        for (String id : l.stations)
            list.add(dir == 0 ? list.size() : 0, station(id));
        return list;
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians(lat1));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static Object[] find(String q, String a, String b) {
        q = q.trim();
        for (Line l : data.lines) {
            if (q.equals(l.id + "01") || q.equals(l.id + "02"))
                return new Object[]{l, q.endsWith("01") ? 0 : 1};
            int i = q.indexOf('(');
            if (!q.equals(l.id) && !(i < 0 ? q : q.substring(0, i)).equals(l.name))
                continue;
            int dir = 0;
            double best = Double.MAX_VALUE;
            for (int d = 0; d < 2; d++) {
                Station first = stops(l, d).get(0);
                if (i > 0 && q.startsWith(l.name + "(" + first.name + "--"))
                    return new Object[]{l, d};
                try {
                    double x = Double.parseDouble(a), y = Double.parseDouble(b);
                    double m = Math.min(meters(x, y, first.lat, first.lng), meters(y, x, first.lat, first.lng));
                    if (m < best) {
                        best = m;
                        dir = d;
                    }
                } catch (NumberFormatException e) {
                }
            }
            return new Object[]{l, dir};
        }
        return null;
    }

    /**
     * Bus positions come from the clock here, not from vehicles as in a live feed: a line with n
     * buses in buses.txt spreads them evenly over a loop of segments + 1 stop gaps, each advancing
     * one stop every MINUTES_PER_STOP minutes, and direction 1 runs half a loop ahead. With 5
     * stations (4 segments, loop 5) and n = 2, the buses sit at now mod 5 and (now + 2.5) mod 5; a
     * value above 4 is dropped as off the route.
     */
    static List<Double> positions(Line l, int dir) {
        List<Double> list = new ArrayList<Double>();
        Integer n = fleet.get(l.name);
        int segments = l.stations.size() - 1;
        double cycle = segments + 1, now = System.currentTimeMillis() / 60000.0 / MINUTES_PER_STOP + dir * cycle / 2;
        for (int k = 0; n != null && k < n; k++) {
            double f = (now + k * cycle / n) % cycle;
            if (f <= segments)
                list.add(f);
        }
        Collections.sort(list);
        return list;
    }

    private static Map<String, Object> bus(List<Station> stops, double f) {
        int i = Math.min((int) f, stops.size() - 2);
        Station a = stops.get(i), b = stops.get(i + 1);
        double t = f - i;
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("latitude", String.format(Locale.US, "%.6f", a.lat + (b.lat - a.lat) * t));
        m.put("longitude", String.format(Locale.US, "%.6f", a.lng + (b.lng - a.lng) * t));
        // The speed in s is not measured: it is the segment length in km divided by the 3-minute
        // stop time, giving km/h, so every bus on the same segment shows the same figure.
        m.put("s", String.format(Locale.US, "%.0f", meters(a.lat, a.lng, b.lat, b.lng) / 1000 / (MINUTES_PER_STOP / 60)));
        // The time is always the moment of the request, and gpstype and t are fixed values, not
        // readings from a vehicle.
        m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("gpstype", "");
        m.put("t", "2");
        return m;
    }

    static String firstBusNo() {
        for (Line l : data.lines)
            if (fleet.containsKey(l.name))
                return l.id + "0101";
        return "";
    }

    static void oneWay(Request r) throws Exception {
        Object[] found = inCity(r.get("cityname")) ? find(r.get("linename"), r.get("latitude"), r.get("longitude")) : null;
        List<Map<String, Object>> buses = new ArrayList<Map<String, Object>>();
        if (found != null) {
            List<Station> stops = stops((Line) found[0], (Integer) found[1]);
            for (double f : positions((Line) found[0], (Integer) found[1]))
                buses.add(bus(stops, f));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", found == null ? 101 : 100);
        m.put("msg", found == null ? "没有找到该线路的实时公交" : "");
        m.put("otherdata", buses.isEmpty() ? "0" : "1");
        m.put("data", buses);
        r.json(m);
    }

    static void verification(Request r) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String name : r.get("linenames").split(",")) {
            if (name.trim().length() == 0)
                continue;
            Object[] found = inCity(r.get("cityname")) ? find(name, "", "") : null;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("linename", name.trim());
            m.put("status", found != null && fleet.containsKey(((Line) found[0]).name) ? "1" : "0");
            rows.add(m);
        }
        r.ok("", rows);
    }

    static void stopData(Request r) throws Exception {
        if (Users.auth(r) == null)
            return;
        Object[] found = inCity(r.get("cityname")) ? find(r.get("lineid"), "", "") : null;
        if (found == null) {
            r.fail("没有找到该线路");
            return;
        }
        List<Station> stops = stops((Line) found[0], (Integer) found[1]);
        List<Double> positions = positions((Line) found[0], (Integer) found[1]);
        int stop = -1;
        List<Map<String, Object>> listlinestop = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).name.equals(r.get("stopname").trim()))
                stop = i;
            List<Map<String, Object>> listbus = new ArrayList<Map<String, Object>>();
            for (double f : positions)
                if (Math.round(f) == i) {
                    Map<String, Object> b = bus(stops, f);
                    b.keySet().retainAll(Arrays.asList("latitude", "longitude", "t"));
                    listbus.add(b);
                }
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("stopname", stops.get(i).name);
            m.put("listbus", listbus);
            listlinestop.add(m);
        }
        List<Map<String, Object>> nearest = new ArrayList<Map<String, Object>>();
        for (int k = positions.size() - 1; k >= 0; k--)
            if (positions.get(k) <= stop) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("num", String.valueOf((int) Math.ceil(stop - positions.get(k))));
                m.put("minute", String.valueOf((int) Math.ceil((stop - positions.get(k)) * MINUTES_PER_STOP)));
                nearest.add(m);
            }
        Map<String, Object> model = new LinkedHashMap<String, Object>();
        model.put("listlinestop", listlinestop);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("status", positions.isEmpty() ? "0" : "1");
        d.put("lbslinemodel", model);
        d.put("nearestbus", nearest);
        r.ok("", d);
    }
}
