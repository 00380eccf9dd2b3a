// Stand-in backend, discovery area: bus Wi-Fi portal checks, discovery entries, activities with shake prizes (stubs/server/data/activities.txt, games.txt) and ads.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;


public class DiscoveryArea {

    public static volatile String phoneSsid = System.getProperty("standin.ssid", "EZAGOO_ZHGJ");
    private static String authorizedSsid = null;

    static class Act {
        String guid, activeGuid, city, title, desc, store, prize, rule;
        Date begin, end;
        int total, remaining, limit;
        boolean physical;
    }

    static class Order {
        String no, code, member, time, status = "1", delivery = "1";
        Act act;
    }

    private static final List<Act> acts = new ArrayList<Act>();
    private static final List<Order> orders = new ArrayList<Order>();
    private static final Set<String> readAds = new HashSet<String>();
    private static final Random random = new Random();

    static void register(StandInServer s) {
        for (String line : StandInServer.dataLines("activities.txt")) {
            String[] f = line.split("\\|");
            Act a = new Act();
            a.guid = UUID.nameUUIDFromBytes(("plan|" + line).getBytes(StandardCharsets.UTF_8)).toString();
            a.activeGuid = UUID.nameUUIDFromBytes(("active|" + line).getBytes(StandardCharsets.UTF_8)).toString();
            a.city = f[0];
            a.begin = at(Integer.parseInt(f[1]), f[2]);
            a.end = at(Integer.parseInt(f[1]), f[3]);
            a.title = f[4];
            a.desc = f[5];
            a.store = f[6];
            a.total = a.remaining = Integer.parseInt(f[7]);
            a.limit = Integer.parseInt(f[8]);
            a.physical = f[9].equals("1");
            a.prize = f[10];
            a.rule = f[11];
            acts.add(a);
            for (int i = 0; i < 3; i++)
                s.putFile("/Active/img/" + a.guid + "-" + i + ".png", "image/png", StandInServer.png(a.title + i, 480, 240));
        }
        for (String line : StandInServer.dataLines("games.txt")) {
            String[] f = line.split("\\|");
            s.putFile("/game/" + f[0] + ".png", "image/png", StandInServer.png(f[1], 480, 240));
            s.putFile("/game/" + f[0] + ".html", "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + f[1]
                    + "</title></head><body><h2>" + f[1] + "</h2><p>" + f[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        s.route("/internet/web/ifreewifi.php", DiscoveryArea::freeWifi);
        s.route("/internet/web/get_internetstatus.php", DiscoveryArea::internetStatus);
        s.route("/url/GetUrlData.ashx", DiscoveryArea::gameUrls);
        s.route("/Active/GetActiveList.ashx", DiscoveryArea::activeList);
        s.route("/Active/GetActive.ashx", DiscoveryArea::active);
        s.route("/plan/GetPlanInfo.ashx", DiscoveryArea::planInfo);
        s.route("/Active/GetActiveShakeNo.ashx", DiscoveryArea::shake);
        s.route("/User/GetMemberActive.ashx", DiscoveryArea::memberActive);
        s.route("/ad/GetAdList.ashx", DiscoveryArea::adList);
        s.route("/ad/lookad.ashx", DiscoveryArea::lookAd);
        s.route("/ad/GetAppStartAd.ashx", DiscoveryArea::startAds);
    }

    private static Date at(int day, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3)));
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
    }

    private static boolean onBusWifi(Request r) {
        String ssid = r.params.containsKey("ssid") ? r.get("ssid") : phoneSsid;
        return ssid != null && (ssid.endsWith("_ZHGJ") || ssid.contains("智慧公交"));
    }

    private static void wifiReply(Request r, int code, String msg) throws Exception {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("sn", code == 100 ? BusArea.firstBusNo() : "");
        r.json(m);
    }

    static synchronized void freeWifi(Request r) throws Exception {
        if (!onBusWifi(r)) {
            wifiReply(r, 101, "未连接智慧公交WiFi");
            return;
        }
        authorizedSsid = r.params.containsKey("ssid") ? r.get("ssid") : phoneSsid;
        wifiReply(r, 100, "认证成功，已可免费上网");
    }

    static synchronized void internetStatus(Request r) throws Exception {
        String ssid = r.params.containsKey("ssid") ? r.get("ssid") : phoneSsid;
        if (!onBusWifi(r))
            wifiReply(r, 102, "未连接智慧公交WiFi");
        else if (!ssid.equals(authorizedSsid))
            wifiReply(r, 101, "未认证，请先验证");
        else
            wifiReply(r, 100, "已连接，可以上网");
    }

