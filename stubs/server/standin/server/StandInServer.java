// Stand-in for the app's backend: a small in-process HTTP server on 127.0.0.1:80 and :9999 with a path router; not the real service.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

    public static final int[] PORTS = {80, 9999};

    private static StandInServer instance;

    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final Map<String, Object[]> files = new ConcurrentHashMap<String, Object[]>();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();

    public static synchronized StandInServer start() {
        if (instance == null) {
            instance = new StandInServer();
            Users.seed();
            CoreArea.register(instance);
            AccountArea.register(instance);
            AddressArea.register(instance);
            FriendsArea.register(instance);
            WalletArea.register(instance);
            FeedArea.register(instance);
            BusArea.register(instance);
            RouteArea.register(instance);
            DiscoveryArea.register(instance);
            instance.listen();
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            for (HttpServer s : instance.servers)
                s.stop(0);
            instance = null;
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    public void putFile(String path, String type, byte[] body) {
        files.put(path.toLowerCase(), new Object[]{type, body});
    }

    private void listen() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                for (int port : PORTS) {
                    try {
                        HttpServer s = HttpServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), port), 0);
                        s.createContext("/", StandInServer.this::dispatch);
                        s.setExecutor(Executors.newCachedThreadPool(r -> {
                            Thread w = new Thread(r, "standin-server");
                            w.setDaemon(true);
                            return w;
                        }));
                        s.start();
                        servers.add(s);
                        System.out.println("[stand-in server] listening on 127.0.0.1:" + port);
                    } catch (IOException e) {
                        System.out.println("[stand-in server] cannot listen on " + port + ": " + e);
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            String path = r.path.toLowerCase();
            if (!r.path.equalsIgnoreCase("/standin/pushes"))
                System.out.println("[stand-in server] " + r.method + " " + r.host() + r.path + " " + r.params.keySet());
            Handler h = routes.get(path);
            Object[] file = files.get(path);
            if (h != null)
                h.handle(r);
            else if (file != null)
                r.send(200, (String) file[0], (byte[]) file[1]);
            else
                r.send(404, "text/plain; charset=utf-8", ("no stand-in for " + r.path).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    public static List<String> dataLines(String name) {
        List<String> lines = new ArrayList<String>();
        try {
            File f = new File("stubs/server/data/" + name);
            InputStream in = f.exists() ? Files.newInputStream(f.toPath())
                    : StandInServer.class.getClassLoader().getResourceAsStream("data/" + name);
            if (in == null)
                return lines;
            java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(in, "UTF-8"));
            for (String line; (line = br.readLine()) != null; )
                if (line.trim().length() > 0 && !line.startsWith("#"))
                    lines.add(line.trim());
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** A plain placeholder picture: one solid colour chosen by the name. */
    static byte[] png(String name, int w, int h) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
