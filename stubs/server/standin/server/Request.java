// Stand-in backend: one request's parameters (query, urlencoded or multipart body) and the JSON reply.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class Request {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final HttpExchange ex;
    public final String method;
    public final String path;
    public final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();

    Request(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        else if (body.length > 0)
            parseForm(new String(body, "UTF-8"));
    }

    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public String host() {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null ? "127.0.0.1" : h;
    }

    public void reply(int code, String msg, Object data) throws IOException {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null)
            m.put("data", data);
        json(m);
    }

    public void ok(String msg, Object data) throws IOException {
        reply(100, msg, data);
    }

    public void fail(String msg) throws IOException {
        reply(101, msg, null);
    }

    public void json(Object o) throws IOException {
        send(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes("UTF-8"));
    }

    public void send(int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.length() == 0)
            return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int partStart = start + delim.length + 2;
            int next = indexOf(body, delim, partStart);
            if (next < 0)
                break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), partStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, partStart, headEnd - partStart, "UTF-8");
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = attr(head, "name");
                if (name != null) {
                    if (attr(head, "filename") != null)
                        files.put(name, content);
                    else
                        params.put(name, new String(content, "UTF-8"));
                }
            }
            start = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0)
            return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++)
                if (a[i + j] != b[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
