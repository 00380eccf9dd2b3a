// Stand-in backend, start/home area: home adverts (stubs/server/data/ads.txt, images drawn here) and the update check with its APK download.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


public class CoreArea {

    public static volatile int appVersion = Integer.getInteger("standin.appVersion", 1);

    public static final String UPDATE_PATH = "/bus/update.php";

    static void register(StandInServer s) {
        List<String> ads = StandInServer.dataLines("ads.txt");
        for (int i = 0; i < ads.size(); i++) {
            String[] f = ads.get(i).split("\\|");
            s.putFile("/interface/ad/" + (i + 1) + ".png", "image/png", StandInServer.png(f[0], 640, 240));
            s.putFile("/interface/ad/" + (i + 1) + ".html", "text/html; charset=utf-8",
                    utf8("<html><head><meta charset=\"utf-8\"><title>" + f[0] + "</title></head><body><h2>" + f[0] + "</h2><p>" + f[1] + "</p></body></html>"));
        }
        s.route("/interface/getindeximg.php", r -> {
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < ads.size(); i++) {
                String[] f = ads.get(i).split("\\|");
                Map<String, Object> ad = new LinkedHashMap<String, Object>();
                ad.put("ADName", f[0]);
                ad.put("ADImage", "http://" + r.host() + "/interface/ad/" + (i + 1) + ".png");
                ad.put("ADLinkUrl", "http://" + r.host() + "/interface/ad/" + (i + 1) + ".html");
                ad.put("ADDesc", f[1]);
                data.add(ad);
            }
            r.ok("", data);
        });
        s.route(UPDATE_PATH, r -> {
            int v = appVersion;
            String apk = "/bus/EzgSmartBus_" + v + ".apk";
            String content = "1. 版本 " + v + "\\n2. 修复已知问题";
            s.putFile(apk, "application/vnd.android.package-archive", apkBytes(v, content));
            Map<String, Object> config = new LinkedHashMap<String, Object>();
            config.put("App_vesion", v);
            config.put("App_url", "http://" + r.host() + apk);
            config.put("App_updatecontent", content);
            config.put("App_name", "智慧公交");
            config.put("App_desc", "智慧公交 版本 " + v);
            config.put("App_requst", "Android 4.0 及以上");
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("code", 100);
            m.put("msg", "");
            m.put("config", config);
            r.json(m);
        });
    }

    private static byte[] utf8(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static byte[] apkBytes(int version, String content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(utf8("versionCode=" + version + "\n" + content.replace("\\n", "\n") + "\n"));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