    static void gameUrls(Request r) throws Exception {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (String line : StandInServer.dataLines("games.txt")) {
            String[] f = line.split("\\|");
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("UrlName", f[0]);
            m.put("Url", "http://" + r.host() + "/game/" + f[0] + ".html");
            m.put("Status", "1");
            m.put("PhoneType", r.get("PhoneType"));
            m.put("Name", f[1]);
            m.put("Subtitle", f[2]);
            m.put("Icon", "http://" + r.host() + "/game/" + f[0] + ".png");
            m.put("IsLogin", f[3]);
            data.add(m);
        }
        r.ok("", data);
    }

    private static String state(Act a) {
        Date now = new Date();
        return now.before(a.begin) ? "0" : now.before(a.end) ? "1" : "2";
    }

    private static Map<String, Object> activity(Request r, Act a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("Guid", a.guid);
        m.put("random", String.valueOf(random.nextInt(10000)));
        m.put("StoreGuid", UUID.nameUUIDFromBytes(a.store.getBytes(StandardCharsets.UTF_8)).toString());
        m.put("StoreName", a.store);
        m.put("ActiveDesc", a.desc);
        m.put("ActiveType", a.physical ? "2" : "1");
        m.put("ActiveTitle", a.title);
        m.put("ActiveImageUrl", "http://" + r.host() + "/Active/img/" + a.guid + "-0.png");
        m.put("ActiveLinkUrl", "");
        m.put("CreateTime", time(new Date(a.begin.getTime() - 86400000L)));
        m.put("State", state(a));
        m.put("BeginTime", time(a.begin));
        m.put("EndTime", time(a.end));
        m.put("ActiveGuid", a.activeGuid);
        m.put("PersonLimit", String.valueOf(a.limit));
        m.put("Quantity", String.valueOf(a.remaining));
        m.put("SumCount", String.valueOf(a.total));
        m.put("Islogistics", a.physical ? "1" : "0");
        m.put("PresentState", a.remaining > 0 ? "1" : "0");
        return m;
    }

    private static List<Map<String, Object>> activities(Request r, int day) {
        String city = r.get("city").replace("市", "").trim();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (acts) {
            for (Act a : acts)
                if ((city.length() == 0 || a.city.replace("市", "").equals(city)) && time(a.begin).startsWith(date))
                    list.add(activity(r, a));
        }
        return list;
    }

    static void activeList(Request r) throws Exception {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", 100);
        m.put("msg", "");
        m.put("data", activities(r, 0));
        m.put("data1", activities(r, -1));
        m.put("data2", activities(r, 1));
        r.json(m);
    }

    static void active(Request r) throws Exception {
        List<Map<String, Object>> list = activities(r, 0);
        for (int i = 0; i < list.size(); i++)
            if ("1".equals(list.get(i).get("State")))
                list.add(0, list.remove(i));
        r.ok("", list);
    }

    private static Act find(String guid) {
        for (Act a : acts)
            if (a.guid.equals(guid) || a.activeGuid.equals(guid))
                return a;
        return null;
    }

