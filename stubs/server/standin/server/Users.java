// Stand-in backend: the accounts held in memory (phone, password, guid/token session, profile) and the session check.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Users {

    public static class User {
        public String guid = UUID.randomUUID().toString();
        public String token = UUID.randomUUID().toString().replace("-", "");
        public String phone = "", pwd = "", openid = "";
        public String nickname = "", sex = "", photo = "", signature = "", birthday = "";
        public String provinceCode = "", cityCode = "", inviteCode = "", invitedBy = "";
        public int score, diamonds, adScore, adCount, activeCount, signScore = 5;
        public String signDate = "";
    }

    private static final List<User> users = new ArrayList<User>();
    private static final Random random = new Random();

    public static synchronized List<User> all() {
        return new ArrayList<User>(users);
    }

    public static synchronized User byPhone(String phone) {
        for (User u : users)
            if (phone.length() > 0 && u.phone.equals(phone))
                return u;
        return null;
    }

    public static synchronized User byOpenid(String openid) {
        for (User u : users)
            if (openid.length() > 0 && u.openid.equals(openid))
                return u;
        return null;
    }

    public static synchronized User byInviteCode(String code) {
        for (User u : users)
            if (u.inviteCode.equalsIgnoreCase(code))
                return u;
        return null;
    }

    /** Loads the members who already have an account from data/members.txt. */
    static synchronized void seed() {
        for (String line : StandInServer.dataLines("members.txt")) {
            String[] f = line.split("\\|");
            if (byPhone(f[0]) != null)
                continue;
            User u = create(f[0], f[1]);
            u.nickname = f[2];
            u.sex = f[3];
            u.score = Integer.parseInt(f[4]);
            u.diamonds = Integer.parseInt(f[5]);
            u.inviteCode = f[6];
        }
    }

    public static synchronized User create(String phone, String pwd) {
        User u = new User();
        u.phone = phone;
        u.pwd = pwd;
        u.nickname = "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : u.guid.substring(0, 4));
        do {
            u.inviteCode = String.valueOf(100000 + random.nextInt(900000));
        } while (byInviteCode(u.inviteCode) != null);
        users.add(u);
        return u;
    }

    public static User auth(Request r) throws IOException {
        String guid = r.get("memberguid"), token = r.get("token");
        synchronized (Users.class) {
            for (User u : users)
                if (u.guid.equals(guid) && u.token.equals(token))
                    return u;
        }
        r.reply(300, "登录已过期，请重新登录", null);
        return null;
    }

    public static boolean isPhone(String phone) {
        return phone.matches("^1[3-8]\\d{9}$");
    }
}
