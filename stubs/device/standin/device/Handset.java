// Device stand-in: the phone's own Wi-Fi (networks in range, the network it is on, leaving it), address book and SMS app, for the device's steps.
package standin.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import static org.robolectric.Shadows.shadowOf;

public class Handset {

    // The stand-in server that Device starts runs outside Robolectric's sandbox: its classes are the system class loader's.
    static Class<?> server(String name) throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass("standin.server." + name);
    }

    // One Wi-Fi for every WifiManager of the app: on, with the networks in range (strongest first) and the one joined.
    @Implements(WifiManager.class)
    public static class Wifi extends ShadowWifiManager {
        static final List<ScanResult> inRange = new ArrayList<ScanResult>();
        static WifiInfo joined = new WifiInfo.Builder().build();

        static void inRange(List<String> ssids) {
            inRange.clear();
            for (String ssid : ssids) {
                ScanResult r = new ScanResult();
                r.SSID = ssid;
                r.BSSID = String.format("02:00:00:00:00:%02x", inRange.size());
                r.capabilities = "[ESS]";
                r.frequency = 2412;
                r.level = -40 - 10 * inRange.size();
                inRange.add(r);
            }
        }

        static void join(String ssid, int networkId) {
            joined = new WifiInfo.Builder().setSsid(ssid.getBytes(StandardCharsets.UTF_8)).setNetworkId(networkId).build();
            network(NetworkInfo.State.CONNECTED, ssid);
        }

        // The phone leaves the network it is on: Wi-Fi stays on, disconnected, and the portal sees no Wi-Fi.
        @Implementation
        protected boolean disconnect() {
            joined = new WifiInfo.Builder().build();
            network(NetworkInfo.State.DISCONNECTED, null);
            return true;
        }

        // The Wi-Fi network's state for ConnectivityManager (mobile is active while Wi-Fi is off it), its broadcast and the portal.
        private static void network(NetworkInfo.State state, String ssid) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            shadowOf(cm).setActiveNetworkInfo(state == NetworkInfo.State.CONNECTED ? wifi : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
            RuntimeEnvironment.getApplication().sendStickyBroadcast(
                    new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
            try {
                server("DiscoveryArea").getField("phoneSsid").set(null, ssid);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }

        @Implementation
        protected List<ScanResult> getScanResults() {
            return new ArrayList<ScanResult>(inRange);
        }

        @Implementation
        protected WifiInfo getConnectionInfo() {
            return joined;
        }

        // A network that the app enables to connect to is joined when it is in range.
        @Implementation
        protected boolean enableNetwork(int netId, boolean attemptConnect) {
            for (WifiConfiguration c : getConfiguredNetworks()) {
                String ssid = c.SSID.replace("\"", "");
                for (ScanResult r : inRange) {
                    if (attemptConnect && c.networkId == netId && r.SSID.equals(ssid)) {
                        join(ssid, netId);
                    }
                }
            }
            return super.enableNetwork(netId, attemptConnect);
        }
    }

    // A content provider over one in-memory table.
    abstract static class Table extends ContentProvider {
        SQLiteDatabase db;
        private final String name;
        private final String columns;

        Table(String name, String columns) {
            this.name = name;
            this.columns = columns;
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table " + name + " (" + columns + ")");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(name, projection, selection, args, null, null, sortOrder);
        }

        /**
         * delete and update change no row and return 0, unlike the phone's contacts and SMS
         * providers, which remove or rewrite the matching rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // The address book: ContactsContract's phone rows (Phone.CONTENT_URI) in an in-memory database.
    public static class Contacts extends Table {
        public Contacts() {
            super("phones", "_id integer primary key, display_name text, data1 text, sort_key text,"
                    + " contact_id integer, photo_id integer default 0, lookup text");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = DatabaseUtils.queryNumEntries(db, "phones") + 1;
            values.put("_id", id);
            values.put("contact_id", id);
            values.put("lookup", String.valueOf(id));
            values.put("sort_key", values.getAsString("display_name"));
            db.insert("phones", null, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android.cursor.dir/phone_v2";
        }
    }

    // The SMS store (content://sms/): every row is a sent message (address, body), so content://sms/sent lists them all.
    public static class Sms extends Table {
        public Sms() {
            super("sms", "_id integer primary key, address text, body text, type integer default 2, status integer default -1");
        }

        // The phone's SMS app: an ACTION_SENDTO smsto:A;B with sms_body is sent at once to each recipient, then
        // content://sms/ observers hear of it once.
        static void send(Context context, Intent intent) {
            for (String to : intent.getData().getSchemeSpecificPart().split("[;,]")) {
                if (to.trim().length() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("address", to.trim());
                    values.put("body", intent.getStringExtra("sms_body"));
                    context.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
                    System.out.println("device: SMS sent to " + to.trim() + ": " + values.getAsString("body"));
                }
            }
            context.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("sms", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android-dir/mms-sms";
        }
    }
}