    static void planInfo(Request r) throws Exception {
        synchronized (acts) {
            Act a = find(r.get("guid"));
            if (a == null) {
                r.fail("活动不存在");
                return;
            }
            int used = 0;
            for (Order o : orders)
                if (o.act == a && (o.status.equals("4") || o.delivery.equals("4")))
                    used++;
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("Number", String.valueOf(a.total));
            p.put("GetCount", String.valueOf(a.total - a.remaining));
            p.put("UsedCount", String.valueOf(used));
            p.put("Guid", a.guid);
            p.put("StoreGuid", UUID.nameUUIDFromBytes(a.store.getBytes(StandardCharsets.UTF_8)).toString());
            p.put("ProductName", a.prize);
            p.put("ProductDesc", "<p><b>" + a.prize + "</b></p><p>" + a.desc + "</p>");
            p.put("ProductImage", "http://" + r.host() + "/Active/img/" + a.guid + "-0.png");
            p.put("CreateTime", time(new Date(a.begin.getTime() - 86400000L)));
            p.put("StoreName", a.store);
            p.put("RuleDesc", a.rule);
            p.put("ActiveDesc", a.desc);
            p.put("ActiveTitle", a.title);
            p.put("BeginTime", time(a.begin));
            p.put("EndTime", time(a.end));
            p.put("ActiveGuid", a.activeGuid);
            p.put("State", state(a));
            p.put("RemainedCount", String.valueOf(a.remaining));
            List<Map<String, Object>> imgs = new ArrayList<Map<String, Object>>();
            for (int i = 1; i < 3; i++) {
                Map<String, Object> img = new LinkedHashMap<String, Object>();
                img.put("PGuid", a.guid);
                img.put("ImgUrl", "http://" + r.host() + "/Active/img/" + a.guid + "-" + i + ".png");
                imgs.add(img);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("StoreProductModel", p);
            d.put("StoreProductImgModel", imgs);
            r.ok("", d);
        }
    }

    static void shake(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (acts) {
            Act a = find(r.get("activeguid"));
            int won = 0;
            for (Order o : orders)
                if (o.act == a && o.member.equals(u.guid))
                    won++;
            String[] address = r.get("shippingAddress").split("\\|");
            if (a == null)
                r.fail("活动不存在");
            else if (state(a).equals("0"))
                r.fail("活动还未开始，" + time(a.begin) + "开始");
            else if (won >= a.limit)
                r.reply(102, "您已经摇中过了，请到我的活动查看", null);
            else if (state(a).equals("2") || a.remaining == 0)
                r.reply(106, state(a).equals("2") ? "活动已结束" : "奖品已被抢光了，下次早点来", null);
            else if (!r.get("iswifi").equals("1"))
                r.fail("请连接智慧公交WiFi后再摇一摇");
            else if (a.physical && (address.length < 3 || address[0].trim().length() == 0 || address[2].trim().length() == 0))
                r.fail("请先选择收货地址");
            else {
                Order o = new Order();
                o.act = a;
                o.member = u.guid;
                o.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1000);
                o.code = String.valueOf(10000000 + random.nextInt(90000000));
                a.remaining--;
                orders.add(o);
                r.ok("恭喜您摇中了" + a.prize + "！", null);
            }
        }
    }

    static void memberActive(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String status = r.get("status");
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        synchronized (acts) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (!o.member.equals(u.guid) || (status.length() > 0 && !(o.act.physical ? o.delivery : o.status).equals(status)))
                    continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("status", o.status);
                m.put("code", o.act.physical ? "" : o.code);
                m.put("ActiveTitle", o.act.title);
                m.put("ActiveDesc", o.act.prize);
                m.put("ExchangeEndTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.act.end.getTime() + 30 * 86400000L)));
                m.put("UseTime", "");
                m.put("ActiveImageUrl", "http://" + r.host() + "/Active/img/" + o.act.guid + "-0.png");
                m.put("OrderNo", o.no);
                m.put("ActiveGuid", o.act.activeGuid);
                m.put("AddressState", o.act.physical ? "1" : "0");
                m.put("DeliveryStatus", o.act.physical ? o.delivery : "");
                data.add(m);
            }
        }
        r.ok("", data);
    }

    private static List<Map<String, Object>> ads(Request r, String member) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<String> lines = StandInServer.dataLines("ads.txt");
        for (int i = 0; i < lines.size(); i++) {
            String[] f = lines.get(i).split("\\|");
            String guid = UUID.nameUUIDFromBytes(("ad|" + f[0]).getBytes(StandardCharsets.UTF_8)).toString();
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("Guid", guid);
            m.put("guid", guid);
            m.put("ADName", f[0]);
            m.put("ADImage", "http://" + r.host() + "/interface/ad/" + (i + 1) + ".png");
            m.put("ADBeginTime", time(at(0, "00:00")));
            m.put("ADEndTime", time(at(30, "23:59")));
            m.put("status", "1");
            m.put("ADLinkUrl", "http://" + r.host() + "/interface/ad/" + (i + 1) + ".html");
            m.put("ADDesc", f[1]);
            m.put("PlayIndex", String.valueOf(i + 1));
            m.put("OnlyTag", guid);
            synchronized (readAds) {
                m.put("readstatus", readAds.contains(member + "|" + guid) ? "1" : "0");
            }
            m.put("ResidenceTime", "3");
            list.add(m);
        }
        return list;
    }

    static void adList(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u != null)
            r.ok("", ads(r, u.guid));
    }

    static void startAds(Request r) throws Exception {
        r.ok("", ads(r, r.get("memberguid")));
    }

    static void lookAd(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        for (Map<String, Object> ad : ads(r, u.guid))
            if (ad.get("OnlyTag").equals(r.get("onlytag"))) {
                synchronized (readAds) {
                    readAds.add(u.guid + "|" + r.get("onlytag"));
                }
                r.ok("", null);
                return;
            }
        r.fail("广告不存在");
    }
}
