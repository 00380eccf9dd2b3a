// Stand-in backend, show area: posts to the live screen (gold cost, 30 chars, rate limit on 弹幕; 全屏 posts wait for review()), templates, bus screens, phrases, notices, 晒单, reports, and the push queue per registration id; not the real service.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;


public class FeedArea {

    static final long POST_INTERVAL_MS = 10000;
    static final int SCREEN_COST = 2;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, String[]> machines = new LinkedHashMap<String, String[]>();
    private static final Map<String, List<String>> queues = new HashMap<String, List<String>>();
    private static final List<Map<String, Object>> shows = new ArrayList<Map<String, Object>>();
    private static final Map<String, Long> lastPost = new HashMap<String, Long>();
    private static final Map<String, String> noticeDay = new HashMap<String, String>();
    private static final List<Map<String, Object>> suggests = new ArrayList<Map<String, Object>>();
    private static final List<String[]> reports = new ArrayList<String[]>();

    static void register(StandInServer s) {
        List<String> templates = StandInServer.dataLines("templates.txt");
        for (String t : templates)
            s.putFile("/show/template/" + t.split("\\|")[0] + ".png", "image/png", StandInServer.png(t.split("\\|")[2], 480, 270));
        s.route("/jpush/registerMachine.ashx", FeedArea::registerMachine);
        s.route("/User/SubmitShowMsg.ashx", r -> submit(s, r));
        s.route("/user/MyShowList.ashx", r -> showList(r, null));
        s.route("/user/GetUserShow.ashx", r -> showList(r, r.get("guid")));
        s.route("/Common/CommonTemplate.ashx", r -> templates(r, templates));
        s.route("/common/GetPhraseData.ashx", FeedArea::phrases);
        s.route("/City/GetAreaMacData.ashx", FeedArea::screens);
        s.route("/Common/GetCommonMsg.ashx", FeedArea::notice);
        s.route("/user/GetMemberSuggestProductsData.ashx", FeedArea::suggestList);
        s.route("/user/PostSuggestProductsData.ashx", r -> suggestPost(s, r));
        s.route("/user/DelMemberSuggestProductsData.ashx", FeedArea::suggestDelete);
        s.route("/common/PostReport.ashx", FeedArea::report);
        s.route("/standin/pushes", r -> r.ok("", Arrays.asList(takePushes(r.get("registrationId")))));
    }

    public static String[] takePushes(String registrationId) {
        synchronized (Users.class) {
            List<String> q = queues.remove(registrationId);
            return q == null ? new String[0] : q.toArray(new String[0]);
        }
    }

