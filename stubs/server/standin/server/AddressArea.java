// Stand-in backend, places: the province/city list (from stubs/server/data/areas.txt) and each member's postal addresses.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AddressArea {

    private static final List<String[]> places = new ArrayList<String[]>();
    private static final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();

    static void register(StandInServer s) {
        String province = "";
        for (String line : StandInServer.dataLines("areas.txt")) {
            String[] f = line.split("\\|");
            if (f[0].equals("P"))
                province = f[1];
            places.add(new String[]{f[0], f[1], f[2], f[3], province});
        }
        s.route("/City/getAreaData.ashx", AddressArea::areaData);
        s.route("/User/getlogistics.ashx", r -> list(r, false));
        s.route("/User/GetLogisticsDefault.ashx", r -> list(r, true));
        s.route("/User/addlogistics.ashx", r -> save(r, true));
        s.route("/User/uplogistics.ashx", r -> save(r, false));
        s.route("/User/dellogistics.ashx", AddressArea::delete);
        s.route("/User/setlogistics.ashx", AddressArea::setDefault);
    }

    private static String name(String kind, String code) {
        for (String[] p : places)
            if (p[0].equals(kind) && p[1].equals(code))
                return p[2];
        return "";
    }

    public static String provinceName(String code) {
        return name("P", code);
    }

    public static String cityName(String code) {
        return name("C", code);
    }

    public static String provinceOf(String cityCode) {
        for (String[] p : places)
            if (p[0].equals("C") && p[1].equals(cityCode))
                return p[4];
        return null;
    }

    private static Map<String, Object> place(String prefix, String[] p) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(prefix + "Name", p[2]);
        m.put(prefix + "Guid", p[1]);
        m.put("AreaCode", p[1]);
        m.put("Spell", p[3].substring(0, 1).toUpperCase());
        m.put("SpellAll", p[3]);
        return m;
    }

    static void areaData(Request r) throws Exception {
        String guid = r.get("guid");
        boolean one = provinceName(guid).length() > 0;
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (String[] p : places) {
            if (!p[0].equals("P") || (one && !p[1].equals(guid)))
                continue;
            Map<String, Object> m = place("Province", p);
            List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
            for (String[] c : places)
                if (c[0].equals("C") && c[4].equals(p[1]))
                    cities.add(place("City", c));
            m.put("City", cities);
            data.add(m);
        }
        r.ok("", data);
    }

    private static List<Map<String, Object>> of(Users.User u) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : addresses)
            if (a.get("MemberGuid").equals(u.guid))
                list.add(a);
        return list;
    }

    private static Map<String, Object> find(Users.User u, String guid) {
        for (Map<String, Object> a : of(u))
            if (a.get("GUID").equals(guid))
                return a;
        return null;
    }

    private static void makeDefault(Users.User u, Map<String, Object> chosen) {
        List<Map<String, Object>> list = of(u);
        if (chosen == null && !list.isEmpty()) {
            for (Map<String, Object> a : list)
                if ("1".equals(a.get("State")))
                    chosen = a;
            if (chosen == null)
                chosen = list.get(0);
        }
        for (Map<String, Object> a : list)
            a.put("State", a == chosen ? "1" : "2");
    }

    static void list(Request r, boolean onlyDefault) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (addresses) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : of(u))
                if (!onlyDefault || "1".equals(a.get("State")))
                    list.add(a);
            r.ok("", list);
        }
    }

    static void save(Request r, boolean add) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (addresses) {
            Map<String, Object> a = add ? new LinkedHashMap<String, Object>() : find(u, r.get("guid"));
            if (a == null) {
                r.fail("地址不存在");
                return;
            }
            if (r.get("RName").trim().length() == 0 || r.get("RTel").trim().length() == 0 || r.get("Address").trim().length() == 0) {
                r.fail("请填写收件人、电话和详细地址");
                return;
            }
            if (add) {
                a.put("GUID", UUID.randomUUID().toString());
                a.put("MemberGuid", u.guid);
                addresses.add(a);
            }
            for (String key : new String[]{"ProvinceName", "CityName", "CountyName", "Address", "RName", "RTel"})
                a.put(key, r.get(key));
            a.put("State", a.containsKey("State") ? a.get("State") : "2");
            makeDefault(u, "1".equals(r.get("state")) ? a : null);
            r.ok(add ? "添加成功" : "修改成功", null);
        }
    }

    static void delete(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (addresses) {
            Map<String, Object> a = find(u, r.get("guid"));
            if (a == null)
                r.fail("地址不存在");
            else {
                addresses.remove(a);
                makeDefault(u, null);
                r.ok("删除成功", null);
            }
        }
    }

    static void setDefault(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (addresses) {
            Map<String, Object> a = find(u, r.get("guid"));
            if (a == null)
                r.fail("地址不存在");
            else {
                makeDefault(u, a);
                r.ok("设置成功", null);
            }
        }
    }
}