    public static void review(String guid, boolean passed) {
        synchronized (Users.class) {
            for (Map<String, Object> show : shows)
                if (show.get("Guid").equals(guid)) {
                    show.put("Status", passed ? "1" : "2");
                    show.put("SuccessTime", passed ? now() : "");
                }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long toLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String param(Request r, String name) {
        return r.params.containsKey(name) ? r.get(name) : r.get(name + " ");
    }

    static String or(String a, String b) {
        return a.length() > 0 ? a : b;
    }

    static Map<String, Object> pushMessage(String name, String type, String state, String photo, String sex, String time,
                                           String content, String registrationId, String rguid) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("name", name);
        m.put("type", type);
        m.put("state", state);
        m.put("photo", photo);
        m.put("sex", sex);
        m.put("time", time);
        m.put("content", content);
        m.put("registrationId", registrationId);
        m.put("rguid", rguid);
        return m;
    }

    static void pushCity(String tag, String exceptMember, Map<String, Object> message) {
        push(tag, exceptMember, null, message);
    }

    static void pushMember(String member, Map<String, Object> message) {
        push(null, null, member, message);
    }

    private static void push(String tag, String exceptMember, String onlyMember, Map<String, Object> message) {
        String json = GSON.toJson(message);
        synchronized (Users.class) {
            for (Map.Entry<String, String[]> e : machines.entrySet()) {
                String[] m = e.getValue();
                boolean to = onlyMember != null ? m[0].equals(onlyMember)
                        : !m[0].equals(exceptMember) && Arrays.asList(m[1].split("\\s*,\\s*")).contains(tag.trim());
                if (to) {
                    if (!queues.containsKey(e.getKey()))
                        queues.put(e.getKey(), new ArrayList<String>());
                    queues.get(e.getKey()).add(json);
                    System.out.println("[stand-in push] to " + e.getKey() + ": " + json);
                }
            }
        }
    }

    static String registrationOf(String member) {
        synchronized (Users.class) {
            for (Map.Entry<String, String[]> e : machines.entrySet())
                if (e.getValue()[0].equals(member))
                    return e.getKey();
        }
        return "";
    }

    static void registerMachine(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String id = r.get("registrationId").trim();
        if (id.length() == 0)
            r.fail("设备注册失败");
        else {
            synchronized (Users.class) {
                machines.put(id, new String[]{u.guid, r.get("tags").trim()});
            }
            r.ok("注册成功", null);
        }
    }

    static void submit(StandInServer s, Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String type = r.get("ShowType"), content = r.get("ShowContent").trim(), city = r.get("CityName").trim();
        long cost = toLong(or(r.get("Cost"), "0"), -1);
        int max = "2".equals(type) ? 40 : 30;
        byte[] image = r.files.isEmpty() ? null : r.files.values().iterator().next();
        synchronized (Users.class) {
            Long last = lastPost.get(u.guid);
            long wait = last == null ? 0 : last + POST_INTERVAL_MS - System.currentTimeMillis();
            if (city.length() == 0)
                r.fail("城市不能为空,请选择城市!");
            else if (content.length() == 0 && image == null)
                r.fail("内容不能为空！");
            else if (content.replaceAll("/s\\d{3}", "E").length() > max)
                r.fail("内容不能超过" + max + "个字");
            else if (cost < 0)
                r.fail("费用不正确");
            else if (wait > 0 && "1".equals(type))
                r.reply(109, "发送太频繁，请" + ((wait + 999) / 1000) + "秒后再发", null);
            else if (cost > u.score)
                r.fail("金币不足，请先充值");
            else {
                String guid = UUID.randomUUID().toString(), time = now(), url = r.get("ShowUrl");
                if (image != null) {
                    url = "http://" + r.host() + "/upload/show/" + guid + ".jpg";
                    s.putFile("/upload/show/" + guid + ".jpg", "image/jpeg", image);
                }
                u.score -= cost;
                if ("1".equals(type))
                    lastPost.put(u.guid, System.currentTimeMillis());
                Map<String, Object> show = new LinkedHashMap<String, Object>();
                show.put("id", String.valueOf(shows.size() + 1));
                show.put("Guid", guid);
                show.put("MemberGuid", u.guid);
                show.put("Status", "2".equals(type) ? "0" : "1");
                for (String k : new String[]{"CommonTempGuid", "ShowType", "ShowContent", "ScreenCount", "PkRangeGuids",
                        "RangeDesc", "ShowRangeType", "PkRangeGuidsto", "CityName"})
                    show.put(k, r.get(k));
                show.put("ShowUrl", url);
                show.put("Cost", String.valueOf(cost));
                show.put("CreateTime", time);
                show.put("SuccessTime", "2".equals(type) ? "" : time);
                show.put("NickName", or(r.get("NickName"), u.nickname));
                show.put("Photo", or(r.get("Photo"), u.photo));
                show.put("Sex", or(r.get("Sex"), u.sex));
                shows.add(show);
                pushCity(city, u.guid, pushMessage((String) show.get("NickName"), "0", "", (String) show.get("Photo"),
                        (String) show.get("Sex"), time, or(content, url), registrationOf(u.guid), ""));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("code", 100);
                m.put("msg", String.valueOf(cost));
                m.put("data", guid);
                if (image != null)
                    m.put("url", url);
                r.json(m);
            }
        }
    }

    static void showList(Request r, String guid) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (int i = shows.size() - 1; i >= 0; i--) {
                Map<String, Object> show = shows.get(i);
                if (guid == null ? show.get("MemberGuid").equals(u.guid) : show.get("Guid").equals(guid))
                    list.add(show);
            }
        }
        if (guid != null && list.isEmpty())
            r.fail("该上屏信息不存在");
        else
            r.ok("", list);
    }

    static void templates(Request r, List<String> lines) throws Exception {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < lines.size(); i++) {
            String[] f = lines.get(i).split("\\|");
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("Guid", f[0]);
            t.put("PicUrl", "http://" + r.host() + "/show/template/" + f[0] + ".png");
            t.put("Cost", f[4]);
            t.put("TemplateTypeGuid", f[1]);
            t.put("TypeName", f[2]);
            t.put("TypeDesc", f[3]);
            t.put("TypeImage", "http://" + r.host() + "/show/template/" + f[0] + ".png");
            t.put("OrderIndex", String.valueOf(i + 1));
            t.put("HotType", f[5]);
            list.add(t);
        }
        r.ok("", list);
    }

    static void phrases(Request r) throws Exception {
        if (Users.auth(r) == null)
            return;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String line : StandInServer.dataLines("phrases.txt")) {
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("phrase", line);
            list.add(p);
        }
        r.ok("", list);
    }

    static void screens(Request r) throws Exception {
        String city = r.get("CityName").trim().replaceAll("市$", "");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int sum = 0;
        for (String line : StandInServer.dataLines("screens.txt")) {
            String[] f = line.split("\\|");
            if (!f[0].equals(city))
                continue;
            Map<String, Object> b = new LinkedHashMap<String, Object>();
            b.put("ID", f[1]);
            b.put("City", f[0]);
            b.put("StoreName", f[2]);
            b.put("MacCount", f[3]);
            b.put("BusCount", f[4]);
            sum += Integer.parseInt(f[3]);
            list.add(b);
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("list", list);
        d.put("sumMacCount", String.valueOf(sum));
        d.put("cost", String.valueOf(SCREEN_COST));
        r.ok("", d);
    }

    static void notice(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String today = LocalDate.now().toString();
        synchronized (Users.class) {
            r.ok("", today.equals(noticeDay.put(u.guid, today)) ? "" : today);
        }
    }

    static void suggestList(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String city = param(r, "cityname").trim(), mark = param(r, "mark");
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (int i = suggests.size() - 1; i >= 0; i--) {
                Map<String, Object> m = suggests.get(i);
                if ("1".equals(mark) ? m.get("memberguid").equals(u.guid) : city.length() == 0 || city.equals(m.get("cityname")))
                    all.add(m);
            }
        }
        int[] page = page(param(r, "pageSize"), param(r, "pageIndex"), all.size());
        Map<String, Object> pm = new LinkedHashMap<String, Object>();
        pm.put("pageSize", String.valueOf(page[0]));
        pm.put("pageIndex", String.valueOf(page[1]));
        pm.put("pageCount", String.valueOf(page[4]));
        pm.put("lineInfoid", "");
        pm.put("totals", String.valueOf(all.size()));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("modellist", all.subList(page[2], page[3]));
        d.put("pageModel", pm);
        r.ok("", d);
    }

    static int[] page(String a, String b, int total) {
        long x = toLong(a, 0), y = toLong(b, 0);
        int size = (int) Math.max(1, Math.max(x, y) > 0 ? Math.max(x, y) : 20);
        int index = (int) Math.max(1, Math.min(x, y));
        int from = Math.min(total, (index - 1) * size), to = Math.min(total, from + size);
        return new int[]{size, index, from, to, (total + size - 1) / size};
    }

    static void suggestPost(StandInServer s, Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        if (r.get("suggestcontent").trim().length() == 0) {
            r.fail("请填写晒单内容");
            return;
        }
        String guid = UUID.randomUUID().toString();
        List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String path = "/upload/suggest/" + guid + "-" + images.size() + ".jpg";
            s.putFile(path, "image/jpeg", f.getValue());
            Map<String, Object> img = new LinkedHashMap<String, Object>();
            img.put("guid", UUID.randomUUID().toString());
            img.put("mspguid", guid);
            img.put("imgsrc", "http://" + r.host() + path);
            images.add(img);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("guid", guid);
        m.put("memberguid", u.guid);
        m.put("suggestcontent", r.get("suggestcontent").trim());
        m.put("createdate", now());
        m.put("oid", r.get("oid"));
        m.put("periods", r.get("periods"));
        m.put("nickname", or(r.get("nickname"), u.nickname));
        m.put("shipconame", r.get("shipconame"));
        m.put("cityname", AddressArea.cityName(u.cityCode));
        m.put("imgmodellist", images);
        synchronized (Users.class) {
            suggests.add(m);
        }
        r.ok("晒单成功", null);
    }

    static void suggestDelete(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            for (Map<String, Object> m : suggests)
                if (m.get("guid").equals(r.get("mspguid")) && m.get("memberguid").equals(u.guid)) {
                    suggests.remove(m);
                    r.ok("删除成功", null);
                    return;
                }
        }
        r.fail("晒单不存在");
    }

    static void report(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        if (r.get("mguid").length() == 0 || r.get("reason").trim().length() == 0)
            r.fail("请选择举报原因");
        else {
            synchronized (Users.class) {
                reports.add(new String[]{u.guid, r.get("mguid"), r.get("reason"), r.get("content"), now()});
                System.out.println("[stand-in server] report #" + reports.size() + " on " + r.get("mguid") + ": " + r.get("reason"));
            }
            r.ok("举报成功，我们会尽快处理", null);
        }
    }
}
